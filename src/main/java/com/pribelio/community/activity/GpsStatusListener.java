package com.pribelio.community.activity;

import android.location.GpsStatus;

import com.selnevio.gps.GpsData;

class GpsStatusListener implements GpsStatus.Listener {
    final MapMainFragment mapActivity;

    GpsStatusListener(MapMainFragment fragment) {
        mapActivity = fragment;
    }


    @Override
    public void onGpsStatusChanged(int event) {

        GpsData.satellites = mapActivity.locationManager.getGpsStatus(null).getSatellites();
    }
}
