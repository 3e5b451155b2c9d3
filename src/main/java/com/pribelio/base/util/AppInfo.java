package com.pribelio.base.util;

import android.content.Context;

/**
 * 应用信息
 */
public class AppInfo {

	public static String getDescription(Context context) {
		return "App: " + context.getPackageName() + " " + AppUtils.getVersionName(context)
				+ " (" + AppUtils.getVersionCode(context) + ")";
	}
}
