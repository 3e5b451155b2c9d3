/*
 * Handles a successful banner request by storing the response, cast to GgMessage, on the fragment.
 * It then sends message 0 so BannerHandler builds the pages.
 */
package com.pribelio.community.wegit;

import com.android.volley.Response.Listener;
import com.pribelio.community.message.BaseMessage;
import com.pribelio.community.message.GgMessage;

class BannerResponseListener implements Listener<BaseMessage> {
    final BannerFragment banner;

    BannerResponseListener(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void onResponse(BaseMessage response) {
        this.banner.bannerData = (GgMessage) response;
        this.banner.timerHandler.sendEmptyMessage(0);
    }
}
