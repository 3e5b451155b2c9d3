package com.pribelio.community.fragment;

class ScrollToTopRunnable implements Runnable {

    final PersonalInfoFragment owner;

    ScrollToTopRunnable(PersonalInfoFragment personalInfoFragment) {
        this.owner = personalInfoFragment;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP, which scrolls to the top.
        owner.scrollView.fullScroll(33);
    }
}
