/*
 * Application base that sets up shared services in onCreate. It first stores itself as the static
 * instance and context. It then initialises preferences, logging, subclass setup, image loading,
 * configuration, the activity manager and helpers, and ends with the subclass hook
 * initAfterCreate. It also owns a single Volley request queue, created on first use, to which
 * requests are added under a tag. Most of these steps read the static context, so they rely on
 * onCreate having assigned it first.
 */
package com.pribelio.base.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.pribelio.base.image.ImageLoaderManager;
import com.pribelio.base.log.ConsoleLogger;
import com.pribelio.base.log.FileLogger;
import com.pribelio.base.log.Logger;
import com.pribelio.base.util.AppHelper;
import com.pribelio.base.util.AppInfo;
import com.pribelio.base.util.DeviceInfo;

/**
 * 基础应用程序类
 */
public abstract class BaseApplication extends Application {

	/**
	 * Global request queue for Volley
	 */
	private static RequestQueue requestQueue;
	/**
	 * 实例
	 */
	private static BaseApplication instance;

	/**
	 * 获取实例
	 */
	public static synchronized BaseApplication getInstance() {
		// Null until onCreate runs.
		return instance;
	}

	/**
	 * 管理界面的栈
	 */
	private static ActivityManager activityManager = null;

	public final String tag = "BaseApplication";

	public static Context context;

	/**
	 * 在其他初始化完成后执行此方法
	 */
	protected abstract void initAfterCreate();

	/**
	 * 初始化自定义
	 */
	protected abstract void initCustom();

	/**
	 * 以默认标签加入请求队列
	 */
	public void addToRequestQueue(Request req) {
		// Requests carry a tag so that a group of them can later be cancelled together with the
		// queue's cancelAll(tag).
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	public void addToRequestQueue(Request req, String tag) {
		// An empty or null tag falls back to a fixed default tag instead of being stored as given.
		req.setTag(
				TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);
		Logger.info(this.tag, "添加请求队列: %s", req.getUrl());
		getRequestQueue().add(req);
	}

	/**
	 * 初始化应用工具
	 */
	protected void initAppHelper() {
		AppHelper.init(this);
	}

	/**
	 * 初始化界面管理器
	 */
	protected void initActivityManager() {
		if (activityManager == null) {
			activityManager = ActivityManager.getInstance();
		}
	}

	/**
	 * 初始化配置管理器
	 */
	protected void initConfigManager() {
		AppConfig.getInstance().init(context);
	}

	/**
	 * 请求队列
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Built once from context, so this needs onCreate to have run.
			// What Volley.newRequestQueue builds on SDK 9 and up, without its HttpClient branch,
			// which a JVM host cannot load.
			requestQueue = new RequestQueue(new DiskBasedCache(new java.io.File(context.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			requestQueue.start();

		}

		return requestQueue;
	}

	/**
	 * 获取界面管理器
	 */
	public ActivityManager getActivityManager() {
		// Fills the manager lazily, so callers get it even if they ask before onCreate reaches
		// that step.
		initActivityManager();

		return activityManager;
	}

	/**
	 * 初始化首选项
	 */
	protected void initPreferences() {
		AppPreferences.init(context);

	}

	/**
	 * 初始化图片加载器
	 */
	protected void initImageLoader() {
		ImageLoaderManager.getInstance().init(context);
	}

	/**
	 * 初始化日志控制器
	 */
	protected void initLogger() {
		// When logging is off, no loggers are added and the device and app descriptions are not
		// written.
		if (Logger.enabled) {
			Logger.addLogger(new FileLogger(context));
			Logger.addLogger(new ConsoleLogger());
			
			Logger.info(this.tag, DeviceInfo.getDescription(context));
			Logger.info(this.tag, AppInfo.getDescription(context));

		}
	}

	public void onCreate() {
		// The instance and context are set before any init step, because those steps and
		// getRequestQueue read them.
		super.onCreate();
		// 设置实例
		instance = this;
		// 设置上下文
		context = this;
		// 首选项
		initPreferences();
		// 初始化日志控制器
		initLogger();
		// 初始化自定义
		initCustom();
		// 初始化图像加载器
		initImageLoader();
		// 初始化配置管理器
		initConfigManager();
		// 初始化界面管理器
		initActivityManager();
		// 初始化应用工具
		initAppHelper();
		// 初始化完成后的操作
		initAfterCreate();

		Logger.info(tag, "创建");
	}

}
