/*
 * Opens every activity in the app's manifest, one after another, with a logged-in user and the
 * server's replacement running. It fails with a list of the activities that threw or showed no
 * content view. setUp prepares what several screens expect: a bound offline-map service, a current
 * table item and a small JPEG on disk. extras supplies the intent extras each activity reads on
 * start.
 */
package com.pribelio.community;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.pribelio.community.activity.LoginActivity;
import com.pribelio.community.fragment.ModifyInfo;
import com.pribelio.community.model.Friend;
import com.pribelio.community.service.OfflineMapDownService;
import com.pribelio.table.TableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens for a stored user with the extras its callers give it, and shows a content view. */
@RunWith(RobolectricTestRunner.class)
public class EveryActivityOpensTest {

	/**
	 * The field is static so the static extras helper can put its path into intents; setUp
	 * rewrites it before each test.
	 */
	private static File photo;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh server with this user registered and stored in UserSettings as
		// logged in, so screens open as they would for that user.
		TestServer.startAs("zhang01", "secret1", "张三");
		Application app = RuntimeEnvironment.getApplication();
		// Binding to OfflineMapDownService hands back the binder of a service created here, so
		// activities that bind to it get a connection.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineMapDownService.class),
				Robolectric.buildService(OfflineMapDownService.class).create().get().onBind(null));
		// Makes the "POINT" item of the loaded tables current, for screens that read the current
		// table.
		TableData.setCurrent(TableData.findItem(TableData.loadItems(app), "POINT"));
		photo = new File(app.getCacheDir(), "photo.jpg");
		// Writes an 8 by 8 JPEG to the cache directory, for the screens given a photo path.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/**
	 * Matches on the class name after its last dot, so a fully qualified "...ChatActivity" becomes
	 * "ChatActivity", and adds the extras that activity reads. Unlisted activities get the intent
	 * unchanged. The Friend and ModifyInfo objects are built on every call, used or not.
	 */
	private static Intent extras(String name, Intent intent) {
		Friend friend = new Friend();
		friend.setUserId("li02");
		friend.setName("李四");
		ModifyInfo info = new ModifyInfo();
		info.section = 48;
		info.index = 1;
		info.key = "name";
		info.value = "张三";
		switch (name.substring(name.lastIndexOf('.') + 1)) {
		case "GuideActivity": return intent.putExtra("nextclass", LoginActivity.class);
		case "EditTextActivity": return intent.putExtra("type", 11).putExtra("title", "RX").putExtra("value", "1");
		case "ListSelectActivity": return intent.putExtra("name", "BZ").putExtra("value", "").putExtra("title", "BZ");
		case "MyPhotoActivity": return intent.putExtra("name", "POINT");
		case "ChatActivity": case "FriendInfoActivity": return intent.putExtra("friend", friend);
		case "PersonalModifyActivity": return intent.putExtra("modify_info", info);
		case "CropImageActivity": return intent.putExtra("type", "camera").putExtra("path", photo.getPath());
		case "WebViewActivity": return intent.putExtra("url", "http://www.community.example");
		case "StandardImageXML": return intent.putExtra("path", photo.getPath());
		default: return intent;
		}
	}

	@Test
	public void everyManifestActivityOpens() throws Exception {
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.pribelio.community", PackageManager.GET_ACTIVITIES).activities;
		// A minimum count means an empty or unread activity list cannot let the test pass with
		// nothing opened.
		assertTrue(activities.length > 20);
		List<String> failures = new ArrayList<String>();
		for (ActivityInfo info : activities) {
			// Each activity runs inside its own try, so one failure is recorded and the remaining
			// activities still open.
			try {
				Intent intent = extras(info.name, new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name));
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
				// Gives work posted during creation half a second of looper time before the
				// content view is checked.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
				// An empty content root means the activity never set a content view.
				if (content.getChildCount() == 0) {
					failures.add(info.name + ": no content view");
				}
				// Each activity is driven to destroy before the next opens, so screens do not pile
				// up.
				controller.pause().stop().destroy();
			} catch (Throwable t) {
				t.printStackTrace();
				failures.add(info.name + ": " + t);
			}
		}
		// Comparing with an empty list makes a failure print every failing activity at once.
		assertEquals(new ArrayList<String>(), failures);
	}
}
