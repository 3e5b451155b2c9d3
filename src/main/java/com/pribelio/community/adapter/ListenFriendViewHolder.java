/*
 * Row holder for a listened-to friend. It inflates listen_friend_item and registers itself as the
 * click listener of the whole row. A click looks up the repository's copy of the bound friend by
 * user id. It then announces that friend twice: as a FriendLocationEvent on the default EventBus,
 * and as a broadcast with action friend_location_center that carries the friend under
 * centerfriend.
 */
package com.pribelio.community.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.event.FriendLocationEvent;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;

import de.greenrobot.event.EventBus;

class ListenFriendViewHolder extends BaseEmptyView implements View.OnClickListener {
	
	final ListenFriendAdapter adapter;
	ImageView avatarView;
	TextView nameView;
	Friend friend;

	public ListenFriendViewHolder(ListenFriendAdapter adapter){
		super(View.inflate(adapter.context,R.layout.listen_friend_item, null));
		this.adapter = adapter;
		nameView = (TextView)view.findViewById(R.id.listen_textview);
		avatarView = (ImageView)view.findViewById(R.id.listen_imageview);
		getView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("friend_location_center");
		// Both the event and the broadcast carry the repository's copy, not the object bound to
		// the row.
		Friend centerfriend = FriendRepository.getInstance().findFriend(friend.getUserId());
		intent.putExtra("centerfriend", centerfriend);
		EventBus.getDefault().post(new FriendLocationEvent(true, centerfriend));
		adapter.context.sendBroadcast(intent);
	}

}
