/*
 * Drives one friend request row. The constructor inflates the row layout and finds the name, info,
 * avatar and button views, and onClick answers the request. Either button builds an outgoing
 * CommunityMessage from the current user to friendId and disables both buttons. The message is
 * then stored in the local message table and sent through UdpService. Accepting also schedules a
 * refresh of the friend list through DelayedRefreshHandler.
 */
package com.pribelio.community.adapter;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnevio.data.DatabaseManager;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.message.BaseMessage;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.service.UdpService;

import java.util.UUID;

class FriendRequestViewHolder extends BaseEmptyView implements OnClickListener {
	final  FriendRequestAdapter owner;
	private final int position;
	/**
	 * Each holder owns its own handler, created on the thread that runs the constructor.
	 */
	private Handler handler;
	

	public FriendRequestViewHolder(FriendRequestAdapter adapter) {
		super(View.inflate(adapter.context, R.layout.search_friend_item, null));
		this.owner = adapter;		
		position = 0;
		handler = new DelayedRefreshHandler(this);
		nameView = (TextView)itemView.findViewById(R.id.item_img_name);
		infoView = (TextView)itemView.findViewById(R.id.item_info);
		avatarView = (ImageView)itemView.findViewById(R.id.item_img);
		addButton = (Button)itemView.findViewById(R.id.item_add);
		deleteButton = (Button)itemView.findViewById(R.id.item_delete);
	}


	/**
	 * Set by the adapter's bindFriend; it becomes the recipient of the reply message.
	 */
	String friendId;
	TextView nameView;
	TextView infoView;
	ImageView avatarView;
	Button addButton;
	Button deleteButton;

	@Override
	public void onClick(View v) {
		CommunityMessage message = new CommunityMessage();
		switch (v.getId()) {
		case R.id.item_add:
			Toast.makeText(owner.context, "已接受好友请求", Toast.LENGTH_LONG).show();
			message.setFrom(UserSettings.getInstance().getUserId());
			message.setTo(this.friendId);
			message.setContent("已接受好友请求");
			message.setReceived(false);
			message.setMessageId(UUID.randomUUID().toString());
			message.setState(-1);
			// The accept reply is typed TYPE_FRIEND_LOCATION; the delayed message code 0 that
			// follows is the one DelayedRefreshHandler acts on.
			message.setType(BaseMessage.TYPE_FRIEND_LOCATION);
			// refresh the friend list a second later
			handler.sendEmptyMessageDelayed(0, 1000L);
			// Both buttons are disabled so the request can't be answered twice from this row.
			addButton.setText("已添加");
			addButton.setEnabled(false);
			deleteButton.setEnabled(false);
			break;
		case R.id.item_delete:
			Toast.makeText(owner.context, "已忽略好友请求", Toast.LENGTH_LONG).show();
			message.setFrom(UserSettings.getInstance().getUserId());
			message.setTo(this.friendId);
			message.setContent("已拒绝好友请求");
			message.setReceived(false);
			message.setMessageId(UUID.randomUUID().toString());
			message.setState(-1);
			// The ignore reply is typed TYPE_HEARTBEAT and schedules no refresh.
			message.setType(BaseMessage.TYPE_HEARTBEAT);
			deleteButton.setText("已忽略");
			deleteButton.setEnabled(false);
			addButton.setEnabled(false);
			break;
		default:
			break;
		
		}
		// Runs after the switch, so the message is saved locally before UdpService sends it.
		DatabaseManager.getInstance().getWritableDatabase().insert("message", message.toContentValues());
		UdpService.sendPacket(message);
	}

}
