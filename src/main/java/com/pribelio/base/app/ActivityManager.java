/*
 * Keeps a process-wide stack of activities, pushed as each one is created, so the newest can be
 * fetched or all can be finished in turn. The stack is static and is created on the first push, so
 * removeActivity needs a push to have happened first.
 */
package com.pribelio.base.app;

import android.app.Activity;

import com.pribelio.base.log.Logger;

import java.util.Stack;

/**
 * 界面管理
 */
public class ActivityManager {
	// 静态对象
	private static ActivityManager instance;
	private static Stack activityStack;

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}

		return instance;
	}

	/**
	 * 当前标签
	 */
	protected final String tag = "ActivityManager";

	/**
	 * 关闭界面
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			Logger.info(tag, "销毁Activity:%s", activity.getClass().getName());

			activity.finish();
			// The destroyed activity later calls removeActivity as well, and removing an element
			// that is no longer there leaves the stack unchanged.
			activityStack.remove(activity);
		}

	}

	/**
	 * 获取最前面一个界面
	 */
	public Activity getTopActivity() {
		Activity activity = null;

		if (activityStack != null && !activityStack.empty()) {
			activity = (Activity) activityStack.lastElement();
		}

		return activity;
	}

	/**
	 * 添加界面
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}

		activityStack.add(activity);

		Logger.info(tag, "添加Activity:%s", activity.getClass().getName());

	}

	/**
	 * 移除已销毁的界面
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束所有界面
	 */
	public void finishAllActivities() {
		Activity activity;
		// The loop ends because each finishActivity removes the top entry, until getTopActivity
		// returns null on an empty stack.
		while ((activity = getTopActivity()) != null) {
			finishActivity(activity);
		}

	}

}
