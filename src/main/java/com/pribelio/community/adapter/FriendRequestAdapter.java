/*
 * Lists incoming friend requests as Friend rows on top of BaseListAdapter, each row with accept
 * and ignore buttons. getView builds a new FriendRequestViewHolder for every position and binds
 * the name, avatar and user id into it; the holder then handles the button clicks. Rows come from
 * the base class's data, which setData replaces.
 */
package com.pribelio.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.adapter.BaseListAdapter;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.base.widget.XListView;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRequest;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestAdapter  extends BaseListAdapter {

	private XListView listView;
	
	/**
	 * Starts empty and changes only through setItems; isEnabled reads it to decide which rows can
	 * be selected.
	 */
	private List items = new ArrayList();
	
	public FriendRequestAdapter(Context context, ItemFilter filter) {
		super(context, new FriendRequest(filter));
	}
	
	
	public void setItems(List items) {
		this.items = items;
	}

	protected void bindFriend(BaseEmptyView friendViewHolder, Friend friend) {
		// Skips binding for a null friend or a holder of another type, which leaves the row's
		// views as inflated.
		if(friend == null || !(friendViewHolder instanceof FriendRequestViewHolder)) return;
		FriendRequestViewHolder viewHolder = (FriendRequestViewHolder) friendViewHolder;
		viewHolder.nameView.setText(friend.getName());
		viewHolder.friendId =friend.getUserId();
		viewHolder.addButton.setOnClickListener(viewHolder);
		viewHolder.deleteButton.setOnClickListener(viewHolder);
		viewHolder.infoView.setText("请求添加您为好友");
		ImageLoader.getInstance().displayImage(friend.getImageUrl(),		viewHolder.avatarView);
	}

	@Override
	protected void bindViewHolder(BaseEmptyView viewHolder, Object item) {
		bindFriend(viewHolder, (Friend)item);
	}

	public void setListView(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void setData(List data) {
		dataLoader.setData(data);
	}

	@Override
	protected BaseEmptyView createViewHolder() {
		// getView is overridden to build holders itself, so this base hook returns null.
		return null;
	}

	@Override
	public int getCount() {
		
		List data = (List) getData();
		if(data == null || data.isEmpty())	{
			return 0;
		}
		return data.size() ;
	}


	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List friends = (List) getData();
		// Creates a fresh holder and inflated view on every call, without reusing convertView; a
		// position past the data yields an unbound row.
		FriendRequestViewHolder viewHolder = new FriendRequestViewHolder(this);
		if(friends != null && !friends.isEmpty() && position < friends.size())
			bindFriend(viewHolder, (Friend)friends.get(position));
		viewHolder.setPositions(position, position);
		return viewHolder.getItemView();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		
		// getItemViewType always returns 0 here, so only the type-0 branch runs. When both data
		// and items are empty, the call falls through to the base class.
		int itemViewType = getItemViewType(position);
		if(itemViewType == 1) {
			return false;
		}
		if(itemViewType == 0) {
			List data = (List) getData();
			if(data == null || data.isEmpty()) {
				if(items != null && !items.isEmpty()) {
					return true;
				}
			} else{
				if(items != null && !items.isEmpty()) {
					
					// With data present and items non-empty, only rows from two past the data
					// onward are enabled; for example, with three friends, positions 5 and later
					// return true.
					return position >= (data.size() + 2);
				}
				return false;
			}
		}
		return super.isEnabled(position);
	}
}
