/*
 * List adapter for friend rows. createViewHolder supplies a FriendViewHolder, and bindViewHolder
 * casts each item to Friend and fills in its name, last message, time, listening checkbox and
 * avatar. Avatars load through the shared image loader, with the user photo drawable shown while
 * loading, for an empty URL and on failure, cached in memory and on disk. setData gives the same
 * list to the data loader both as its data and as its items.
 */
package com.pribelio.community.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnevio.util.StringUtils;
import com.pribelio.base.adapter.BaseListAdapter;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.image.AvatarLoadingListener;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.model.FriendRequest;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseListAdapter {

	private List<Object> headerList = new ArrayList<Object>();
	Context context;
	private ImageLoadingListener loadingListener;
	/**
	 * resetViewBeforeLoading clears the avatar before each load, so a row bound to a new friend
	 * does not briefly show the previous friend's photo; EXACTLY scales the decoded image down to
	 * the target view size.
	 */
	private DisplayImageOptions displayOptions;
	public FriendAdapter(Context context, ItemFilter itemFilter) {
		super(context, new FriendRequest(itemFilter));
		this.context = context;
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.userphoto)
        .showImageForEmptyUri(R.drawable.userphoto)
        .showImageOnFail(R.drawable.userphoto).cacheInMemory(true).cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .resetViewBeforeLoading(true).build();
		loadingListener = new AvatarLoadingListener();
	}
	
	/**
	 * Returns without change for a null item or a holder of another type. friend is stored first
	 * because the checkbox and row click handlers both act on the holder's friend field.
	 */
	protected void bindFriend(BaseEmptyView holder, Friend item) {
		if (item == null) return;
		if (holder instanceof FriendViewHolder) {
			FriendViewHolder friendHolder = (FriendViewHolder) holder;
			friendHolder.friend = item;
			friendHolder.checkBox.setChecked(FriendRepository.getInstance().isFriendListening(item));
			friendHolder.checkBox.setOnCheckedChangeListener(friendHolder);
			friendHolder.nameView.setText(item.getName());
			friendHolder.messageView.setText(item.getLastMessage());
			friendHolder.timeView.setText(item.getLastMessageTime());
			// A load starts only for a non-empty URL; otherwise no load is issued and the avatar
			// view is left as it is.
			if(StringUtils.isNotEmpty(item.getImageUrl())){
				ImageLoader.getInstance().displayImage(item.getImageUrl(), friendHolder.avatarView, displayOptions,loadingListener);
			}
			friendHolder.itemLayout.setOnClickListener(friendHolder);
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected BaseEmptyView createViewHolder() {
		return new FriendViewHolder(this);
	}

	@Override
	protected void bindViewHolder(BaseEmptyView holder, Object item) {
		bindFriend(holder, (Friend) item);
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
		// rows are bound from the loader's items, so they take the same list
		dataLoader.updateItems(data, null);
	}

	/**
	 * getItemViewType returns 0, so only the type-0 branch is reached. If rows are loaded and
	 * headerList is empty, every position reports false. If headerList had 1 entry and there were
	 * 3 rows, positions 5 and up would report true. If there are no rows, a non-empty header list
	 * gives true; otherwise the base class decides.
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
