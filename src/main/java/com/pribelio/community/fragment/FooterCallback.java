package com.pribelio.community.fragment;

import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.widget.XListViewListener;

class FooterCallback implements XListViewListener {

    final ListPageFragment fragment;

    FooterCallback(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // On refresh, load again if online; otherwise only drop the progress title so
        // it is not left showing.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadData(true);
        } else {
            fragment.listView.hideProgressTitle();
        }
    }

}
