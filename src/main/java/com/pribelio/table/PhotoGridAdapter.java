/*
 * Feeds PhotoFile entries into the photo grid, decoding each file's bitmap when its cell is bound
 * and showing the delete button only for entries in delete mode. The list is the same object
 * MyPhotoActivity fills, so after loadPhotos or a mode toggle the activity only needs to call
 * notifyDataSetChanged. Delete clicks go through a fresh PhotoGridViewHolder to the
 * PathSelectListener given at construction.
 */
package com.pribelio.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.selnevio.util.BitmapLoader;
import com.pribelio.community.R;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	PathSelectListener listener;

	public PhotoGridAdapter(Context c, List items, PathSelectListener listener) {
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
			view = inflater.inflate(R.layout.photo_item, null);
		}
		PhotoGridViewHolder viewHolder = new PhotoGridViewHolder(this);
		viewHolder.path = ((PhotoFile)items.get(position)).getPath();
		viewHolder.imageView = (ImageView) view.findViewById(R.id.photo_item_image);
		viewHolder.imageView.setImageBitmap(BitmapLoader.decodeAuto(viewHolder.path));
		viewHolder.deleteButton = (Button) view.findViewById(R.id.photo_item_delete);
		viewHolder.deleteButton.setOnClickListener(viewHolder);
		
		// Both branches are needed, because a recycled cell may still show the button left over
		// from a selected entry.
		if(((PhotoFile)items.get(position)).isSelected()){
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.deleteButton.setVisibility(View.INVISIBLE);
		}

		return view;
	}
}
