package com.pribelio.base.app;

import android.content.Context;

import com.pribelio.base.log.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置管理：assets 中的属性文件（community.properties：apppath、appname）
 */
public class AppConfig {

	private static AppConfig instance;

	private static Properties properties;

	protected AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/**
	 * 加载默认属性文件，已加载时不再加载
	 */
	public void init(Context context) {
		if (properties == null) {
			load(context, "community.properties");
		}
	}

	/**
	 * 从 assets 加载属性文件
	 */
	public void load(Context context, String fileName) {
		Properties loaded = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			loaded.load(in);
			in.close();
			properties = loaded;
		} catch (Exception e) {
			Logger.error("AppConfig", e.toString());
		}
	}

	/**
	 * 属性集合，加载前为 null
	 */
	public Properties getProperties() {
		return properties;
	}
}
