/*
 * Passes the first value of each orientation event, the azimuth in degrees, to the compass view as
 * its heading.
 */
package com.selnevio.gps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorListener implements SensorEventListener {

	SensorListener(MyGps gps) {
		owner = gps;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onSensorChanged(SensorEvent event) {
		owner.compassView.setHeading(event.values[0]);
	}

	final MyGps owner;
}
