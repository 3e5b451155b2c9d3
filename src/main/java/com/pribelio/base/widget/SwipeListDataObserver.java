package com.pribelio.base.widget;

import android.database.DataSetObserver;

/**
 * Watches the adapter; on each change it notifies the list first and then makes the touch listener
 * resync its per-item state.
 */
class SwipeListDataObserver extends DataSetObserver {
	final SwipeListView listView;

	SwipeListDataObserver(final SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		listView.onListChanged();
		// Runs after onListChanged so the touch listener syncs against the list's updated state.
		listView.touchListener.syncItems();
	}
}
