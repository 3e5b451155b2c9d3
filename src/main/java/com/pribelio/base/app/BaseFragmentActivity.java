/*
 * Fragment-capable activity base that hides the title bar, then runs the setup hooks in a fixed
 * order in onCreate. It also offers a helper that swaps a fragment into a layout container. The
 * context field is set to the activity in onCreate and cleared in onDestroy.
 */
package com.pribelio.base.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Fragment基础活动
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	/**
	 * tag
	 */
	protected String tag = "BaseFragmentActivity";
	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * 替换Fragment
	 * 
	 * @param layoutId
	 *            布局标识
	 * @param fragment
	 *            要显示的Fragment，为空时不处理
	 */
	protected void replaceFragment(int layoutId, Fragment fragment) {
		if (fragment != null) {
			// The transaction is committed at once; a null fragment leaves the container as it is.
			getSupportFragmentManager().beginTransaction()
					.replace(layoutId, fragment).commit();
		}
	}

	/**
	 * 初始化参数
	 */
	protected abstract void initParams();

	/**
	 * 初始化View
	 */
	protected abstract void initViews();

	/**
	 * 初始化监听器
	 */
	protected abstract void initListeners();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化附加项
	 */
	protected abstract void initAdditional();

	/**
	 * 创建界面
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before initViews so that it comes before any content
		// view, as the platform requires.
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化参数
		initParams();
		tag = getClass().getName();
		// 上下文
		context = this;
		// 初始化视图
		initViews();
		// 初始化监听器
		initListeners();
		// 初始化数据
		initData();
		// 初始化附加项
		initAdditional();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 置空上下文
		context = null;
	}

	
	/**
	 * 暂停
	 */
	protected void onPause() {
		super.onPause();
		
		com.e.a.b.a(context);
	}

	/**
	 * 重新显示
	 */
	protected void onResume() {
		super.onResume();
		
		com.e.a.b.b(context);
	}

}
