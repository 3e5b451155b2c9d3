package com.pribelio.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * 应用工具：屏幕参数与资源
 */
public class AppHelper {

	public static float density = 1.0f;
	public static float scaledDensity = 1.0f;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * 是否显示 Toast
	 */
	public static boolean toastEnabled = true;

	private static Context context;

	public static void init(Context context) {
		AppHelper.context = context;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int dpToPx(int dp) {
		return (int) (dp * density + 0.5f);
	}

	public static String getString(int resId) {
		return context.getString(resId);
	}

	public static Drawable getDrawable(int resId) {
		return context.getResources().getDrawable(resId);
	}

	public static boolean isToastEnabled() {
		return toastEnabled;
	}
}
