/*
 * Checks that the application's ActivityManager tracks screens as they are created and drops them
 * as they finish. Two Screen instances are built; the back button removes the top one, and
 * finishAllActivities finishes the rest and leaves no top activity.
 */
package com.pribelio.base.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pribelio.base.app.BaseApplicationStartTest.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ActivityManagerTest {

	@Test
	public void keepsCreatedActivitiesAndFinishesThemAll() {
		ActivityManager manager = BaseApplication.getInstance().getActivityManager();
		// Empties the shared manager first, so the top-activity assertions below see only the two
		// screens built here.
		manager.finishAllActivities();
		Screen first = Robolectric.buildActivity(Screen.class).setup().get();
		Screen second = Robolectric.buildActivity(Screen.class).setup().get();
		assertSame(second, manager.getTopActivity());

		second.onBackPressed();
		assertTrue(second.isFinishing());
		assertSame(first, manager.getTopActivity());

		manager.finishAllActivities();
		assertTrue(first.isFinishing());
		assertNull(manager.getTopActivity());
	}
}
