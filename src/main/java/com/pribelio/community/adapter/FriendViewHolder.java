/*
 * Row holder for a friend entry. It inflates friend_item, keeps its child views for FriendAdapter
 * to fill, and serves as both the checkbox change listener and the row click listener. Toggling
 * the checkbox stores the friend's listen flag through the repository, reloads friends and
 * notifies observers of the listen-change URI. Tapping the row opens the chat screen for the bound
 * friend.
 */
package com.pribelio.community.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.activity.ChatActivity;
import com.pribelio.community.activity.FriendActivity;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;

class FriendViewHolder extends BaseEmptyView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	final FriendAdapter adapter;
	ImageView avatarView;
	TextView nameView;
	TextView messageView;
	CheckBox checkBox;
	TextView timeView;
	/**
	 * Assigned by FriendAdapter.bindFriend before either listener is attached; both handlers read
	 * it.
	 */
	Friend friend;
	LinearLayout itemLayout;

	public FriendViewHolder(FriendAdapter adapter){
		super(View.inflate(adapter.context,R.layout.friend_item, null));
		this.adapter = adapter;
		itemLayout = (LinearLayout)view.findViewById(R.id.friend_item_lin);
		avatarView = (ImageView)view.findViewById(R.id.item_img);
		nameView = (TextView)view.findViewById(R.id.item_img_name);
		messageView = (TextView)view.findViewById(R.id.item_message);
		checkBox = (CheckBox)view.findViewById(R.id.item_checkbox);
		timeView = (TextView)view.findViewById(R.id.item_time);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listen flag is stored as 1 when checked and 0 when unchecked.
		if(isChecked){
			friend.setListen(1);
		}else{
			friend.setListen(0);
		}
		// The flag is saved before the repository reloads, and content observers registered on
		// LISTEN_CHANGE_URI are notified only after both steps.
		FriendRepository.getInstance().updateListen(friend);
		FriendRepository.getInstance().reloadFriends();
        adapter.context.getContentResolver().notifyChange(FriendActivity.LISTEN_CHANGE_URI, null);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ChatActivity.class);
		// Friend travels as an intent extra, so it must be Serializable or Parcelable for this
		// call to compile.
		intent.putExtra("friend", friend);
        adapter.context.startActivity(intent);
	}

}
