/*
 * Opens MyPhotoActivity for the chosen folder, passing its name as the "name" extra, which
 * MyPhotoActivity reads to build its photo directory.
 */
package com.pribelio.table;

import android.content.Intent;

class FolderOpenListener implements PathSelectListener {
	final MyTablePhotoActivity activity;

	FolderOpenListener(MyTablePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPathSelected(String folder) {
		Intent intent = new Intent(activity, MyPhotoActivity.class);
		intent.putExtra("name", folder);
		activity.startActivity(intent);
	}
}
