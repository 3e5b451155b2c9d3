package com.selnevio.gps;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Feeds the fixes and satellite status of MyGps's LocationManager into GpsData while the screen is
 * shown.
 */
class GpsListener implements LocationListener, GpsStatus.Listener {

	GpsListener(MyGps gps) {
		owner = gps;
	}

	public void onLocationChanged(Location location) {
		GpsData.updateFromLocation(location);
	}

	public void onGpsStatusChanged(int event) {
		GpsData.satellites = owner.locationManager.getGpsStatus(null).getSatellites();
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	final MyGps owner;
}
