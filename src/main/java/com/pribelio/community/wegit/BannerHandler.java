/*
 * Runs on timerHandler and turns message 0 from a successful banner response into loading the
 * pages and scheduling the first timed page step after intervalMs.
 */
package com.pribelio.community.wegit;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final BannerFragment banner;

    BannerHandler(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.banner.loadBanners();
                this.banner.handler.postDelayed(this.banner.scrollTask, this.banner.intervalMs);
                break;
        }
    }
}
