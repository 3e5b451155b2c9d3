package com.pribelio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 可滑动条目的下拉刷新列表：按位置记录每个条目的滑动状态，数据变化时同步
 */
public class SwipeListView extends XListView {

	SwipeTouchListener touchListener;

	public SwipeListView(Context context) {
		super(context);
		touchListener = new SwipeItemStates(this);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchListener = new SwipeItemStates(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(new SwipeListDataObserver(this));
		}
		touchListener.syncItems();
	}

	/**
	 * 数据变化：先收起打开的条目，再由观察者同步条目状态
	 */
	void onListChanged() {
		touchListener.closeOpenItems();
	}
}
