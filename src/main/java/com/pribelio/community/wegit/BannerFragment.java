/*
 * Shows a paging strip of banner images fetched from a server and advances it on a timer.
 * onCreateView sets up the pager, page list and handler, then queues a GET request. On success the
 * response listener stores the parsed GgMessage and sends message 0 to timerHandler. BannerHandler
 * then calls loadBanners, which builds one clickable ImageView per item, and starts AutoScrollTask
 * on handler. currentIndex is shared between the page listener and AutoScrollTask, so swipes by
 * hand and timed steps move the same position.
 */
package com.pribelio.community.wegit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.android.volley.Request;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.image.ImageCache;
import com.pribelio.base.image.ImageLoader;
import com.pribelio.community.R;
import com.pribelio.community.adapter.ViewPagerAdapter;
import com.pribelio.community.message.GgItem;
import com.pribelio.community.message.GgMessage;
import com.pribelio.community.message2.MessageRequest;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private ViewPagerAdapter adapter;
    ViewPager bannerPager;
    private Context context;
    Handler handler;
    private ImageLoader imageLoader;
    List views;
    /**
     * Delay in milliseconds between timed page steps, used for the first post and for every
     * repost.
     */
    int intervalMs = 3000;
    GgMessage bannerData;
    /**
     * Page shown now; written by onPageSelected and by AutoScrollTask, and read by AutoScrollTask
     * to pick the next page.
     */
    int currentIndex = 0;
    /**
     * Set only in loadBanners, once the reflection step installs it; AutoScrollTask changes its
     * duration.
     */
    DurationScroller scroller;
    String logTag = "Fragment_gg";
    Runnable scrollTask = new AutoScrollTask(BannerFragment.this);
    final private int startValue = 0;
    final private int stepValue = 1;
    Handler timerHandler = new BannerHandler(BannerFragment.this);

    public BannerFragment() {}

    @Override
    public void onPageSelected(int position) {
        // Keeps the timed loop continuing from the page the user swiped to rather than from the
        // old index.
        currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    final void loadBanners() {
        if (bannerData != null) {
            // Expects getItems to return an ArrayList of GgItem; each item becomes one page, in
            // list order.
            for (GgItem item : (ArrayList<GgItem>) bannerData.getItems()) {
                ImageView imageView = new ImageView(context);
                // The cache is keyed by the item's src; a hit shows the bitmap at once, and a miss
                // loads it later through BannerImageCallback, which stores it under the same key.
                Bitmap bitmap = (Bitmap) ImageCache.getInstance().get(item.getSrc());

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    try {
                        imageLoader.load(context, item.getSrc(), new BannerImageCallback(BannerFragment.this, item, imageView));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                // Each page opens its own item's link when tapped.
                imageView.setOnClickListener(new LinkClickListener(BannerFragment.this, item));
                views.add(imageView);
            }

            // The adapter is built only after every item's view is in the list, so the pager gets
            // all pages at once.
            adapter = new ViewPagerAdapter(views);
            bannerPager.setAdapter(adapter);
            bannerPager.setOnPageChangeListener(this);
            // Swap the pager's internal scroller so the page-switch duration can be controlled
            try {
                // Reads ViewPager's private mScroller field by reflection; if any step throws, the
                // trace is printed and the pager keeps its own scroller.
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                scroller = new DurationScroller(bannerPager.getContext(), new AccelerateInterpolator());
                scrollerField.set(bannerPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored so that loadBanners can create ImageViews and start image loads.
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_gg, null);
        this.bannerPager = (ViewPager) view.findViewById(R.id.gg_viewpager);
        this.imageLoader = new ImageLoader();
        this.views = new ArrayList();
        this.handler = new Handler();
        // Called last because the response path uses views, handler and bannerPager, which must
        // already exist.
        requestBanners();

        return view;
    }

    private void requestBanners() {
        MessageRequest request = new MessageRequest(Request.Method.GET, "http://www.community-app.example/Community/Find/getgg.php", new BannerResponseListener(BannerFragment.this), new BannerErrorListener(BannerFragment.this));
        BaseApplication.getInstance().getRequestQueue().add(request);
    }
}
