/*
 * Reads and writes one long under a fixed preference key through the shared AppPreferences, which
 * must be initialised first. An unset value reads as 0.
 */
package com.pribelio.base.app;

/**
 * 应用程序启动时间
 * 
 */
public abstract class AppStartTime {
	/**
	 * 设置启动时间
	 * 
	 * @param ms
	 *            时长
	 */
	public static void setStartTime(long ms) {
		AppPreferences preferences = getPreferences();
		preferences.putLong("preference_app_start_time", ms);
	}

	/**
	 * 读取启动时间
	 */
	public static long getStartTime() {
		AppPreferences preferences = getPreferences();
		return preferences.getLong("preference_app_start_time", 0);
	}

	/**
	 * 首选项
	 */
	public static AppPreferences getPreferences() {
		return AppPreferences.getInstance();
	}
}
