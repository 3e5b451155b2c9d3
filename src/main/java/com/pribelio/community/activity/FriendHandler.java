/*
 * Handler attached to FriendActivity. Its switch on the message code has no cases, so any message
 * it receives is ignored.
 */
package com.pribelio.community.activity;

import android.os.Handler;
import android.os.Message;

class FriendHandler extends Handler {
    final FriendActivity activity;

    FriendHandler(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        }
    }
}
