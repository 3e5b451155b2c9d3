/*
 * Moves the banner pager one page forward and reposts itself on the fragment's handler so the
 * pages advance in a loop every intervalMs. It reads and writes the fragment's currentIndex,
 * views, bannerPager and scroller directly.
 */
package com.pribelio.community.wegit;

class AutoScrollTask implements Runnable {
    final BannerFragment banner;

    AutoScrollTask(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void run() {
        // The loop ends here because the task is not reposted once the fragment has no view or
        // fewer than two pages; a later post is needed to restart it.
        if (this.banner.getView() != null && this.banner.views != null && this.banner.views.size() > 1) {
            this.banner.currentIndex = this.banner.currentIndex + 1;
            // Wraps past the end, e.g. with 3 views an index of 2 becomes 3 and then 0.
            if (this.banner.currentIndex >= this.banner.views.size()) {
                this.banner.currentIndex = 0;
            }

            this.banner.bannerPager.setCurrentItem(this.banner.currentIndex);
            // Sets the duration after the move: landing on the last page sets 100, any other page
            // sets 500.
            if (this.banner.currentIndex == this.banner.views.size() - 1) {
                this.banner.scroller.setDuration(100);
            } else {
                this.banner.scroller.setDuration(500);
            }

            this.banner.handler.postDelayed(this.banner.scrollTask, this.banner.intervalMs);
        }
    }
}
