/*
 * Walks the app from its launcher activity the way a user would. Each screen is built from the
 * intent the previous one started, its visible texts are printed, and the activity it starts next
 * is followed, for at most five screens. On the guide screen, the test pages to the last page and
 * clicks the start button. The walk must pass SplashActivity, GuideActivity and LoginActivity in
 * that order.
 */
package com.pribelio.community;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribelio.guide.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity with the server's
 * replacement running, prints the texts each screen shows and follows the activity it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/**
	 * Prints the text of each shown, on-screen TextView, or its hint when the text is empty, then
	 * recurses into children. A hidden or off-screen view returns before the recursion, so its
	 * whole subtree is skipped.
	 */
	private static void print(View view) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	@Test
	public void startsTheLauncherAndPrintsEachScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry. The loop ends when a screen starts
		// nothing or after five screens, so screens that keep starting others cannot loop without
		// end.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		List<String> reached = new ArrayList<String>();
		while (intent != null && reached.size() < 5) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			if (screen instanceof GuideActivity) {
				// the user pages to the last page, which holds the start button
				((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3, false);
			}
			// Lets work the screen posts within half a second run before its texts are printed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			reached.add(screen.getClass().getSimpleName());
			System.out.println("Screen " + reached.size() + ": " + screen.getClass().getName());
			print(screen.getWindow().getDecorView());
			// The click comes after printing, so the printed texts are those of the guide's last
			// page.
			if (screen instanceof GuideActivity) {
				screen.findViewById(R.id.iv_start_weibo).performClick();
			}
			// A further second of looper time lets a delayed start of the next activity happen
			// before it is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Returns the intent this screen started, or null, which ends the walk.
			intent = shadowOf(screen).getNextStartedActivity();
		}
		assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "LoginActivity"), reached);
	}
}
