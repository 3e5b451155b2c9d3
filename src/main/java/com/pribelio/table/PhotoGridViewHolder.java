/*
 * Holds one grid cell's views and listens for its delete button; a click on the view whose id is
 * photo_item_delete passes the stored photo path to the adapter's listener.
 */
package com.pribelio.table;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pribelio.community.R;

class PhotoGridViewHolder implements View.OnClickListener {
	public ImageView imageView;
	public Button deleteButton;
	final PhotoGridAdapter adapter;
	String path;

	PhotoGridViewHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
		path = "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_item_delete:
			adapter.listener.onPathSelected(path);
			
		}

	}

}
