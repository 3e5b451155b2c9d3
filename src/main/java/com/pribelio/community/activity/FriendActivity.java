/*
 * Shows the friend list tab on top of TitleBarFragment. initContent inflates the list, and
 * initTitleBar(View) then creates the content observer and registers a "friend_ret" receiver. It
 * also configures a pull-to-refresh SwipeListView with a FriendAdapter and starts a load. The
 * content observer on CHANGE_URI is registered once the view is in place, and onDestroy
 * unregisters both the receiver and the observer. loadFriends, showLoadingState and resetFriends
 * are the hooks through which the callbacks, handler and receiver drive reloading.
 */
package com.pribelio.community.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.pribelio.base.widget.SwipeListView;
import com.pribelio.community.R;
import com.pribelio.community.adapter.FriendAdapter;
import com.pribelio.community.fragment.TitleBarFragment;
import com.pribelio.community.model.RemoteFriendAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友界面
 * 
 */
public class FriendActivity extends TitleBarFragment {

	public static final Uri CHANGE_URI = Uri.parse("content://observer/change");
	public static final Uri LISTEN_CHANGE_URI = Uri
			.parse("content://observer/listenchange");

	@SuppressWarnings("rawtypes")
	FriendAdapter friendAdapter;
	@SuppressWarnings("rawtypes")
	List friends = new ArrayList();
	SwipeListView friendList;
	FriendDataObserver friendObserver;

	/**
	 * When first is true, the list's own progress header is shown; otherwise startLoading is used.
	 * In both cases the adapter is refreshed, filtered to GetFriend, given a new callback and
	 * cleared.
	 */
	void loadFriends(boolean first) {
		if (first) {
			friendList.showProgressTitle();
		} else {
			startLoading();
		}

		friendAdapter.refresh();
		friendAdapter.setFilter(RemoteFriendAction.GetFriend);
		friendAdapter.setDataListener(new FriendLoadCallback(this));
		friendAdapter.clear();
	}

	/**
	 * Switches between the loading view and the list so that exactly one of them is visible.
	 */
	void showLoadingState(boolean loading) {
		if (loading) {
			this.getLoadingView().setVisibility(View.VISIBLE);
		} else {
			this.getLoadingView().setVisibility(View.GONE);
		}
		if (loading) {
			friendList.setVisibility(View.GONE);
		} else {
			friendList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gives this fragment a new empty list; the adapter's own data is not touched here.
	 */
	void resetFriends() {
		friends = new ArrayList();
	}

	Handler handler = new FriendHandler(this);

	protected void initTitleBar() {
		titleView.setText("朋友");
		rightButton.setText("添加");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.getBackground().setAlpha(0);
		rightButton.setOnClickListener(new AddFriendClickListener(this));
		backButton.setVisibility(View.INVISIBLE);
		leftButton.setVisibility(View.GONE);
		friendList.setOnItemClickListener(new FriendItemClickListener(this));
	}

	@Override
	protected void initContent(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.friendlist_activity, null);
		friendList = (SwipeListView) view.findViewById(R.id.friendlist_list);
		initTitleBar(view);
		initTitleBar();
		addContentView(view);
		FragmentActivity fragmentActivity = (FragmentActivity) getActivity();
		ContentResolver cr = fragmentActivity.getContentResolver();
		cr.registerContentObserver(CHANGE_URI, true, friendObserver);
	}

	protected void initTitleBar(View v) {
		friendObserver = new FriendDataObserver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("friend_ret");
		// This receiver is unregistered in onDestroy, which keeps the register and unregister
		// calls paired.
		context.registerReceiver(receiver, filter);
		friendList.setPullRefreshEnable(true);
		friendList.setPullLoadEnable(false);
		friendList.setCacheColorHint(Color.parseColor("#00000000"));
		friendList.setFadingEdgeLength(0);
		friendList.setDivider(null);
		friendList.setXListViewListener(new FriendRefreshCallback(this), 58234);
		friendAdapter = new FriendAdapter(getActivity(),
				RemoteFriendAction.GetFriend);
		friendList.setAdapter(friendAdapter);
		// The initial load uses false, so it shows the fragment's loading view rather than the
		// list header.
		loadFriends(false);
	}

	private BroadcastReceiver receiver = new FriendStatusReceiver(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both the receiver and the CHANGE_URI observer are released here, matching their
		// registration in initTitleBar(View) and initContent.
		context.unregisterReceiver(receiver);
		context.getContentResolver().unregisterContentObserver(friendObserver);
	}
}
