package com.pribelio.base.widget;

import android.view.View;

/**
 * Forwards a click on the load-more view to the list's startLoadMore.
 */
class EListViewLoadMoreClickListener implements View.OnClickListener {
	final EListView listView;

	EListViewLoadMoreClickListener(final EListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
