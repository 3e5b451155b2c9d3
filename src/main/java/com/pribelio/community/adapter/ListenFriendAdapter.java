/*
 * Adapter for the strip of friends being listened to. getView ignores convertView, builds a fresh
 * ListenFriendViewHolder for each position, binds the friend at that position when one exists, and
 * returns the holder's view. Binding sets only the name and, for a non-empty URL, the avatar,
 * which the shared image loader fetches with its default options. The holder handles taps on the
 * row.
 */
package com.pribelio.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnevio.util.StringUtils;
import com.pribelio.base.adapter.BaseListAdapter;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.base.widget.SwipeListView;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRequest;

import java.util.ArrayList;
import java.util.List;

public class ListenFriendAdapter extends BaseListAdapter {

	private List headerList = new ArrayList<Object>();
	private ListView listView;
	Context context;
	
	public ListenFriendAdapter(Context context, ItemFilter itemFilter) {
		super(context, new FriendRequest(itemFilter));
		this.context = context;
	}

	/**
	 * Skips null items and holders of other types. The friend is kept on the holder so its click
	 * handler can look the friend up by user id.
	 */
	protected void bindFriend(BaseEmptyView holder, Friend item) {
		if (item == null) return;
		if (holder instanceof ListenFriendViewHolder) {
			ListenFriendViewHolder friendHolder = (ListenFriendViewHolder) holder;
			friendHolder.friend = item;
			friendHolder.nameView.setText(item.getName());
			if(StringUtils.isNotEmpty(item.getImageUrl())){
				ImageLoader.getInstance().displayImage(item.getImageUrl(), friendHolder.avatarView);
			}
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
	
	public void setListView(SwipeListView listView) {
		this.listView = listView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List results = (List) getData();
		BaseEmptyView holder = new ListenFriendViewHolder(this);
		// With no data, or a position beyond the list, the row is still returned, just with its
		// views unfilled.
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

	/**
	 * Unlike FriendAdapter, only the loader's data is set here; its item set is not updated.
	 */
	@Override
	public void setData(List data) {
		dataLoader.setData(data);
	}
	
	/**
	 * getItemViewType returns 0, so the result depends on the rows and headerList. With rows
	 * present and an empty headerList, every position reports false. With no rows, the base class
	 * decides unless headerList has entries.
	 */
	@Override
	public boolean isEnabled(int position) {
		int viewType = getItemViewType(position);
		if (viewType == 1) return false;
		if (viewType == 0){
			List data = (List) getData();
			if (data != null && !data.isEmpty()) {
				return (headerList != null && !headerList.isEmpty()) ? (position >= (data.size() + 2)) : false;
			}
			if (headerList != null && !headerList.isEmpty()) return true;
		}
		return super.isEnabled(position);
	}

}
