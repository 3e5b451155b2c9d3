package com.pribelio.community.adapter;

import android.content.Context;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.adapter.BaseListAdapter;
import com.pribelio.base.codec.CodecUtils;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.base.util.DateUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.model.FriendRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoAdapter extends BaseListAdapter {

	private List headerList = new ArrayList<Object>();
	/**
	 * One listener serves the whole adapter, so a photo fades in on its first load and not each
	 * time it scrolls back into view.
	 */
	FadeInImageListener loadingListener;
	DisplayImageOptions displayOptions;

	public PhotoAdapter(Context context, ItemFilter itemFilter) {
		super(context, new FriendRequest(itemFilter));
		loadingListener = new FadeInImageListener();
		displayOptions = new DisplayImageOptions.Builder()
		        .showImageOnLoading(R.drawable.photo_gallery_icon)
		        .showImageForEmptyUri(R.drawable.photo_gallery_icon_err)
		        .showImageOnFail(R.drawable.photo_gallery_icon_err)
		        .resetViewBeforeLoading(true).cacheInMemory(true).build();
	}
	
	protected void bindPath(BaseEmptyView holder, String item) {
		if (item == null) return;
		if (holder instanceof MemoryViewHolder) {
			MemoryViewHolder memoryHolder = (MemoryViewHolder) holder;
			String usercomment = "";
			// If the EXIF read fails, the error is printed and usercomment keeps the empty string
			// it started with, so the row shows the prompt.
			try {
				ExifInterface media = new ExifInterface(item);
				usercomment = media.getAttribute("UserComment");
			} catch (IOException e) {
				e.printStackTrace();
			}
			File file = new File(item);
			// A row for a missing file keeps its freshly inflated views and gets no path and no
			// click handlers, so tapping it does nothing.
			if(file.exists()){
				Date lastModify = new Date(Long.valueOf(file.lastModified()));
				memoryHolder.timeView.setText(DateUtils.formatDateTime(lastModify));
				memoryHolder.dateView.setText(DateUtils.getWeekdayName(lastModify));
				memoryHolder.path = item;
				
				if(StringUtils.isNotEmpty(usercomment)){
					String comment = new String(CodecUtils.decode(usercomment));
					memoryHolder.messageView.setText(comment);
				}else{
					memoryHolder.messageView.setText("添加心情");
				}
				memoryHolder.messageView.setOnClickListener(memoryHolder);
				memoryHolder.photoView.setOnClickListener(memoryHolder);
				ImageLoader.getInstance().displayImage("file://"+item, memoryHolder.photoView, displayOptions,loadingListener);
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
		bindPath(holder, (String) item);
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
	 * convertView is ignored and a new holder is inflated for every call; positions beyond the
	 * data return an unbound row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List results = (List) getData();
		BaseEmptyView holder = new MemoryViewHolder(this);
		if (results != null && !results.isEmpty() && position < results.size()) {
			bindViewHolder(holder, results.get(position));
		}
		holder.bind(position, position);
		return holder.getView();
	}

	/**
	 * getItemViewType returns 0, so while photos are loaded and headerList is empty, every
	 * position reports false; with no photos the base class decides unless headerList has entries.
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
