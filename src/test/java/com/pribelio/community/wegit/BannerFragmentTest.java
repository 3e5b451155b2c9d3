/*
 * Tests for the banner carousel on the find tab, run against a local CommunityServer that
 * TestServer starts before each test and stops after it. The find tab is hosted in a bare
 * FragmentActivity. The tests wait until the banner images reach the shared ImageCache, then move
 * the main looper's clock forward to check auto-scrolling, opening a banner's link, and that
 * scrolling stops once the host is destroyed.
 */
package com.pribelio.community.wegit;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pribelio.base.image.ImageCache;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.activity.FindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest {
	private CommunityServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// ImageCache is a process-wide singleton and its size is the load signal, so entries left
		// by a previous test would satisfy size() == 2 before anything downloads.
		ImageCache.getInstance().evictAll();
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/**
	 * Any small valid PNG works, because the client only needs to decode it into a bitmap.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private FragmentActivity findTab() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so findViewById on the next line already
		// finds the pager.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindActivity()).commitNow();
		return host;
	}

	@Test
	public void bannersLoadWithImagesScrollByThemselvesAndOpenTheirUrl() throws Exception {
		server.addBanner(png(), "http://a.example/one");
		server.addBanner(png(), "b.example/two");
		FragmentActivity host = findTab();
		ViewPager pager = (ViewPager) host.findViewById(R.id.gg_viewpager);
		// Images are fetched off the main thread, so the test polls until both are decoded and
		// cached.
		await(() -> ImageCache.getInstance().size() == 2);
		assertEquals(2, pager.getAdapter().getCount());
		// The banner is the first child fragment of the find tab's first fragment.
		BannerFragment banner = (BannerFragment) host.getSupportFragmentManager().getFragments().get(0)
				.getChildFragmentManager().getFragments().get(0);
		ImageView second = (ImageView) banner.views.get(1);
		// The second page shows the very bitmap cached under the server's image path for the
		// second banner, not a second decoded copy.
		assertSame(ImageCache.getInstance().get("http://www.community-app.example/Community/Find/gg2.jpg"),
				((BitmapDrawable) second.getDrawable()).getBitmap());

		// 3000 ms of looper time is taken to cover at least one auto-scroll step, moving the pager
		// from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, pager.getCurrentItem());

		second.performClick();
		Intent open = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://b.example/two", open.getDataString());
	}

	@Test
	public void bannersStopScrollingWhenTheAppCloses() throws Exception {
		server.addBanner(png(), "http://a.example/one");
		server.addBanner(png(), "b.example/two");
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
		c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindActivity()).commitNow();
		ViewPager pager = (ViewPager) c.get().findViewById(R.id.gg_viewpager);
		// Only the adapter is awaited here, because this test does not depend on the images.
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		BannerFragment banner = (BannerFragment) c.get().getSupportFragmentManager().getFragments().get(0)
				.getChildFragmentManager().getFragments().get(0);
		// With the timer left running, 9000 ms of looper time would advance currentIndex several
		// times, so a value still at 0 shows the scrolling was stopped.
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
		assertEquals(0, banner.currentIndex);
	}

	@Test
	public void noBannersLeaveThePagerEmptyAndStill() throws Exception {
		FragmentActivity host = findTab();
		ViewPager pager = (ViewPager) host.findViewById(R.id.gg_viewpager);
		// With no banners the adapter is still set, with zero pages, and idling then shows that no
		// scroll step moves the pager.
		await(() -> pager.getAdapter() != null);
		assertEquals(0, pager.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(0, pager.getCurrentItem());
	}
}
