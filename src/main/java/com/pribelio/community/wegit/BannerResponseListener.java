package com.pribelio.community.wegit;

import com.a.a.w;
import com.pribelio.community.message.BaseMessage;
import com.pribelio.community.message.GgMessage;

class BannerResponseListener implements w<BaseMessage> {
    final BannerFragment banner;

    BannerResponseListener(BannerFragment fragment) {
        this.banner = fragment;
    }

    @Override
    public void a(BaseMessage response) {
        this.banner.bannerData = (GgMessage) response;
        this.banner.timerHandler.sendEmptyMessage(0);
    }
}
