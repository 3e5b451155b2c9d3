package com.pribelio.table;

import java.io.File;

/**
 * Takes the photo path from a cell's delete button, deletes the file and refreshes the grid.
 */
class PhotoDeleteListener implements PathSelectListener {
	final MyPhotoActivity activity;

	PhotoDeleteListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPathSelected(String path) {
		new File(path).delete();
		activity.loadPhotos();
		activity.photoAdapter.notifyDataSetChanged();
	}
}
