/*
 * Shows nearby anonymous messages as rows on top of BaseListAdapter, with one new NearbyViewHolder
 * per position. Each row gets the message content, the time and a distance label. The distance is
 * measured from the message's longitude and latitude to the current GPS position. Rows come from
 * the base class's data, which setData replaces.
 */
package com.pribelio.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnevio.data.GeoUtils;
import com.selnevio.data.NumberUtils;
import com.selnevio.gps.GpsData;
import com.vividsolutions.jts.geom.Coordinate;
import com.pribelio.base.adapter.BaseListAdapter;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.image.FadeInImageListener;
import com.pribelio.community.message.AnonymityMessage;
import com.pribelio.community.model.FriendRequest;

import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter  extends BaseListAdapter {

	private DisplayImageOptions displayOptions;
	private ImageLoadingListener loadingListener   ;
	
	
	Context context;
	
	/**
	 * Private and never reassigned here, so it stays empty. As a result, isEnabled returns false
	 * whenever data has rows and defers to the base class otherwise.
	 */
	private List items = new ArrayList();
	
	public NearbyAdapter(Context context, ItemFilter filter) {
		super(context, new FriendRequest(filter));
		this.context = context;
		displayOptions  = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.userphoto)
				.showImageForEmptyUri(R.drawable.userphoto).showImageOnFail(R.drawable.userphoto).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(true).build();
	    loadingListener = new FadeInImageListener();
	}
	
	
	protected void bindNearby(BaseEmptyView viewHolder, AnonymityMessage nearby) {
		if(nearby == null || !(viewHolder instanceof NearbyViewHolder)) return;
		NearbyViewHolder holder = (NearbyViewHolder)viewHolder;
		holder.message = nearby;
	
		// The fallback label, kept when the distance can't be computed.
		String distance = "距离:";
	    try{
			// Longitude goes into x and latitude into y. A value that Double.valueOf can't parse,
			// or any other exception in this block, leaves the fallback label in place.
			Coordinate coordinate = new Coordinate();
			coordinate.x = Double.valueOf(nearby.getLongitude());
			coordinate.y = Double.valueOf(nearby.getLatitude());
			// The distance from GeoUtils to the current GpsData coordinate is formatted by
			// NumberUtils.format with 0, then placed between the label and the metre suffix.
			distance = "距离" + NumberUtils.format(GeoUtils.distanceBetween(coordinate, GpsData.toCoordinate()),0) + "米";
	    }catch(Exception e){}
	    holder.distanceView.setText(distance);
		holder.messageView.setText(nearby.getContent());
		holder.timeView.setText(nearby.getTime());
	}

	@Override
	protected void bindViewHolder(BaseEmptyView viewHolder, Object item) {
		bindNearby(viewHolder, (AnonymityMessage)item);
	}


	@Override
	public void setData(List data) {
		dataLoader.setData(data);
	}
	@Override
	protected BaseEmptyView createViewHolder() {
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
		List data = (List) getData();
		// Creates a new holder and inflated view on every call; convertView is ignored.
		NearbyViewHolder viewHolder = new NearbyViewHolder(this);
		
	
		// Positions beyond the data leave the new row unbound instead of throwing.
		if(data != null && !data.isEmpty() && position < data.size())
			bindNearby(viewHolder, (AnonymityMessage)data.get(position));
		viewHolder.setPositions(position, position);
		return viewHolder.getItemView();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		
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
					return position >= (data.size() + 2);
				}
				return false;
			}
		}
		return super.isEnabled(position);
	}

	
}
