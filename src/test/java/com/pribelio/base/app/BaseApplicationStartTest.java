/*
 * Runs BaseApplication's start sequence through TestApplication and checks what it leaves behind:
 * the order of the init hooks, the shared instance and context, the loaded properties, the
 * preferences file and the start-time counter that a screen's pause adds to. A second test checks
 * that a screen closed by finish() rather than the back button is gone from the ActivityManager
 * stack once destroyed.
 */
package com.pribelio.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.pribelio.base.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseApplicationStartTest {

	/**
	 * A BaseActivity with every init hook empty, so only the base class's own lifecycle work runs.
	 * ActivityManagerTest reuses it.
	 */
	public static class Screen extends BaseActivity {
		protected void initParams() {}
		protected void initView() {}
		protected void initListener() {}
		protected void initData() {}
		protected void initEvents() {}
		protected void releaseResources() {}
	}

	@Test
	public void startsInOrderAndKeepsPreferencesNamedByTheProperties() {
		TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
		// TestApplication's overrides fill this list as BaseApplication calls them, so the
		// assertion pins the order the base class calls its hooks in. initCustom, where the
		// properties and preferences are loaded, comes right after the logger.
		assertEquals(Arrays.asList("preferences", "logger", "custom", "imageLoader", "config",
				"appHelper", "after"), app.steps);
		assertSame(app, BaseApplication.getInstance());
		assertSame(app, BaseApplication.context);
		assertEquals("community", AppConfig.getInstance().getProperties().getProperty("appname"));
		assertEquals(app.getResources().getDisplayMetrics().density, AppHelper.density, 0);

		// preferences live in the file named by "appname"
		AppPreferences.getInstance().putString("user", "u1");
		assertEquals("u1", app.getSharedPreferences("community", Context.MODE_PRIVATE)
				.getString("user", null));

		// each pause adds the whole seconds shown since the last resume
		AppStartTime.setStartTime(100);
		ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
		// Setting resumeTime 65500 ms back gives 65 whole seconds, and 100 + 65 = 165. The extra
		// 500 ms is dropped, which also absorbs the time the test itself takes before pause.
		screen.get().resumeTime = System.currentTimeMillis() - 65500;
		screen.pause();
		assertEquals(165, AppStartTime.getStartTime());
	}

	@Test
	public void aScreenFinishedWithoutTheBackButtonLeavesTheStack() {
		ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
		assertSame(screen.get(), ActivityManager.getInstance().getTopActivity());
		screen.get().finish();
		// The stack is checked only after the lifecycle is driven to destroy, because finish()
		// does not go through onBackPressed.
		screen.pause().stop().destroy();
		assertNotSame(screen.get(), ActivityManager.getInstance().getTopActivity());
	}
}
