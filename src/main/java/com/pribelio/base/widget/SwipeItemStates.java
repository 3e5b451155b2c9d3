package com.pribelio.base.widget;

import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeListView 的条目状态：每个适配器位置一项，记录打开、偏移、可用与待删除
 */
class SwipeItemStates implements SwipeTouchListener {

	private static class State {
		boolean opened;
		boolean enabled = true;
		boolean dismissed;
		float offset;
	}

	private final SwipeListView listView;
	private final List<State> states = new ArrayList<State>();
	boolean swipeEnabled;

	SwipeItemStates(SwipeListView listView) {
		this.listView = listView;
	}

	private State get(int position) {
		syncItems();
		return states.get(position);
	}

	public void enableSwipe() {
		swipeEnabled = true;
	}

	public void closeOpenItems() {
		for (State state : states) {
			state.opened = false;
			state.offset = 0;
		}
	}

	public void openItem(int position) {
		get(position).opened = true;
	}

	public void closeItem(int position, boolean tind) {
		get(position).opened = false;
		get(position).offset = 0;
	}

	public void setOffset(int position, float offset) {
		get(position).offset = offset;
	}

	public void animateItem(int position, int view, boolean deleting) {
		if (deleting) {
			get(position).dismissed = true;
		} else {
			get(position).opened = !get(position).opened;
		}
	}

	public void clearItem(int position) {
		states.set(position, new State());
	}

	public void setItemSwiped(int position, boolean swipeIt) {
		get(position).opened = swipeIt;
	}

	public void setItemDismissed(int position, boolean dismissIt) {
		get(position).dismissed = dismissIt;
	}

	public int getItemViewType(int position) {
		return listView.getAdapter().getItemViewType(position);
	}

	public void setItemEnabled(int position, boolean isEnabled) {
		get(position).enabled = isEnabled;
	}

	/**
	 * 状态数跟随适配器条目数
	 */
	public void syncItems() {
		ListAdapter adapter = listView.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		while (states.size() < count) {
			states.add(new State());
		}
		while (states.size() > count) {
			states.remove(states.size() - 1);
		}
	}

	public void dismissItems(int[] reverseSortedPositions) {
		for (int position : reverseSortedPositions) {
			states.remove(position);
		}
	}

	public void finishPending() {
		for (int i = states.size() - 1; i >= 0; i--) {
			if (states.get(i).dismissed) {
				states.remove(i);
			}
		}
	}

	public void resetAll() {
		states.clear();
		syncItems();
	}
}
