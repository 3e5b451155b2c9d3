/*
 * Pull-to-refresh listener for FriendActivity's list. A refresh reloads friends when the network
 * is available and otherwise only hides the progress title. Load-more does nothing.
 */
package com.pribelio.community.activity;

import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.widget.XListViewListener;

class FriendRefreshCallback implements XListViewListener {
    final FriendActivity activity;

    FriendRefreshCallback(FriendActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this.activity.getActivity()))
            this.activity.loadFriends(true);
        else
            this.activity.friendList.hideProgressTitle();

    }

    public void onLoadMore() {
    }
}
