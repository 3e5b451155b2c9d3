/*
 * Lets a SimpleAdapter show Bitmap values in ImageViews; returning false for any other view or
 * value leaves the adapter's default binding in place.
 */
package com.selnevio.data;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

class BitmapViewBinder implements SimpleAdapter.ViewBinder {
	final Frm_data owner;

	BitmapViewBinder(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {

		if ((view instanceof ImageView) && (data instanceof Bitmap)) {
			ImageView iv = (ImageView) view;
			iv.setImageBitmap((Bitmap) data);
			return true;
		} else {
			return false;
		}
	}
}
