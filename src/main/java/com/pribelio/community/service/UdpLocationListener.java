package com.pribelio.community.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.selnevio.gps.GpsData;

/**
 * Puts each fix of the service's location client into GpsData, from where the keep-alive loop
 * sends it to the server.
 */
class UdpLocationListener implements BDLocationListener {

	final UdpService service;

	UdpLocationListener(UdpService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		GpsData.longitude = String.valueOf(location.getLongitude());
		GpsData.latitude = String.valueOf(location.getLatitude());
		GpsData.altitude = String.valueOf(location.getAltitude());
		GpsData.accuracy = String.valueOf(location.getRadius());
		GpsData.time = location.getTime();
	}
}
