/*
 * On every GPS status event, copies the fragment's current satellite list into the shared
 * GpsData.satellites, where other code reads it.
 */
package com.pribelio.community.activity;

import android.location.GpsStatus;

import com.selnevio.gps.GpsData;

class GpsStatusListener implements GpsStatus.Listener {
    final MapMainFragment mapFragment;

    GpsStatusListener(MapMainFragment fragment) {
        mapFragment = fragment;
    }


    @Override
    public void onGpsStatusChanged(int event) {

        GpsData.satellites = mapFragment.locationManager.getGpsStatus(null).getSatellites();
    }
}
