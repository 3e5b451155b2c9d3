/*
 * Broadcast receiver that turns a "friend_ret" broadcast into a handler message for
 * FriendActivity: 0 when the "code" extra is 200, and 1 otherwise. A missing code defaults to 0
 * and so counts as a failure. Other actions are ignored.
 */
package com.pribelio.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FriendStatusReceiver extends BroadcastReceiver {
    final FriendActivity activity;

    FriendStatusReceiver(FriendActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("friend_ret")) {
            if (intent.getIntExtra("code", 0) == 200) {
                this.activity.handler.sendEmptyMessage(0);
                return;
            }
            this.activity.handler.sendEmptyMessage(1);
            return;
        }
    }
}
