/*
 * Process-wide LRU cache that holds at most 200 entries, since the base class counts each entry as
 * size 1 unless sizeOf is overridden; getInstance creates the single instance on its first call.
 */
package com.pribelio.base.image;

public class ImageCache extends android.support.v4.util.LruCache {
	private static ImageCache instance = null;

	public static String imageDir = "/media.example/player/img/";

	private ImageCache() {
		// 第一个参数表示最大存储数
		super(200);
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}
}
