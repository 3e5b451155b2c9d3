/*
 * Retry handler for a ListPageFragment's error view. With the network available, it shows the
 * loading view, hides the error view and reloads with the progress title. When offline, a click
 * does nothing.
 */
package com.pribelio.community.fragment;

import android.view.View;

import com.pribelio.base.util.NetworkUtils;

class RetryClickListener implements View.OnClickListener {

    final ListPageFragment fragment;

    RetryClickListener(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity())){
            fragment.startLoading();
            fragment.getErrorView().setVisibility(View.GONE);
            fragment.loadData(true);
        }
    }

}
