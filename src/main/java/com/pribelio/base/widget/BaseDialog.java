package com.pribelio.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.pribelio.res.StyleRes;

/**
 * 对话框基类：无标题，窗口宽度与位置由 setWindowParams 设置（如底部弹出菜单）
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context, StyleRes.LoadingDialogStyle);
	}

	/**
	 * 设置窗口宽度与对齐方式（Gravity）
	 */
	protected void setWindowParams(int width, int gravity) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.gravity = gravity;
		window.setAttributes(params);
	}
}
