/*
 * Opens the full-size preview for a tapped cell. The position indexes activity.photos, the same
 * list the grid adapter shows, and the decoded bitmap is set on the preview image before its
 * layout is made visible.
 */
package com.pribelio.table;

import android.view.View;
import android.widget.AdapterView;

import com.selnevio.util.BitmapLoader;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	PhotoItemClickListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		String path = ((PhotoFile) activity.photos.get(position)).getPath();
		activity.previewImage.setImageBitmap(BitmapLoader.decodeSampled(path, 2));
		activity.previewLayout.setVisibility(View.VISIBLE);

	}

	final MyPhotoActivity activity;
}
