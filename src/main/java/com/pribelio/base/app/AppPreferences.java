package com.pribelio.base.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribelio.base.util.StringUtils;

import java.util.Properties;

/**
 * 首选项管理
 */
public class AppPreferences {

	/**
	 * Null until init finds a non-empty "appname" property; every getter and putter reads it, so
	 * init must run first.
	 */
	public static SharedPreferences preferences;
	/**
	 * 静态对象
	 */
	private static AppPreferences instance;
	/**
	 * 上下文
	 */
	private static Context context;
	/**
	 * 应用名称，根据此名称创建首选项
	 */
	private static String appName;

	protected AppPreferences() {
	}

	/**
	 * 获取实例
	 */
	public static AppPreferences getInstance() {
		// The instance holds no state of its own; all data lives in the static fields.
		if (instance == null) {
			instance = new AppPreferences();
		}

		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	public static void init(Context context) {
		AppPreferences.context = context;

		AppConfig appConfig = AppConfig.getInstance();
		Properties properties = appConfig.getProperties();

		// If the config has no properties or "appname" is empty, preferences are left as they
		// were.
		if (properties != null) {
			appName = properties.getProperty("appname");
			if (StringUtils.isNotEmpty(appName)) {
				preferences = context.getSharedPreferences(appName,
						Context.MODE_PRIVATE);
			}
		}

	}

	/**
	 * 读取整型值
	 * 
	 * @param key
	 *            键名
	 * @param defaultValue
	 *            默认值
	 */
	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * 获取字符串
	 * 
	 * @param key
	 *            键名
	 * @param defaultValue
	 *            默认值
	 */
	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	/**
	 * 写入长整型数据
	 * 
	 * @param key
	 *            键名
	 * @param value
	 *            键值
	 */
	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		// commit writes before returning, so the value is stored once this call ends.
		editor.commit();
	}

	/**
	 * 读取长整形数据
	 * 
	 * @param key
	 *            键名
	 * @param defaultValue
	 * 				        默认值
	 */
	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	/**
	 * 写入字符串数据
	 * 
	 * @param key
	 *            键名
	 * @param value
	 *            键值
	 */
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
