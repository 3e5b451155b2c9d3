package com.pribelio.base.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.pribelio.res.IdRes;

/**
 * XListView 与 EListView 共用的下拉刷新、上拉加载更多：顶部下拉拉高头部，底部上拉抬高底部，松开后回弹。
 * 头部内容的完整高度由列表给出。
 */
class PullGestures implements AbsListView.OnScrollListener {

	private static final int SCROLL_DURATION = 400;
	// 上拉超过此距离松开即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 手指移动与头部高度变化之比
	private static final float OFFSET_RATIO = 1.8f;

	private final ListView list;
	private final View.OnClickListener loadMoreClick;
	private final Scroller scroller;
	private float lastY = -1;
	private boolean scrollBackHeader;
	AbsListView.OnScrollListener scrollListener;
	XListViewListener listener;

	final XListViewHeader headerView;
	final View headerViewContent;
	private boolean enablePullRefresh = true;
	boolean pullRefreshing = false;

	private final XListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;
	private int totalItemCount;

	PullGestures(ListView list, View.OnClickListener loadMoreClick) {
		this.list = list;
		this.loadMoreClick = loadMoreClick;
		scroller = new Scroller(list.getContext(), new DecelerateInterpolator());
		headerView = new XListViewHeader(list.getContext());
		headerViewContent = headerView.findViewById(IdRes.xlistview_header_content);
		list.addHeaderView(headerView);
		footerView = new XListViewFooter(list.getContext());
	}

	/** 底部只加一次，并在设置适配器之前加入 */
	void addFooterOnce() {
		if (!footerAdded) {
			footerAdded = true;
			list.addFooterView(footerView);
		}
	}

	void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(loadMoreClick);
		}
	}

	void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(0);
		}
	}

	void startLoadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta, int headerHeight) {
		headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			headerView.setState(headerView.getVisibleHeight() > headerHeight ? 1 : 0);
		}
		list.setSelection(0);
	}

	void resetHeaderHeight(int headerHeight) {
		int height = headerView.getVisibleHeight();
		// 刷新中且头部未完全显示时保持不动
		if (height == 0 || (pullRefreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = pullRefreshing ? headerHeight : 0;
		scrollBackHeader = true;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		list.invalidate();
	}

	/** 立即收起头部：先停下仍在回弹的动画，免得它把高度写回 */
	void collapseHeader() {
		if (scrollBackHeader) {
			scroller.forceFinished(true);
		}
		headerView.setVisibleHeight(0);
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			footerView.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBackHeader = false;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			list.invalidate();
		}
	}

	/** 列表的 onTouchEvent 先交给这里，再交给 ListView 本身 */
	void onTouchEvent(MotionEvent ev, int headerHeight) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (list.getFirstVisiblePosition() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RATIO, headerHeight);
				invokeOnScrolling();
			} else if (list.getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RATIO);
			}
			break;
		default:
			lastY = -1;
			if (list.getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisibleHeight() > headerHeight) {
					pullRefreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight(headerHeight);
			} else if (list.getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
	}

	/** 列表的 computeScroll 先交给这里 */
	void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBackHeader) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			list.postInvalidate();
			invokeOnScrolling();
		}
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof XListViewScrollListener) {
			((XListViewScrollListener) scrollListener).onScrollView(list);
		} else if (scrollListener instanceof EListViewScrollListener) {
			((EListViewScrollListener) scrollListener).onScrollView(list);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
