package com.pribelio.base.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存：应用的内部与外部缓存目录，以及给出的目录
 */
public class CacheUtils {

	public static void clearCache(Context context, String... paths) {
		delete(context.getCacheDir());
		delete(context.getExternalCacheDir());
		for (String path : paths) {
			delete(new File(path));
		}
	}

	private static void delete(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
				child.delete();
			}
		}
	}
}
