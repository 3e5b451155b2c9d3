package com.pribelio.base.widget;

import android.view.View;

/**
 * Forwards a click on the load-more view to the list's startLoadMore.
 */
class XListViewLoadMoreClickListener implements View.OnClickListener {
	final XListView listView;

	XListViewLoadMoreClickListener(final XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
