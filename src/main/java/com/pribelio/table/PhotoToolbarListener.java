/*
 * Handles MyPhotoActivity's toolbar: the right button launches the camera, the left toggles delete
 * mode, and back finishes the screen with RESULT_OK.
 */
package com.pribelio.table;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selnevio.data.GeoUtils;
import com.selnevio.thjd.shuili.TitleActions;

import java.io.File;
import java.util.Iterator;

class PhotoToolbarListener implements TitleActions {

	PhotoToolbarListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name ends in ".jpg", so loadPhotos lists the file once onActivityResult reloads. The
		// path is stored before the launch because onActivityResult checks it.
		activity.capturedPath = activity.photoDir + File.separator + GeoUtils.compactTimestamp() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.capturedPath)));
		activity.startActivityForResult(intent, activity.captureRequestCode);

	}

	@Override
	public void onLeftClick() {
		if (activity.photos.size() <= 0)
			return;

		// toggles the delete mode of every photo
		for (Iterator it = activity.photos.iterator(); it.hasNext();) {
			PhotoFile photo = (PhotoFile) it.next();
			// Each photo flips on its own, and activity.selected keeps the last photo's new value,
			// which loadPhotos later copies into reloaded photos. Example: two unselected photos
			// both become selected, and selected ends true.
			if (photo.isSelected()) {
				activity.selected = false;
				photo.setSelected(false);
			} else {
				activity.selected = true;
				photo.setSelected(true);
			}
		}

		activity.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackClick() {

		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
	}

	final MyPhotoActivity activity;
}
