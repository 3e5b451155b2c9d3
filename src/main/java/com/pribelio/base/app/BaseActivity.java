/*
 * Base activity that runs the setup hooks in a fixed order in onCreate, registers itself with the
 * application's ActivityManager, and leaves the manager again in onDestroy. Between onResume and
 * onPause it measures how long the screen was shown. It adds that time, in whole seconds, to the
 * long kept by AppStartTime, so the stored value grows across all screens and launches. The
 * application must be a BaseApplication, since creation, the back press and destruction all cast
 * to it.
 */
package com.pribelio.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pribelio.base.log.Logger;

import java.util.Properties;

/**
 * 基础界面
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * 日志标签
	 */
	protected String logTag = "BaseActivity";
	/**
	 * 界面
	 */
	public BaseActivity activity;

	/**
	 * 属性集合
	 */
	protected Properties properties;

	/**
	 * 初始化参数
	 */
	protected abstract void initParams();

	/**
	 * 初始化界面
	 */
	protected abstract void initView();

	/**
	 * 初始化监听
	 */
	protected abstract void initListener();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化事件
	 */
	protected abstract void initEvents();

	/**
	 * 返回键事件处理
	 */
	public void onBackPressed() {
		super.onBackPressed();

		BaseApplication application = (BaseApplication) getApplication();
		ActivityManager manager = application.getActivityManager();
		// super.onBackPressed has already asked the activity to finish; this call also drops it
		// from the manager's stack.
		manager.finishActivity(this);
	}
	
	/**
	 * 创建界面
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 初始化参数
		initParams();

		// 标签
		logTag = getClass().getName();

		// 界面
		activity = this;

		// Registration and loading of the shared properties happen before initView, so subclasses
		// can use properties while building views. logTag still holds its default value while
		// initParams runs.
		BaseApplication application = (BaseApplication) getApplication();
		ActivityManager activityManager = application.getActivityManager();
		activityManager.pushActivity(this);

		AppConfig appConfig = AppConfig.getInstance();
		properties = appConfig.getProperties();

		// 初始化界面
		initView();

		// 初始化监听
		initListener();

		// 初始化数据
		initData();

		// 初始化事件
		initEvents();

		Logger.info(logTag, "创建");

	}
	
	/**
	 * 点击
	 */
	public void onClick(View v) {
	}

	/**
	 * 释放资源
	 */
	protected abstract void releaseResources();

	
	/**
	 * 销毁
	 */
	protected void onDestroy() {
		super.onDestroy();
		
		// 释放资源
		releaseResources();

		// However the activity ended (back, finish or the system), it leaves the manager's stack.
		((BaseApplication) getApplication()).getActivityManager().removeActivity(this);

		Logger.info(logTag, "销毁");

	}
	
	/**
	 * 记录重新显示的时间
	 */
	protected long resumeTime = 0;

	/**
	 * 暂停
	 */
	protected void onPause() {
		super.onPause();
		Logger.info(logTag, "暂停");
		com.e.a.b.a(activity);

		long totalTime = AppStartTime.getStartTime();

		long pauseTime = System.currentTimeMillis();

		// Integer division drops the remainder. For example, resuming at 10,000 ms and pausing at
		// 25,700 ms adds 15 seconds.
		long shownSeconds = (pauseTime - resumeTime) / 1000;
		totalTime += shownSeconds;
		AppStartTime.setStartTime(totalTime);

		Logger.info(logTag, "界面显示时长：" + String.valueOf(shownSeconds) + "秒");

	}

	/**
	 * 重新显示
	 */
	protected void onResume() {
		super.onResume();

		Logger.info(logTag, "重新显示");
		com.e.a.b.b(activity);

		resumeTime = System.currentTimeMillis();
	}

}
