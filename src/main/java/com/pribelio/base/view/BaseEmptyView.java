package com.pribelio.base.view;

import android.view.View;

/**
 * Same view holder as com.pribelio.base.holder.BaseEmptyView, under its other name.
 */
public class BaseEmptyView extends com.pribelio.base.holder.BaseEmptyView {

	public BaseEmptyView(View view) {
		super(view);
	}
}
