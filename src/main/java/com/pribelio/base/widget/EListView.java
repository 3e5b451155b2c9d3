package com.pribelio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * XListView 的可展开列表版本：下拉刷新、上拉加载更多（没有调用者设监听器，只显示状态）。
 */
public class EListView extends ExpandableListView {

	private PullGestures gestures;
	View mHeaderViewContent;
	int mHeaderViewHeight;

	public EListView(Context context) {
		super(context);
		init();
	}

	public EListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		gestures = new PullGestures(this, new EListViewLoadMoreClickListener(this));
		super.setOnScrollListener(gestures);
		mHeaderViewContent = gestures.headerViewContent;
		getViewTreeObserver().addOnGlobalLayoutListener(new EListViewHeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		gestures.addFooterOnce();
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		gestures.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		gestures.setPullLoadEnable(enable);
	}

	public void startLoadMore() {
		gestures.startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gestures.onTouchEvent(ev, mHeaderViewHeight);
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		gestures.computeScroll();
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		gestures.scrollListener = listener;
	}
}
