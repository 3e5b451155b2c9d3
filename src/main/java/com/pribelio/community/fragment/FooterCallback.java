package com.pribelio.community.fragment;

import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.widget.XListViewFooterController;

class FooterCallback implements XListViewFooterController {

    final ListPageFragment fragment;

    FooterCallback(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // When the footer hides, load again if online; otherwise only drop the progress title so
        // it is not left showing.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadData(true);
        } else {
            fragment.listView.hiddenProgressTitle();
        }
    }

}
