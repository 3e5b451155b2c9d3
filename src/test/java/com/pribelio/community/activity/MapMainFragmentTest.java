/*
 * Robolectric tests of the map tab's buttons, location handling, friend markers, offline-package
 * report and teardown, together with the static helpers that MapDrawingTest reuses. mapTab clears
 * the static GPS, map-type, drawing and task state, gives a fresh database, opens MainActivity and
 * switches to the map tab. fix feeds a GPS location through the shadow LocationManager, and reply
 * feeds a location response into LocationRequest. Each helper ends by idling the main looper, so
 * posted UI work has run before the assertions.
 */
package com.pribelio.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.pribelio.community.R;
import com.pribelio.community.TestSupport;
import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.model.FriendRepository;
import com.selnevio.data.CommunityDbHelper;
import com.selnevio.data.CoordinateEncoder;
import com.selnevio.draw.DrawController;
import com.selnevio.draw.DrawState;
import com.selnevio.gps.GpsData;
import com.selnevio.thjd.shuili.AppConfig;
import com.pribelio.map.overlay.MapType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MapMainFragmentTest {
	ActivityController<MainActivity> main;
	MapMainFragment map;

	@Before
	public void open() {
		// The controller is rebuilt before each test, and mapTab performs its setup.
		main = Robolectric.buildActivity(MainActivity.class);
		map = mapTab(main);
	}

	/** The map tab as the user opens it; the map's state is reset first (statics outlive a test). */
	public static MapMainFragment mapTab(ActivityController<MainActivity> main) {
		// These fields are static and keep their values from one test to the next in the same JVM,
		// so they are reset before the activity reads them.
		GpsData.longitude = GpsData.latitude = "";
		AppConfig.followLocation = false;
		AppConfig.baseMapType = MapType.NORMAL;
		DrawState.mode = 0;
		DrawState.selectedGeometry = null;
		DrawController.points.clear();
		CoordinateEncoder.taskName = "T";
		TestSupport.freshDatabase();
		// Clicking the bottom bar's map entry adds MapMainFragment, and idle lets that fragment
		// transaction run.
		main.setup().get().findViewById(R.id.main_lin_map).performClick();
		idle();
		for (Fragment f : main.get().getSupportFragmentManager().getFragments())
			if (f instanceof MapMainFragment) return (MapMainFragment) f;
		// Null here means no MapMainFragment was attached.
		return null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	BaiduMap baidu() {
		return baidu(map);
	}

	static BaiduMap baidu(MapMainFragment map) {
		// The fragment's mapView holds the Baidu MapView as its first child, and the BaiduMap is
		// taken from that.
		return ((MapView) map.mapView.getChildAt(0)).getMap();
	}

	void click(int id) {
		map.getView().findViewById(id).performClick();
	}

	void fix(double lng, double lat) {
		fix(map, lng, lat);
	}

	static void fix(MapMainFragment map, double lng, double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lng);
		l.setLatitude(lat);
		// Both the wall-clock time and the elapsed-realtime stamp are set from now, so the fix
		// carries current times.
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The location manager is taken from the fragment's hostContext and not from the test's
		// context.
		shadowOf((LocationManager) map.hostContext.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idle();
	}

	@Test
	public void zoomInAndOut() {
		float zoom = baidu().getMapStatus().zoom;
		click(R.id.map_main_zoomin);
		// One zoom-in adds 1, and two zoom-outs then leave the level 1 below where it started.
		assertEquals(zoom + 1, baidu().getMapStatus().zoom, 0.01);
		click(R.id.map_main_zoomout);
		click(R.id.map_main_zoomout);
		assertEquals(zoom - 1, baidu().getMapStatus().zoom, 0.01);
	}

	@Test
	public void myLocationCentresShowsAndHides() {
		// Without a fix the location button only shows a toast and leaves the location layer off.
		// With a fix it centres on the fix and turns the layer on, and pressing it again turns the
		// layer off.
		click(R.id.map_main_location);
		assertEquals("gps未定位", ShadowToast.getTextOfLatestToast());
		assertFalse(baidu().isMyLocationEnabled());

		fix(116.4, 39.9);
		click(R.id.map_main_location);
		assertEquals(116.4, baidu().getMapStatus().target.longitude, 1e-9);
		assertEquals(39.9, baidu().getMapStatus().target.latitude, 1e-9);
		assertTrue(baidu().isMyLocationEnabled());
		assertEquals(39.9, baidu().getLocationData().latitude, 1e-9);

		click(R.id.map_main_location);
		assertFalse(baidu().isMyLocationEnabled());
	}

	@Test
	public void mapTypeMenu() {
		click(R.id.map_main_mapType);
		assertEquals(View.VISIBLE, map.mapTypeLayout.getVisibility());
		click(R.id.map_main_mapType_satellite);
		assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baidu().getMapType());
		assertEquals("1", map.mapTypeSatelliteButton.getTag());
		assertEquals("0", map.mapTypeNormalButton.getTag());
		click(R.id.map_main_mapType_normal);
		assertEquals(BaiduMap.MAP_TYPE_NORMAL, baidu().getMapType());
		assertEquals("0", map.mapTypeSatelliteButton.getTag());
		click(R.id.map_main_mapType);
		assertEquals(View.GONE, map.mapTypeLayout.getVisibility());
	}

	/**
	 * The listen value decides whether the friend counts as one being tracked; friendsOnTheMap
	 * inserts one with 1 and one with 0.
	 */
	public static void friend(String id, int listen) {
		ContentValues cv = new ContentValues();
		cv.put("user_id", id);
		cv.put("name", "name " + id);
		cv.put("listen", listen);
		cv.put("last_location_lat", "20.5");
		cv.put("last_location_long", "100.5");
		CommunityDbHelper.getInstance(RuntimeEnvironment.getApplication()).insert("friends", cv);
	}

	public static int rows(String sql) {
		return CommunityDbHelper.getInstance(RuntimeEnvironment.getApplication()).query(sql).getCount();
	}

	static void reply(String body) {
		// The body must begin with the status code and close the code tag itself, because only the
		// end tag and the root element are added here.
		new LocationRequest(("<requestlocation><code>" + body + "<end>1</end></requestlocation>").getBytes());
		idle();
	}

	int markers() {
		int n = 0;
		for (OverlayOptions o : baidu().getOverlays())
			if (o instanceof MarkerOptions) n++;
		return n;
	}

	@Test
	public void friendsOnTheMap() {
		friend("f1", 1);
		friend("f2", 0);
		reply("200</code><friend><userid>f1</userid><latitude>30.5</latitude><longitude>114.3</longitude>"
				+ "<height>1</height><time>2026-01-01 10:00:00</time></friend><friend><userid>f2</userid>"
				+ "<latitude>31</latitude><longitude>121</longitude><height>1</height><time>2026-01-01 10:00:00</time></friend>");
		// Only f1 has listen = 1, so f2's reported position gets no marker, and the map centres on
		// f1 at longitude 114.3.
		assertEquals(1, markers());
		assertEquals(114.3, baidu().getMapStatus().target.longitude, 1e-9);

		map.hostContext.sendBroadcast(new Intent("friend_location_center")
				.putExtra("centerfriend", FriendRepository.getInstance().findFriend("f1")));
		// The centre is moved to (0, 0) first, so the check after idle shows that the broadcast
		// moved the map back to f1, at zoom 16.
		map.mapView.setCenter(new com.vividsolutions.jts.geom.Coordinate(0, 0));
		idle();
		assertEquals(114.3, baidu().getMapStatus().target.longitude, 1e-9);
		assertEquals(16, baidu().getMapStatus().zoom, 0.01);

		// A status code other than 200 shows a failure toast.
		reply("500</code>");
		assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void markersGoWhenNoFriendIsListenedToAnyMore() {
		friend("f1", 1);
		reply("200</code><friend><userid>f1</userid><latitude>30.5</latitude><longitude>114.3</longitude>"
				+ "<height>1</height><time>2026-01-01 10:00:00</time></friend>");
		assertEquals(1, markers());
		CommunityDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("update friends set listen=0");
		// Once no friend is tracked, a reply that lists no friends must take away the marker shown
		// before.
		reply("200</code>");
		assertEquals(0, markers());
	}

	@Test
	public void closingTheAppLetsGoOfTheMapTab() {
		// Destroying the activity must unregister the LocationReceiver, drop the location listener
		// and empty the map container.
		main.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof LocationReceiver));
		assertFalse(shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.getLocationUpdateListeners().contains(map.locationListener));
		assertEquals(0, map.mapView.getChildCount());
	}

	@Test
	public void offlinePackagesReportedOnStart() throws Exception {
		// With no offlinemap directory, opening the map reports nothing. Two .dat files there make
		// a newly opened map tab report 2 packages.
		assertFalse(ShadowToast.showedToast("成功导入 0 个离线包，可以在下载管理查看"));
		File dir = new File(Environment.getExternalStorageDirectory(), "offlinemap");
		dir.mkdirs();
		new File(dir, "a.dat").createNewFile();
		new File(dir, "b.dat").createNewFile();
		mapTab(Robolectric.buildActivity(MainActivity.class));
		assertTrue(ShadowToast.showedToast("成功导入 2 个离线包，可以在下载管理查看"));
	}
}
