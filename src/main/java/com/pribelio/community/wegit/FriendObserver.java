/*
 * Reloads ChatFragment's friend list whenever the watched content URI reports a change, delivering
 * on the constructing thread's looper.
 */
package com.pribelio.community.wegit;

import android.database.ContentObserver;
import android.os.Handler;

class FriendObserver extends ContentObserver {
    final ChatFragment chat;

    public FriendObserver(ChatFragment fragment) {
        super(new Handler());

        this.chat = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.chat.loadFriends();
    }
}
