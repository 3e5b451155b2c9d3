/*
 * Runnable posted to the loader's handler, so the request's listener gets the URL string and
 * decoded bitmap on the handler's thread.
 */
package com.pribelio.base.image;

import android.graphics.Bitmap;

class DeliverTask implements Runnable {
	final LoadWorker worker;
	private final ImageRequest request;
	private final Bitmap bitmap;

	DeliverTask(LoadWorker worker, ImageRequest request, Bitmap bitmap) {
		this.worker = worker;
		this.request = request;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// 真正执行回调
		this.request.listener.onImageLoaded(this.request.url.toString(),
				this.bitmap);
	}
}
