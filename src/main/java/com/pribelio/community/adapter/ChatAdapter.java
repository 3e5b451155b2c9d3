/*
 * Adapts a list of CommunityMessage objects to chat rows, using a left-side layout for received
 * messages and a right-side layout for sent ones. getItemViewType splits rows into these two kinds
 * so recycled views keep their layout. getView binds the time, name, avatar and content through a
 * ChatViewHolder stored as the view's tag. Received rows show the given friend and open that
 * friend's details on tap. Sent rows show the current user from UserSettings, plus a progress bar
 * while the message is being sent.
 */
package com.pribelio.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnevio.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.Friend;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
	
	private final static String TAG = ChatAdapter.class.getSimpleName();

	public Context context = null;
	private LayoutInflater inflater;
	/**
	 * A raw list; every element is cast to CommunityMessage, so an element of any other type
	 * throws a ClassCastException when its row is built.
	 */
	private List messages;
	private Friend friend;

	public ChatAdapter(Context context, Friend friend, List messages) {
		this.context = context;
		this.messages = messages;
		this.friend = friend;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		CommunityMessage msg = (CommunityMessage) this.messages.get(position);
		// Received messages are type 0 and sent ones are type 1. The list only hands back a
		// convertView of the same type, which lets getView inflate once and reuse the existing
		// layout.
		return msg.isReceived() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityMessage msg = (CommunityMessage) this.messages.get(position);
		boolean isReceived = msg.isReceived();
		String time ;
		ChatViewHolder holder;
		if (convertView == null) {
			 holder = new ChatViewHolder(this);
			 if (isReceived) {
					convertView = inflater.inflate(
							R.layout.chatting_item_msg_text_left, null);				
				} else {
					convertView = inflater.inflate(
							R.layout.chatting_item_msg_text_right, null);
				}
				convertView.setTag(holder);
		} else {
			 holder = (ChatViewHolder) convertView.getTag();
		}
		 // Only the right-side layout is searched for a progress bar; received rows never touch
		 // it.
		 if (!isReceived) {
			 holder.progressBar=(ProgressBar) convertView.findViewById(R.id.chatitem_progressBar);
			 // a state of -1 means the message is still being sent
			 if(msg.getState() == -1) {
				 holder.progressBar.setVisibility(View.VISIBLE);
			 }else {
				 holder.progressBar.setVisibility(View.GONE);
			 }
		 }
			 // These views are looked up again on every call, including for recycled rows, so the
			 // holder's views always match the current convertView.
			 holder.timeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
			 holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
			 holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			 holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);

		if(isReceived) {
			ImageLoader.getInstance().displayImage(friend.getImageUrl(),
					holder.avatarView);
			holder.friend = friend;
			holder.avatarView.setOnClickListener(holder);
			// The sender name for a received row comes from the message's extra field, not from
			// the friend object.
			holder.nameView.setText(msg.getExtra());
		} else {
			ImageLoader.getInstance().displayImage(UserSettings.getInstance().getUserPhoto(),
					holder.avatarView);
			holder.nameView.setText(UserSettings.getInstance().getUserName());
		}

		holder.isReceived = isReceived;
		 time = msg.getTime();
		 // When isNotEmpty is false, the time view is hidden, so a recycled row doesn't keep
		 // showing an earlier message's time.
		 if (StringUtils.isNotEmpty(time)) {
			 holder.timeView.setVisibility(View.VISIBLE);
			 holder.timeView.setText(time);
		 } else {
			 holder.timeView.setVisibility(View.GONE);
		 }
		 holder.contentView.setText(msg.getContent());
		 // The holder keeps the message so that a long press on the content copies this row's
		 // text.
		 holder.message = msg;
		 holder.contentView.setOnLongClickListener(holder);
		return convertView;
	}
}
