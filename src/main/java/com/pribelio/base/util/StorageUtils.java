package com.pribelio.base.util;

import android.os.Environment;

/**
 * 存储卡状态
 */
public class StorageUtils {

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
