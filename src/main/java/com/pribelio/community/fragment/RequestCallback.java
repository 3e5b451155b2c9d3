/*
 * Ends a ListPageFragment load. Errors hide the progress title, stop the refresh and call
 * showError(true). Completion hides the progress title and loading view and tells the adapter its
 * data changed.
 */
package com.pribelio.community.fragment;

import com.pribelio.base.request.RequestListener;

class RequestCallback implements RequestListener {
    final ListPageFragment fragment;

    RequestCallback(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        fragment.listView.hideProgressTitle();
        fragment.listView.stopRefresh();
        fragment.showError(true);
    }

    @Override
    public void onComplete() {
        fragment.listView.hideProgressTitle();
        fragment.stopLoading();
        fragment.adapter.notifyDataSetChanged();
    }
}
