/*
 * A Robolectric test of the first-run guide pager, run under a plain Application instead of the
 * one the manifest declares. It starts GuideActivity with Next as the class to open afterwards,
 * then checks the page count, the dot indicators, the stored first-run flag and the activity the
 * start button launches.
 */
package com.pribelio.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.pribelio.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideActivityTest {

	/**
	 * An empty activity, so the started intent can be checked by class name without building any
	 * real screen.
	 */
	public static class Next extends Activity {
	}

	@Test
	public void fourPagesWithDotsAndStartButtonOpensNextClass() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
				.putExtra("nextclass", Next.class);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll);
		assertEquals(4, pager.getAdapter().getCount());
		// The dot of the current page is disabled and the others enabled, so page 0 is shown
		// first.
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(3).isEnabled());

		pager.setCurrentItem(3, false);
		// The page change callback that swaps the dots' enabled state runs on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(3).isEnabled());

		guide.findViewById(R.id.iv_start_weibo).performClick();
		// The default passed is true, so reading false proves the button stored the flag.
		assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
		assertEquals(Next.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
