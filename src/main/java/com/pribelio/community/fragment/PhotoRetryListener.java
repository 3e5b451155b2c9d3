package com.pribelio.community.fragment;

import android.view.View;

import com.pribelio.base.util.NetworkUtils;

class PhotoRetryListener implements View.OnClickListener {
    final PhotoListFragment fragment;

    PhotoRetryListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Online, this hides the error view and loads the list again. Offline, a toast asks the
        // user to check the connection.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.loadData(true, false);
        } else {
            fragment.showToast("请检查网络连接");
        }
    }
}
