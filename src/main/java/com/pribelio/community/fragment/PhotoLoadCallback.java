package com.pribelio.community.fragment;

import com.pribelio.base.widget.XListViewListener;

class PhotoLoadCallback implements XListViewListener {

    final PhotoListFragment fragment;

    PhotoLoadCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * onLoadMore loads with more set to true; onRefresh loads with more set to false. Both use the
     * progress title.
     */
    @Override
    public void onLoadMore() {
        fragment.loadData(true, true);
    }

    @Override
    public void onRefresh() {
        fragment.loadData(true, false);
    }
}
