/*
 * Feeds a list of folder-name strings into a list view, one row per name, using the
 * table_photo_item layout. Each row's button gets its own FolderViewHolder that remembers that
 * row's name and, on click, hands it to the PathSelectListener given at construction.
 * MyTablePhotoActivity passes a FolderOpenListener, so a click opens that folder's photos.
 */
package com.pribelio.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.community.R;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds String entries; getView casts each entry, so any other type fails there.
	 */
	private List items;
	private int defaultIcon = R.drawable.p7_water;
	PathSelectListener listener;

	public FolderAdapter(Context c, List items, PathSelectListener listener) {
		this.context = c;
		this.items = items;
		this.inflater = LayoutInflater.from(c);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.table_photo_item, null);
		}
		// A new holder per call replaces the button's previous listener, so a recycled row reports
		// the name at its current position, not an earlier one.
		FolderViewHolder viewHolder = new FolderViewHolder(this);
		viewHolder.name = ((String) items.get(position)).toString();

		viewHolder.iconView = (ImageView) view.findViewById(R.id.table_photo_item_image_type);

		viewHolder.nameView = (TextView) view.findViewById(R.id.table_photo_item_txt_name);
		viewHolder.nameView.setText(viewHolder.name);

		viewHolder.hideButton = (Button) view.findViewById(R.id.table_photo_item_bt_hide);
		viewHolder.hideButton.setOnClickListener(viewHolder);

		return view;
	}
}
