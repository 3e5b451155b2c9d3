/*
 * Callback that receives the requested URL string and its decoded bitmap once a load succeeds.
 */
package com.pribelio.base.image;

import android.graphics.Bitmap;

public interface ImageCallback {
	public void onImageLoaded(String url, Bitmap bitmap);
}
