/*
 * Feeds each Android location fix into the shared GpsData. While AppConfig.followLocation is on,
 * it also keeps the map centered on that fix with the position marker shown. Exceptions thrown
 * during an update are caught and ignored.
 */
package com.pribelio.community.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.selnevio.gps.GpsData;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;

class LocationUpdateListener implements LocationListener {
    final MapMainFragment mapFragment;

    LocationUpdateListener(MapMainFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {

            com.selnevio.gps.GpsData.updateFromLocation(location);
            if (AppConfig.followLocation) {

                // The map Coordinate takes longitude as x and latitude as y, the same order used
                // for fixes elsewhere.
                Coordinate position = new Coordinate(location.getLongitude(), location.getLatitude());
                mapFragment.mapView.setCenter(position);
                mapFragment.mapView.updateLocation(true, position, Float.valueOf(GpsData.accuracy).floatValue(), Float.valueOf(GpsData.bearing).floatValue());//令精灵在地图上显示出来
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("ss", provider);
    }
}
