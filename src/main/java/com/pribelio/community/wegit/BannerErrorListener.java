package com.pribelio.community.wegit;

import com.a.a.ab;
import com.a.a.v;

class BannerErrorListener implements v {
    final BannerFragment banner;

    BannerErrorListener(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void a(ab error) {
        this.banner.timerHandler.sendEmptyMessage(1);
    }
}
