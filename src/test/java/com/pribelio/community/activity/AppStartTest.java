package com.pribelio.community.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.app.AppPreferences;
import com.pribelio.base.app.ConfigManager;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.community.R;
import com.pribelio.community.parser.*;
import com.pribelio.community.service.UdpService;
import com.pribelio.guide.GuideActivity;
import com.selnevio.data.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The application's start and the launcher's ways on: guide on the first run, login without a stored user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationLoadsPropertiesPreferencesDatabaseImageLoaderAndParsers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ModelApplication);
		assertEquals("community", ConfigManager.getInstance().getProperties().getProperty("apppath"));
		assertSame(app.getSharedPreferences("community", Context.MODE_PRIVATE), AppPreferences.preferences);
		Cursor tables = DatabaseManager.getInstance().getHelper().getReadableDatabase().rawQuery(
				"SELECT name FROM sqlite_master WHERE name IN ('message', 'friends')", null);
		assertEquals(2, tables.getCount());
		tables.close();
		assertTrue(ImageLoader.getInstance().isInited());
		Class[] parsers = { FriendListParser.class, LocalFriendParser.class, MemoryPhotoParser.class,
				HistoryLocationParser.class, UserInfoParser.class, ListenFriendParser.class,
				AnonymityMessageParser.class, SearchFriendParser.class };
		for (Class parser : parsers) {
			String type = ((RawParser) parser.newInstance()).getType();
			assertTrue(type, parser.isInstance(RawParserFactory.getInstance().getParser(type)));
		}
	}

	private static Intent splashOpens(Class next) {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("V 1.0", ((TextView) splash.findViewById(R.id.splash_version)).getText().toString());
		assertEquals(UdpService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		return intent;
	}

	@Test
	public void firstRunOpensGuideWhoseStartButtonOpensLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, splashOpens(GuideActivity.class)).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.iv_start_weibo).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunWithoutStoredUserOpensLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		splashOpens(LoginActivity.class);
	}
}
