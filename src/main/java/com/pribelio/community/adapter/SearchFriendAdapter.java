/*
 * Adapter for friend search results. getView builds a new SearchFriendViewHolder for each row and
 * binds the Friend at that position. Each bound row shows the name, user id and avatar, hides the
 * delete button and routes the add button to the holder, which sends the request. isEnabled
 * depends on both the loaded data and the separate friends list passed in through setFriends.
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

public class SearchFriendAdapter extends BaseListAdapter {

	private List friends = new ArrayList<Object>();
	private XListView listView;
	public SearchFriendAdapter(Context context, ItemFilter itemFilter) {
		super(context, new FriendRequest(itemFilter));
	}

	/**
	 * friendId on the holder is the id the add handler checks and sends to. Unlike the other
	 * friend adapters, the avatar load here is not guarded by an empty-URL check.
	 */
	protected void bindFriend(BaseEmptyView holder, Friend item) {
		if (item == null) return;
		if (holder instanceof SearchFriendViewHolder) {
			SearchFriendViewHolder friendHolder = (SearchFriendViewHolder) holder;
			friendHolder.nameView.setText(item.getName());
			friendHolder.friendId = item.getUserId();
			friendHolder.deleteButton.setVisibility(View.GONE);
			friendHolder.addButton.setOnClickListener(friendHolder);
			friendHolder.infoView.setText(item.getUserId());
			ImageLoader.getInstance().displayImage(item.getImageUrl(), friendHolder.avatarView);
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected BaseEmptyView createViewHolder() {
		return null;
	}

	@Override
	protected void bindViewHolder(BaseEmptyView holder, Object item) {
		bindFriend(holder, (Friend) item);
	}
	
	public void setListView(XListView listView) {
		this.listView = listView;
	}
	
	/**
	 * convertView is ignored and every call inflates a new holder; a position beyond the data
	 * returns an unbound row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List results = (List) getData();
		BaseEmptyView holder = new SearchFriendViewHolder(this);
		if (results != null && !results.isEmpty() && position < results.size()) {
			bindViewHolder(holder, results.get(position));
		}
		holder.bind(position, position);
		return holder.getView();
	}
	
	@Override
	public int getCount() {
		List results = (List) getData();
		return (results == null || results.isEmpty()) ? 0 : results.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public void setData(List data) {
		dataLoader.setData(data);
	}
	
	/**
	 * Replaces the list reference; isEnabled reads this list where the other adapters read a
	 * header list.
	 */
	public void setFriends(List data) {
		this.friends = data;
	}
	
	/**
	 * With 4 result rows and a non-empty friends list, positions 0 to 5 report false and 6 onward
	 * report true. With an empty friends list, every position reports false while results exist.
	 */
	@Override
	public boolean isEnabled(int position) {
		int viewType = getItemViewType(position);
		if (viewType == 1) return false;
		if (viewType == 0){
			List data = (List) getData();
			if (data != null && !data.isEmpty()) {
				return (friends != null && !friends.isEmpty()) ? (position >= (data.size() + 2)) : false;
			}
			if (friends != null && !friends.isEmpty()) return true;
		}
		return super.isEnabled(position);
	}

}
