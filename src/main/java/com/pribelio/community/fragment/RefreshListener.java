/*
 * Connects the swipe gesture to PersonalInfoFragment.stopRefreshIfOffline, so a pull ends at once
 * only when no network is available.
 */
package com.pribelio.community.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PersonalInfoFragment owner;

    RefreshListener(PersonalInfoFragment personalInfoFragment) {
        this.owner = personalInfoFragment;
    }

    @Override
    public void onRefresh() {
        owner.stopRefreshIfOffline();
    }
}
