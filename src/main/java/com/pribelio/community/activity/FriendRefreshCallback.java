package com.pribelio.community.activity;

import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.widget.XListViewFooterController;

class FriendRefreshCallback implements XListViewFooterController {
    final FriendActivity activity;

    FriendRefreshCallback(FriendActivity paramFriendActivity) {
        this.activity = paramFriendActivity;
    }

    public void hide() {
        if (NetworkUtils.isNetworkAvailable(this.activity.getActivity()))
            this.activity.loadFriends(true);
        else
            this.activity.friendList.hiddenProgressTitle();

    }

    public void show() {
    }
}
