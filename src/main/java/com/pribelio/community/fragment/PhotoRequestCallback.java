/*
 * Ends a photo load for PhotoListFragment. In both outcomes it hides the progress title and stops
 * the list's load-more and refresh states. An error goes to showError with a load-failed hint,
 * while completion also hides the loading view and refreshes the list when the adapter has data.
 */
package com.pribelio.community.fragment;

import com.pribelio.base.request.RequestListener;

import java.util.List;

class PhotoRequestCallback implements RequestListener {
    final PhotoListFragment fragment;

    PhotoRequestCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error) {
        fragment.listView.hideProgressTitle();
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.showError(false, true, "", "数据加载失败");
    }

    @Override
    public void onComplete() {
        fragment.listView.hideProgressTitle();
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.stopLoading();

        if ((List) fragment.adapter.getData() != null) {
            fragment.refreshAdapter();
        }
    }
}
