package com.pribelio.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.pribelio.base.util.AppHelper;

/**
 * Shows a short toast centred on screen, but only while AppHelper reports that toasts are enabled;
 * otherwise the call does nothing.
 */
public class ToastUtil {
	public static void showToast(Context context, CharSequence toastMessage) {
		if (AppHelper.isToastEnabled()) {
			Toast toastView = Toast.makeText(context, toastMessage,
					Toast.LENGTH_SHORT);
			toastView.setGravity(Gravity.CENTER, 0, 0);
			toastView.show();
		}
	}
}
