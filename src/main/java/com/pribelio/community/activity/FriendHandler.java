package com.pribelio.community.activity;

import android.os.Handler;
import android.os.Message;

class FriendHandler extends Handler {
    final FriendActivity activity;

    FriendHandler(FriendActivity paramFriendActivity) {
        this.activity = paramFriendActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
        }
    }
}
