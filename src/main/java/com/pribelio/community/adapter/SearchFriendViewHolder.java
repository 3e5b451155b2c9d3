/*
 * Row holder for a search result whose add button sends a friend request. A tap first checks the
 * repository. If the id already belongs to a friend, it shows a notice and disables the button
 * with the friend label. Otherwise it builds a CommunityMessage of friend-update type from the
 * current user to the row's id, stores it in the message table and sends it through UdpService.
 */
package com.pribelio.community.adapter;

import android.view.View;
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
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.service.UdpService;

import java.util.UUID;

class SearchFriendViewHolder extends BaseEmptyView implements View.OnClickListener {
	
	final SearchFriendAdapter adapter;
	TextView nameView;
	TextView infoView;
	ImageView avatarView;
	Button addButton;
	Button deleteButton;
	/**
	 * User id of the bound result, set by SearchFriendAdapter.bindFriend; the whole click path
	 * depends on it.
	 */
	String friendId;

	public SearchFriendViewHolder(SearchFriendAdapter adapter){
		super(View.inflate(adapter.context,R.layout.search_friend_item, null));
		this.adapter = adapter;
		nameView = (TextView)view.findViewById(R.id.item_img_name);
		infoView = (TextView)view.findViewById(R.id.item_info);
		avatarView = (ImageView)view.findViewById(R.id.item_img);
		addButton = (Button)view.findViewById(R.id.item_add);
		deleteButton = (Button)view.findViewById(R.id.item_delete);
	}

	@Override
	public void onClick(View v) {
		if (FriendRepository.getInstance().hasFriend(friendId)) {
			Toast.makeText(adapter.context, "已经是好友了", Toast.LENGTH_LONG).show();
			addButton.setText("好友");
			addButton.setEnabled(false);
		} else {
			Toast.makeText(adapter.context, "好友请求已发送", Toast.LENGTH_SHORT).show();
			CommunityMessage m = new CommunityMessage();
			m.setFrom(UserSettings.getInstance().getUserId());
			m.setTo(friendId);
			m.setContent("请求添加您为好友");
			m.setReceived(false);
			// A random UUID gives each request its own message id, so repeated taps produce
			// separate stored messages.
			m.setMessageId(UUID.randomUUID().toString());
			m.setState(-1);
			m.setType(BaseMessage.TYPE_FRIEND_UPDATE);
			DatabaseManager dm = DatabaseManager.getInstance();
			// The local row is written before the packet is sent.
			dm.getDatabase().insert("message", m.toContentValues());
			UdpService.sendPacket(m);
		}
	}

}
