/*
 * A Handler used by a friend request row: on message code 0 it notifies observers of
 * FriendActivity.CHANGE_URI through the owning adapter's context, and it ignores every other code.
 */
package com.pribelio.community.adapter;

import android.os.Handler;
import android.os.Message;

import com.pribelio.community.activity.FriendActivity;

class DelayedRefreshHandler extends Handler {
	final FriendRequestViewHolder holder;

	DelayedRefreshHandler(FriendRequestViewHolder viewHolder) {
		this.holder = viewHolder;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			holder.owner.context.getContentResolver().notifyChange(FriendActivity.CHANGE_URI, null);
			break;

		default:
			break;
		}
	}
}
