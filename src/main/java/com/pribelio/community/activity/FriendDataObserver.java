package com.pribelio.community.activity;

import android.database.ContentObserver;
import android.os.Handler;

class FriendDataObserver extends ContentObserver {
    final FriendActivity activity;

    public FriendDataObserver(FriendActivity paramFriendActivity) {
        super(new Handler());
        this.activity = paramFriendActivity;
    }

    @Override
    public void onChange(boolean paramBoolean) {
        super.onChange(paramBoolean);
        this.activity.loadFriends(true);
    }
}
