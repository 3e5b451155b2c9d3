/*
 * Handles a failed banner request by sending message 1 to the fragment's timer handler, whose
 * switch in BannerHandler acts only on message 0.
 */
package com.pribelio.community.wegit;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class BannerErrorListener implements ErrorListener {
    final BannerFragment banner;

    BannerErrorListener(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.banner.timerHandler.sendEmptyMessage(1);
    }
}
