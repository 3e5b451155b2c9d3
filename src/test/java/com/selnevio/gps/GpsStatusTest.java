/*
 * Robolectric tests of the MyGps screen: each test feeds a position either through the static
 * GpsData fields or through a simulated LocationManager fix. It then runs one refresh with tick
 * and checks the label texts. GpsData is static and outlives each activity, so close resets it
 * after every test to keep one test's fix out of the next. Tests that need the compass add an
 * orientation sensor before setup, so the sensor exists when the activity looks for it.
 */
package com.selnevio.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selnevio.thjd.shuili.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rennetor.MyTrans;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GpsStatusTest {
	/**
	 * JUnit builds a new instance per test, so each test gets its own controller, not yet created.
	 * Tests call setup themselves after preparing sensors or data.
	 */
	ActivityController<MyGps> controller = Robolectric.buildActivity(MyGps.class);

	@After
	public void close() {
		controller.destroy();
		// Only the fields that the no-fix test checks are cleared here. Accuracy, altitude and
		// time keep whatever the last test set.
		GpsData.longitude = GpsData.latitude = "";
		GpsData.satellites = null;
		GpsData.satelliteCount = 0;
	}

	MyGps tick() {
		MyGps gps = controller.get();
		// A 200×200 off-screen bitmap gives both custom views a real canvas, so their drawing code
		// runs before the refresh.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		gps.compassView.draw(canvas);
		gps.satelliteView.draw(canvas);
		// Message 1 is posted to the activity's handler. Idling the main looper handles it before
		// the test reads the labels.
		gps.handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		return gps;
	}

	@Test
	public void noFixShowsEmptyPosition() {
		controller.setup();
		MyGps gps = tick();
		// With no fix, each label shows only its prefix, and the satellite count is 0.
		assertEquals("横轴：", gps.xText.getText().toString());
		assertEquals("经度：", gps.lngText.getText().toString());
		assertEquals("卫星：0颗", gps.starCountText.getText().toString());
	}

	@Test
	public void fixShowsSatellitesPositionAndProjection() {
		// Two GPS satellites are built with GnssStatus.Builder and turned into the older GpsStatus
		// satellite list that GpsData holds.
		GpsData.satellites = GpsStatus.create(new GnssStatus.Builder()
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 40, 45, 90, true, true, true, false, 0, false, 0)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 20, 10, 200, true, true, false, false, 0, false, 0)
				.build(), 0).getSatellites();
		GpsData.longitude = "116.4";
		GpsData.latitude = "39.9";
		GpsData.accuracy = "5.0";
		GpsData.altitude = "50.0";
		GpsData.time = "2024-01-01 08:00:00";
		// The DEGREES format gives six decimals, so 116.4 becomes 116.400000° below.
		AppConfig.gpsFormatType = GpsFormatConstants.DEGREES;
		SensorManager sm = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(compass);
		controller.setup();

		// The sensor event carries an azimuth of 30 in values[0]. The compass view is expected to
		// end with a rotation of -120.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] { 30, 0, 0 }).build());
		MyGps gps = tick();
		assertEquals(-120f, (float) ReflectionHelpers.getField(gps.compassView, "rotation"), 0);
		assertEquals("卫星：2颗", gps.starCountText.getText().toString());
		assertEquals("精度：5.0米", gps.fixText.getText().toString());
		assertEquals("高程：50.0米", gps.heightText.getText().toString());
		assertEquals("时间：2024-01-01 08:00:00", gps.timeText.getText().toString());
		assertEquals("经度：116.400000°", gps.lngText.getText().toString());
		assertEquals("纬度：39.900000°", gps.latText.getText().toString());

		// The expected grid values come from a fresh MyTrans run on the same point with type 2.
		// They are cut to int because the labels show them that way.
		double[] p = { 116.4, 39.9 };
		MyTrans t = new MyTrans();
		t.init();
		t.Trans(2, p);
		assertEquals("横轴：" + (int) p[0], gps.xText.getText().toString());
		assertEquals("纵轴：" + (int) p[1], gps.yText.getText().toString());
	}

	@Test
	public void openedAloneShowsTheDevicesFix() {
		// The fix reaches only listeners the activity registered during setup, so it has to be
		// simulated after setup.
		MyGps gps = controller.setup().get();
		Location fix = new Location("gps");
		fix.setLongitude(108.95);
		fix.setLatitude(34.25);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) gps.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		tick();
		// The expected text is built with formatCoordinate, so this check follows whichever format
		// is configured.
		assertEquals("经度：" + GpsData.formatCoordinate("108.95"), gps.lngText.getText().toString());
		assertNotEquals("横轴：", gps.xText.getText().toString());
	}

	@Test
	public void leavingTheScreenStopsTheCompass() {
		SensorManager sm = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		// The listener list is empty only if some lifecycle step, up to destroy, unregistered the
		// compass listener.
		controller.setup().pause().stop().destroy();
		assertTrue(shadowOf(sm).getListeners().isEmpty());
		// Without a fresh activity, close would destroy one that is already destroyed.
		controller = Robolectric.buildActivity(MyGps.class).setup(); // for close()
	}
}
