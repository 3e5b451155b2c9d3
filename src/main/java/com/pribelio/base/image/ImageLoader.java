/*
 * Loads images from URLs off the calling thread. load wraps a URL and a listener in an
 * ImageRequest, appends it to the shared synchronized queue and starts a worker thread when
 * needed. The LoadWorker takes requests from the front of the queue and calls downloadBitmap for
 * each one. It posts each result back through the handler. downloadBitmap logs any failure and
 * returns null rather than throwing.
 */
package com.pribelio.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.pribelio.base.log.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageLoader {
	private LoadWorker worker = new LoadWorker(this);
	private Thread thread = new Thread(worker);
	final List queue = Collections.synchronizedList(new ArrayList());
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this loader, so
	 * that thread must have a Looper, and callbacks run there.
	 */
	final Handler handler = new Handler();

	public static Bitmap downloadBitmap(URL url) {
		Bitmap bitmap = null;
			InputStream in = null;
			BufferedInputStream buffered = null;
			try {
				URLConnection conn = url.openConnection();
				conn.connect();
				in = conn.getInputStream();
				buffered = new BufferedInputStream(in);
				bitmap = BitmapFactory.decodeStream(buffered);
			} catch (Exception e) {
				Logger.error("ImgLoader", e.toString());
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (buffered != null) {
						buffered.close();
					}
				} catch (IOException e) {
					Logger.error("ImgLoader", e.toString());
				}
			}
			return bitmap;
	}

	public void load(Context context, String url, ImageCallback listener)
			throws MalformedURLException {
		Log.v("ImgLoader", "load image : " + url);
		ImageRequest request = new ImageRequest(this);
		// An invalid URL string throws here, before anything is queued, so the worker only ever
		// sees parsed URLs.
		request.url = new URL(url);
		request.listener = listener;

		queue.add(request);
		// A Thread can be started only once, so the first load starts the original thread and
		// later loads may replace it.
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		} else if (thread.getState() == Thread.State.TERMINATED || queue.size() == 1) {
			// The queue was empty, so the worker may be leaving its loop: a new thread waits for it
			// to end, then takes the request.
			thread = new Thread(worker);
			thread.start();
		}
	}
}
