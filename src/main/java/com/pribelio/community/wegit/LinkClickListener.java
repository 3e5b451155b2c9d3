/*
 * Opens a banner item's link in any app that handles a VIEW intent for its URI. Any exception is
 * logged under the fragment's log tag instead of propagating.
 */
package com.pribelio.community.wegit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pribelio.base.log.Logger;
import com.pribelio.community.message.GgItem;

class LinkClickListener implements View.OnClickListener {
    final BannerFragment banner;
    private final GgItem item;

    LinkClickListener(BannerFragment fragment, GgItem item) {
        this.banner = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Covers cases such as no app handling the intent or a null url from the item.
        try {
            Uri uri = Uri.parse(this.item.getUrl());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.banner.startActivity(intent);
        } catch (Exception e) {
            Logger.log(this.banner.logTag, e.toString());
        }
    }
}
