/*
 * Scrolls PersonalInfoFragment's scrollView to the top. stopRefreshing posts it after clearing the
 * refresh indicator.
 */
package com.pribelio.community.fragment;

import android.view.View;

class ScrollToTopRunnable implements Runnable {

    final PersonalInfoFragment owner;

    ScrollToTopRunnable(PersonalInfoFragment personalInfoFragment) {
        this.owner = personalInfoFragment;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_UP);
    }
}
