/*
 * Activity for the GPS status screen. onCreate binds the views, registers the orientation listener
 * and starts a thread that posts message 1 to MainHandler every second until onDestroy. onResume
 * configures the coordinate transformer from settings and subscribes to GPS location and status
 * updates, and onPause unsubscribes. Pressing Back returns the intent's "type" extra as the result
 * code when one was given.
 */
package com.selnevio.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selnevio.thjd.shuili.SettingsStore;
import com.pribelio.community.R;

import org.rennetor.MyTrans;

public class MyGps extends Activity implements Runnable {
	/**
	 * -1 means no "type" extra was passed, and then no result is set on Back.
	 */
	private int resultCode = -1;
	GpsView compassView;
	GpsStrang satelliteView;

	TextView starCountText;
	TextView timeText;
	TextView lngText;
	TextView latText;
	TextView xText;
	TextView yText;
	TextView fixText;
	TextView heightText;
	// 设置信息
	private SettingsStore settings;
	private SensorEventListener sensorListener = new SensorListener(this);
	/**
	 * Built as a field initializer on the thread that creates the activity, so its messages are
	 * handled on that thread.
	 */
	Handler handler = new MainHandler(this);
	private SensorManager sensorManager = null;
	LocationManager locationManager;
	private GpsListener gpsListener = new GpsListener(this);
	MyTrans transformer;

	private boolean running = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps);
		
		this.compassView = ((GpsView) findViewById(R.id.gpsView1));
		this.satelliteView = ((GpsStrang) findViewById(R.id.gpsStrang1));
		this.starCountText = ((TextView) findViewById(R.id.gps_star));
		this.timeText = ((TextView) findViewById(R.id.gps_time));
		this.lngText = ((TextView) findViewById(R.id.gps_lng));
		this.latText = ((TextView) findViewById(R.id.gps_lat));
		this.xText = ((TextView) findViewById(R.id.gps_x));
		this.yText = ((TextView) findViewById(R.id.gps_y));
		this.fixText = ((TextView) findViewById(R.id.gps_fix));
		this.heightText = ((TextView) findViewById(R.id.gps_height));
		this.sensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
		this.locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
		if (sensorManager != null) {
			Sensor orientationSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			this.sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);

			settings = new SettingsStore(this);
		}

		// The thread only posts message 1 and sleeps; all view updates happen in MainHandler.
		Thread t = new Thread(this);
		t.start();

		Intent intent = getIntent();
		resultCode = intent.getIntExtra("type", -1);
	}

	protected void onDestroy() {
		running = false;
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		 // Only the first press is handled, not auto-repeats.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		 {
		      // Sets the result before the default Back handling finishes the activity.
		      if (this.resultCode != -1){
		    	setResult(this.resultCode);
			    
		      }
		 }
		 return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onResume() {
		// Rebuilt on every resume; all the static MyTrans fields below are assigned before init()
		// runs on it.
		this.transformer = new MyTrans();
		// Coordinate type xian80 (0) assigns 6378140.0 to a; any other value assigns 6378245.0.
		if (settings.getCoorType() == GpsConstants.xian80) {
			MyTrans.a = GpsConstants.xian80Radius + "";
		} else {
			MyTrans.a = GpsConstants.beijing54Radius + "";
		}
		MyTrans.k = settings.getBlyz() + "";
		MyTrans.lng = settings.getZyjx() + "";
		MyTrans.dx = settings.getSppy() + "";
		MyTrans.nb = settings.getCzpy() + "";
		MyTrans.rx = settings.getRx() + "";
		MyTrans.ry = settings.getRy() + "";
		MyTrans.rz = settings.getRz() + "";
		MyTrans.x = settings.getDx() + "";
		MyTrans.y = settings.getDy() + "";
		MyTrans.z = settings.getDz() + "";
		this.transformer.init();
		try {
			// Requests fixes with a 1000 ms minimum interval and no minimum distance. gpsListener
			// serves as both the location and the status listener. Any exception from registration
			// is swallowed, which leaves the labels without new data.
			locationManager.requestLocationUpdates("gps", 1000L, 0.0F, gpsListener);
			locationManager.addGpsStatusListener(gpsListener);
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Mirrors the registration in onResume, so updates stop while the screen is hidden; the
		// refresh thread keeps running until onDestroy.
		locationManager.removeUpdates(gpsListener);
		try {
			locationManager.removeGpsStatusListener(gpsListener);
		} catch (Exception e) {
		}
		super.onPause();
	}

	/**
	 * Loops until onDestroy clears running; an interrupt only prints its stack trace, and the loop
	 * goes on.
	 */
	public void run() {
		while (running) {
			handler.sendEmptyMessage(1);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
