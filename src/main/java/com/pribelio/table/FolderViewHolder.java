/*
 * Binds one folder row's views and listens for clicks on its button; a click on the view whose id
 * is table_photo_item_bt_hide passes the stored folder name to the adapter's listener.
 */
package com.pribelio.table;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.community.R;

class FolderViewHolder implements View.OnClickListener {
	public ImageView iconView;
	public TextView nameView;
	public Button hideButton;
	final FolderAdapter adapter;
	String name;

	FolderViewHolder(FolderAdapter adapter) {
		this.adapter = adapter;
		name = "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.table_photo_item_bt_hide:
			adapter.listener.onPathSelected(name);
		}
	}
}
