/*
 * Receives a banner image that was not in the cache, stores it in the shared cache and shows it in
 * the ImageView built for that item.
 */
package com.pribelio.community.wegit;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pribelio.base.image.ImageCache;
import com.pribelio.base.image.ImageCallback;
import com.pribelio.community.message.GgItem;

class BannerImageCallback implements ImageCallback {
    final BannerFragment banner;
    private final ImageView imageView;
    private final GgItem item;

    BannerImageCallback(BannerFragment fragment, GgItem item, ImageView imageView) {
        this.banner = fragment;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(String url, Bitmap image) {
        // Caches under the item's src rather than the url argument, so it matches the key
        // loadBanners looks up next time.
        ImageCache.getInstance().put(this.item.getSrc(), image);
        this.imageView.setImageBitmap(image);
    }
}
