// Stand-in for the Baidu location SDK: hands on the fixes of Android's LocationManager (GPS, else network).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};
	private boolean started;

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * This stub ignores the options, unlike the Baidu SDK, which applies them, for example the
	 * scan interval and coordinate type.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	/** Hands on the last fix held (GPS, else network), then every new fix of either provider. */
	public void start() {
		if (started || locationManager == null) {
			return;
		}
		started = true;
		Location last = null;
		for (String provider : PROVIDERS) {
			try {
				if (last == null) {
					last = locationManager.getLastKnownLocation(provider);
				}
				locationManager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
			} catch (RuntimeException e) {
				// no such provider, or no permission
			}
		}
		if (last != null) {
			final Location fix = last;
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(fix);
				}
			});
		}
	}

	public void stop() {
		if (!started) {
			return;
		}
		started = false;
		handler.removeCallbacksAndMessages(null);
		locationManager.removeUpdates(updates);
	}

	private void deliver(Location location) {
		if (!started) {
			return;
		}
		BDLocation bdLocation = new BDLocation(location);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
