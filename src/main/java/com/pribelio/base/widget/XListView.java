package com.pribelio.base.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.pribelio.base.util.DateUtils;
import com.pribelio.res.IdRes;
import com.pribelio.res.StringRes;

import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的列表。监听器的 hide() 为刷新，show() 为加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final int SCROLL_DURATION = 400;
	// 上拉超过此距离松开即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 手指移动与头部高度变化之比
	private static final float OFFSET_RADIO = 1.8f;

	private float lastY = -1;
	private Scroller scroller;
	private boolean scrollBackHeader;
	private OnScrollListener scrollListener;
	private XListViewFooterController listViewListener;
	private int listId;

	private XListViewHeader headerView;
	private View headerViewContent;
	private TextView headerTimeView;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		headerView = new XListViewHeader(context);
		headerViewContent = headerView.findViewById(IdRes.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(IdRes.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new XListViewFooter(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，并在设置适配器之前加入
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new XListViewLoadMoreClickListener(this));
		}
	}

	/**
	 * @param listener hide() 刷新，show() 加载更多
	 * @param id       列表标识，用于保存上次刷新时间
	 */
	public void setXListViewListener(XListViewFooterController listener, int id) {
		listViewListener = listener;
		listId = id;
		showRefreshTime();
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			refreshFinished();
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(0);
		}
	}

	public void startLoadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setState(2);
		if (listViewListener != null) {
			listViewListener.show();
		}
	}

	/**
	 * 显示头部的加载状态，不触发刷新
	 */
	public void showProgressTitle() {
		pullRefreshing = true;
		headerView.setState(2);
		headerView.resetHeight();
	}

	/**
	 * 结束加载状态并立即收起头部
	 */
	public void hiddenProgressTitle() {
		refreshFinished();
		headerView.setVisiableHeight(0);
	}

	private void refreshFinished() {
		if (pullRefreshing) {
			preferences().edit().putLong("updated_at" + listId, System.currentTimeMillis()).commit();
		}
		pullRefreshing = false;
		headerView.setState(0);
		showRefreshTime();
	}

	private SharedPreferences preferences() {
		return getContext().getSharedPreferences("xlistview", Context.MODE_PRIVATE);
	}

	private void showRefreshTime() {
		long time = preferences().getLong("updated_at" + listId, -1);
		long minutes = (System.currentTimeMillis() - time) / 60000;
		Context context = getContext();
		if (time < 0) {
			headerTimeView.setText(StringRes.xlistview_not_updated_yet);
		} else if (minutes < 0) {
			headerTimeView.setText(StringRes.xlistview_time_error);
		} else if (minutes == 0) {
			headerTimeView.setText(StringRes.xlistview_updated_just_now);
		} else {
			headerTimeView.setText(context.getString(StringRes.xlistview_updated_at,
					DateUtils.formatDate(new Date(time), "MM-dd HH:mm")));
		}
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			headerView.setState(headerView.getVisiableHeight() > headerViewContent.getHeight() ? 1 : 0);
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		// 刷新中且头部未完全显示时保持不动
		if (height == 0 || (pullRefreshing && height <= headerViewContent.getHeight())) {
			return;
		}
		int finalHeight = pullRefreshing ? headerViewContent.getHeight() : 0;
		scrollBackHeader = true;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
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
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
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
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisiableHeight() > headerViewContent.getHeight()) {
					pullRefreshing = true;
					headerView.setState(2);
					if (listViewListener != null) {
						listViewListener.hide();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBackHeader) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof XListViewScrollListener) {
			((XListViewScrollListener) scrollListener).onScrollView(this);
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
