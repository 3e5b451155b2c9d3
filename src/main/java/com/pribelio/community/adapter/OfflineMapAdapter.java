/*
 * Expandable list adapter for offline map downloads. Groups are CityItem entries and children are
 * each group's child CityItems, and both kinds of row use OfflineMapViewHolder. Group rows show
 * only the name. Child rows show name, size and an action button whose label follows download
 * progress and state. The holder acts on the button through the shared OfflineMapDownService.
 */
package com.pribelio.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pribelio.base.adapter.ExpandableAdapter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.entity.DownloadState;
import com.pribelio.community.entity.CityItem;
import com.pribelio.community.service.OfflineMapDownService;

import java.util.List;

public class OfflineMapAdapter extends ExpandableAdapter {
	
	/**
	 * Public so the row holders can start, pause and remove downloads through it.
	 */
	public OfflineMapDownService downService;
	public OfflineMapAdapter(Context context, OfflineMapDownService downService, List data) {
		super(context,data);
		this.downService = downService;
	}

	
	@Override
	protected BaseEmptyView createGroupViewHolder() {
		return new OfflineMapViewHolder(this);
	}

	/**
	 * Group rows hide size and button and attach no click listener, so only child rows can be
	 * acted on.
	 */
	protected void bindMap(BaseEmptyView holder, CityItem item) {
		if (holder instanceof OfflineMapViewHolder) {
			OfflineMapViewHolder mapHolder = (OfflineMapViewHolder) holder;
			mapHolder.nameView.setText(item.getName());
			mapHolder.sizeView.setVisibility(View.GONE);
			mapHolder.actionButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * item is not read; the child CityItem arrives as value. The white background is set on every
	 * child bind.
	 */
	protected void bindMapWithState(BaseEmptyView holder, CityItem item, Object value) {
		holder.getView().setBackgroundColor(Color.WHITE);
		CityItem map = (CityItem) value;
		if (holder instanceof OfflineMapViewHolder) {
			OfflineMapViewHolder mapHolder = (OfflineMapViewHolder) holder;
			mapHolder.nameView.setText(map.getName());
			// Size is shown with an M suffix, so a size of 12 reads 12M.
			mapHolder.sizeView.setText(map.getSize() + "M");
			int progress = map.getRatio();
			// The label comes first from the ratio. 0 gives the download label. 100 gives the
			// delete label and resets the state to NO_STATUS. Any other value shows the percent,
			// so 42 shows 42%. Because the 100 case clears the state first, a finished city never
			// falls into the PAUSE override below.
			if (progress == 0) {
				mapHolder.actionButton.setText("下载");
				
			} else if(progress == 100) {
				map.setState(DownloadState.NO_STATUS);
				mapHolder.actionButton.setText("删除");
				
			} else {
				mapHolder.actionButton.setText(progress + "%");
				
			}
			// PAUSE is the state the holder sets when it starts a download, so a started city
			// shows the waiting label in place of its percent.
			if (map.getState().equals(DownloadState.PAUSE)) {
				mapHolder.actionButton.setText("等待");
			}
			mapHolder.map = map;
			mapHolder.actionButton.setOnClickListener(mapHolder);
		}
	}

	@Override
	protected void bindGroupView(BaseEmptyView holder, Object item) {
		bindMap(holder, (CityItem) item);
	}

	@Override
	protected void bindChildView(BaseEmptyView holder, Object item, Object value) {
		bindMapWithState(holder, (CityItem) item,value);
	}

	@Override
	protected BaseEmptyView createChildViewHolder() {
		return new OfflineMapViewHolder(this);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((CityItem) (data.get(groupPosition))).getChildren().get(childPosition);
	}

	/**
	 * A null children list counts as 0 children, so such a group expands to nothing.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return ((CityItem) (data.get(groupPosition))).getChildren() == null ? 0
				: ((CityItem) (data.get(groupPosition))).getChildren().size();
	}
}
