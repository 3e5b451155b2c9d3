/*
 * Row holder for one saved photo in PhotoAdapter. It inflates memory_item and exposes time,
 * weekday, caption and photo views for bindPath to fill. It is the click listener for both the
 * photo and the caption and branches on the clicked view's id. A photo tap opens the image viewer
 * with the file path; a caption tap opens the profile edit screen with a ModifyInfo describing the
 * field.
 */
package com.pribelio.community.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.activity.PersonalModifyActivity;
import com.pribelio.community.activity.StandardImageXML;
import com.pribelio.community.fragment.ModifyInfo;

class MemoryViewHolder extends BaseEmptyView implements View.OnClickListener {
	
	private Handler handler;
	final private int mode;
	final PhotoAdapter adapter;
	TextView timeView;
	TextView dateView;
	TextView messageView;
	ImageView photoView;
	/**
	 * Photo file path, set by PhotoAdapter.bindPath only when the file exists; both click branches
	 * send it on.
	 */
	String path;
	
	public MemoryViewHolder(PhotoAdapter adapter){
		super(View.inflate(adapter.context,R.layout.memory_item, null));
		this.adapter = adapter;
		mode = 0;
		handler = new MemoryHandler(this);
		timeView = (TextView)view.findViewById(R.id.memory_item_time);
		dateView = (TextView)view.findViewById(R.id.memory_item_date);
		messageView = (TextView)view.findViewById(R.id.memory_item_message);
		photoView = (ImageView)view.findViewById(R.id.memory_item_photo);	
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.memory_item_photo:
			intent = new Intent(adapter.context, StandardImageXML.class);
			intent.putExtra("path", path);
			adapter.context.startActivity(intent);
			break;
		case R.id.memory_item_message:
			intent = new Intent(adapter.context, PersonalModifyActivity.class);
			ModifyInfo modifyInfo = new ModifyInfo();
			modifyInfo.value = path;
			modifyInfo.maxLength = 80;
			modifyInfo.type = 1;
			modifyInfo.section = 80;
			modifyInfo.index = 1;
			// ModifyInfo travels as an intent extra, so it must be Serializable or Parcelable for
			// this call to compile.
			intent.putExtra("modify_info", modifyInfo);
			adapter.context.startActivity(intent);
			break;
		}
	}

}
