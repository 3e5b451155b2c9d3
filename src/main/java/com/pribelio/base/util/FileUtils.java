/*
 * Creates a directory path on demand, and returns true only when this call actually created it.
 */
package com.pribelio.base.util;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public class FileUtils {
	private static final ReentrantLock lock = new ReentrantLock();
	final static String externalStorageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static boolean ensureDirectory(String path) {
		if (!StringUtils.isNotEmpty(path)) {
			return false;
		}

		// A path whose last segment is the literal text "null", e.g. "/sdcard/img/null", is
		// rejected without touching the filesystem.
		if ("null".equals(path.substring(path.lastIndexOf("/") + 1))) {
			return false;
		}

		File dir = new File(path);
		if (!dir.exists()) {
			// mkdirs also creates missing parents, and returns false if creation fails.
			return dir.mkdirs();
		}
		// An existing path also returns false, so callers cannot read false as failure.
		return false;
	}
}
