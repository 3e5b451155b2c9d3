package com.pribelio.base.widget;

/**
 * Contract for swipe handling. Items are addressed by position and can be opened, closed, offset,
 * animated, enabled or dismissed. It also offers bulk operations: syncing with the data, finishing
 * pending work and resetting everything.
 */
public interface SwipeTouchListener {
	void enableSwipe();

	void closeOpenItems();

	void openItem(int position);

	void closeItem(int position, boolean tind);

	void setOffset(int position, float offset);

	void animateItem(int position, int view, boolean deleting);

	void clearItem(int position);

	void setItemSwiped(int position, boolean swipeIt);

	void setItemDismissed(int position, boolean dismissIt);

	int getItemViewType(int position);

	void setItemEnabled(int position, boolean isEnabled);

	void syncItems();

	void dismissItems(int[] reverseSortedPositions);

	void finishPending();

	void resetAll();
}
