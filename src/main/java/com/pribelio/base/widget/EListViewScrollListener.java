package com.pribelio.base.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that is also told about individual item views.
 */
public interface EListViewScrollListener extends AbsListView.OnScrollListener {
	void onScrollView(View itemView);
}
