package com.pribelio.community.fragment;

import com.pribelio.base.widget.XListViewFooterController;

class PhotoLoadCallback implements XListViewFooterController {

    final PhotoListFragment fragment;

    PhotoLoadCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * show loads with more set to true; hide loads with more set to false. Both use the progress
     * title.
     */
    @Override
    public void show() {
        fragment.loadData(true, true);
    }

    @Override
    public void hide() {
        fragment.loadData(true, false);
    }
}
