/*
 * Hides the full-size preview when the preview image is tapped, matching what MyPhotoActivity does
 * on the back key.
 */
package com.pribelio.table;

import android.view.View;

class PreviewCloseListener implements View.OnClickListener {
	PreviewCloseListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previewLayout.setVisibility(View.INVISIBLE);
	}

	final MyPhotoActivity activity;
}
