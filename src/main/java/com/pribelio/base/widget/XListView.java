package com.pribelio.base.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pribelio.base.util.DateUtils;
import com.pribelio.res.IdRes;
import com.pribelio.res.StringRes;

import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的列表。
 */
public class XListView extends ListView {

	private PullGestures gestures;
	private int listId;
	private TextView headerTimeView;

	public XListView(Context context) {
		super(context);
		init();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		gestures = new PullGestures(this, new XListViewLoadMoreClickListener(this));
		super.setOnScrollListener(gestures);
		headerTimeView = (TextView) gestures.headerView.findViewById(IdRes.xlistview_header_time);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		gestures.addFooterOnce();
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		gestures.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		gestures.setPullLoadEnable(enable);
	}

	/**
	 * @param listener 刷新与加载更多的回调
	 * @param id       列表标识，用于保存上次刷新时间
	 */
	public void setXListViewListener(XListViewListener listener, int id) {
		gestures.listener = listener;
		listId = id;
		showRefreshTime();
	}

	public void stopRefresh() {
		if (gestures.pullRefreshing) {
			refreshFinished();
			gestures.resetHeaderHeight(gestures.headerViewContent.getHeight());
		}
	}

	public void stopLoadMore() {
		gestures.stopLoadMore();
	}

	public void startLoadMore() {
		gestures.startLoadMore();
	}

	/**
	 * 显示头部的加载状态，不触发刷新
	 */
	public void showProgressTitle() {
		gestures.pullRefreshing = true;
		gestures.headerView.setState(2);
		gestures.headerView.resetHeight();
	}

	/**
	 * 结束加载状态并立即收起头部
	 */
	public void hideProgressTitle() {
		refreshFinished();
		gestures.collapseHeader();
	}

	private void refreshFinished() {
		if (gestures.pullRefreshing) {
			preferences().edit().putLong("updated_at" + listId, System.currentTimeMillis()).commit();
		}
		gestures.pullRefreshing = false;
		gestures.headerView.setState(0);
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

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gestures.onTouchEvent(ev, gestures.headerViewContent.getHeight());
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
