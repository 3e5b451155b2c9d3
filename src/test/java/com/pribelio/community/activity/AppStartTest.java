/*
 * Checks the application's start-up work and its launcher entries in Robolectric, without a peer
 * or test server. One test inspects the configuration, preferences, database tables, image loader
 * and parser factory the application prepares. One test runs the splash screen with the first-run
 * flag cleared. One test lists the package's launcher activities.
 */
package com.pribelio.community.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.app.AppPreferences;
import com.pribelio.base.app.ConfigManager;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.community.R;
import com.pribelio.community.parser.*;
import com.pribelio.community.service.UdpService;
import com.selnevio.data.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The application's start, and the launcher's way on to login without a stored user (the first run's way through the guide: StartAppTest). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationLoadsPropertiesPreferencesDatabaseImageLoaderAndParsers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ModelApplication);
		// The loaded configuration must give community as its apppath property.
		assertEquals("community", ConfigManager.getInstance().getProperties().getProperty("apppath"));
		// assertSame: AppPreferences must hold the very instance the app returns for the community
		// file in private mode.
		assertSame(app.getSharedPreferences("community", Context.MODE_PRIVATE), AppPreferences.preferences);
		// sqlite_master is queried for both table names, so a count of 2 means both tables exist
		// and a lower count means one is missing.
		Cursor tables = DatabaseManager.getInstance().getHelper().getReadableDatabase().rawQuery(
				"SELECT name FROM sqlite_master WHERE name IN ('message', 'friends')", null);
		assertEquals(2, tables.getCount());
		tables.close();
		assertTrue(ImageLoader.getInstance().isInited());
		Class[] parsers = { FriendListParser.class, LocalFriendParser.class, MemoryPhotoParser.class,
				HistoryLocationParser.class, UserInfoParser.class, ListenFriendParser.class,
				AnonymityMessageParser.class, SearchFriendParser.class };
		// Each parser is created only to read its type, and the factory must map that type back to
		// an instance of the same class. Two parsers sharing a type would fail here, and
		// newInstance needs a public no-argument constructor on each of them.
		for (Class parser : parsers) {
			String type = ((RawParser) parser.newInstance()).getType();
			assertTrue(type, parser.isInstance(RawParserFactory.getInstance().getParser(type)));
		}
	}

	@Test
	public void laterRunWithoutStoredUserOpensLogin() {
		// Clearing isFirstIn sends the splash down the later-run path, and commit writes it
		// synchronously before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("V 1.0", ((TextView) splash.findViewById(R.id.splash_version)).getText().toString());
		// The UDP service is checked before the looper is advanced, so it must start as soon as
		// the splash is created.
		assertEquals(UdpService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
		// Login is checked only after one second of looper time, which lets the splash's delayed
		// step run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launcherShowsTheAppAndEachGisTool() {
		Application app = RuntimeEnvironment.getApplication();
		Set<String> shown = new HashSet<String>();
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0)) {
			// Keeps the simple class name after the last dot, so the set is compared without
			// package names and a repeated entry counts once.
			shown.add(info.activityInfo.name.substring(info.activityInfo.name.lastIndexOf('.') + 1));
		}
		// Set equality means both an extra launcher entry and a missing one fail the test.
		assertEquals(new HashSet<String>(Arrays.asList("SplashActivity", "MyGps", "Frm_data", "CoorActivity",
				"SetGpsFormatActivity", "JianGeActivity", "Myset", "MyTablePhotoActivity")), shown);
	}
}
