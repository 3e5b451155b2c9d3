/*
 * Holds one chat row's views and reacts to input on them. A tap on the avatar opens
 * FriendInfoActivity with the row's friend as the "friend" extra. A long press on the content
 * copies the message text to the clipboard and shows a long toast.
 */
package com.pribelio.community.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.community.R;
import com.pribelio.community.activity.FriendInfoActivity;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.Friend;

class  ChatViewHolder implements OnClickListener, OnLongClickListener {
	 public boolean isReceived;
	public TextView timeView;
	public TextView nameView ;
	public TextView contentView ;
	 public ImageView avatarView;
	 public CommunityMessage message;
	 final ChatAdapter adapter;
	public ProgressBar progressBar;
	public Friend friend;
	
	    
	 ChatViewHolder(ChatAdapter adapter) {
		this.adapter = adapter;
		// Starts as received until the adapter sets the real value on each bind.
		isReceived = true;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Only the avatar id acts here; the adapter sets friend only for received rows.
		case R.id.iv_userhead:
			Intent intent = new Intent(adapter.context, FriendInfoActivity.class);
			intent.putExtra("friend", friend);
			adapter.context.startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_chatcontent:
			ClipboardManager cmb = (ClipboardManager) adapter.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", message.getContent());
			cmb.setPrimaryClip(clip);
			Toast.makeText(adapter.context, "已复制到剪切板", Toast.LENGTH_LONG).show();
		default:
			break;
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
