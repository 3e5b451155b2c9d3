package com.pribelio.base.widget;

/**
 * Told when the list is pulled down to refresh and when it asks for more items.
 */
public interface EListViewListener {
	void onRefresh();

	void onLoadMore();
}
