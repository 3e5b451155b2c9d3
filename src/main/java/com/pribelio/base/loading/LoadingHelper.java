package com.pribelio.base.loading;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.base.widget.LoadingView;

/**
 * 隐藏界面中显示的加载视图
 */
public class LoadingHelper {

	public static void hide(Activity activity) {
		hide(activity.getWindow().getDecorView());
	}

	private static void hide(View view) {
		if (view instanceof LoadingView) {
			((LoadingView) view).hide();
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				hide(group.getChildAt(i));
			}
		}
	}
}
