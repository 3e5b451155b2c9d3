/*
 * Copies the header content's height into the list once layout has measured it, then unregisters
 * itself so this runs only once.
 */
package com.pribelio.base.widget;

import android.view.ViewTreeObserver;

class EListViewHeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final EListView listView;

	EListViewHeaderHeightListener(final EListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.mHeaderViewHeight = listView.mHeaderViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
