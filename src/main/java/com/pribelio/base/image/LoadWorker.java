/*
 * Runs the loader's queue in order, downloading each URL and posting a DeliverTask to the loader's
 * handler for each decoded bitmap.
 */
package com.pribelio.base.image;

import android.graphics.Bitmap;

class LoadWorker implements Runnable {

	final ImageLoader loader;

	LoadWorker(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Locking on the shared worker means a replacement thread started by load waits until the
		// previous loop exits, then drains whatever is left.
		synchronized (this) {
			while (this.loader.queue.size() > 0) {
				ImageRequest request = (ImageRequest) this.loader.queue
						.remove(0);
				Bitmap bitmap = ImageLoader.downloadBitmap(request.url);
				// Requests whose download fails or that have no listener are dropped without any
				// callback.
				if (bitmap != null) {
					if (request.listener == null)
						continue;
					// 将这个对象Post到消息队列的末端。这个Runnable 的run方法就在handler被线程的循环执行的时候执行
					(this.loader.handler).post(new DeliverTask(this, request,
							bitmap));
				}
			}
		}
	}
}
