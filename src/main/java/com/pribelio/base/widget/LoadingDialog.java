/*
 * A dialog whose content is a LoadingView with the loading background, shown as soon as the dialog
 * is created.
 */
package com.pribelio.base.widget;

import android.os.Bundle;

import com.pribelio.res.DrawableRes;

public class LoadingDialog extends BaseDialog {
	LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingView = new LoadingView(getContext());
		// LoadingView starts out GONE, so it must be shown here or the dialog would be empty.
		loadingView.show();
		loadingView.setBackgroundResource(DrawableRes.loading_background);
		setContentView(loadingView);
	}

	protected LoadingDialog() {
		super(null);
	}
}
