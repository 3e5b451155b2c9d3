package com.pribelio.base.util;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

	public static String getDescription(Context context) {
		return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android "
				+ Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
	}
}
