/*
 * Links the offline map screen to its download service once the service is bound. The service
 * taken from the binder is stored on the activity. Its offline city list and update infos go to
 * the fragment for classification, and then the fragment receives the service itself.
 */
package com.pribelio.community.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pribelio.community.service.LocalBinder;

import java.util.ArrayList;

class OfflineMapServiceConnection implements ServiceConnection {
    final OfflineMapActivity offlineMapActivity;

    OfflineMapServiceConnection(OfflineMapActivity activity) {
        offlineMapActivity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        offlineMapActivity.downService = ((LocalBinder) service).getService();
        ArrayList cities = offlineMapActivity.downService.getOfflineCities();
        ArrayList updates = offlineMapActivity.downService.getUpdateInfos();
        offlineMapActivity.mapFragment.classifyCities(cities, updates);
        offlineMapActivity.mapFragment.setDownloadService(offlineMapActivity.downService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // On disconnect, only the activity's reference is cleared.
        offlineMapActivity.downService = null;
    }
}
