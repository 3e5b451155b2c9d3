/*
 * Content observer that reloads FriendActivity's friends with loadFriends(true) whenever the
 * observed data changes. Its callbacks run on the Handler created on the constructing thread's
 * looper.
 */
package com.pribelio.community.activity;

import android.database.ContentObserver;
import android.os.Handler;

class FriendDataObserver extends ContentObserver {
    final FriendActivity activity;

    public FriendDataObserver(FriendActivity activity) {
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.activity.loadFriends(true);
    }
}
