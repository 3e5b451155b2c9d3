/*
 * Bound service that manages offline map downloads. startDownload adds the city id to
 * downloadQueue and starts that download. onDownloadFinished drops a finished id and starts the
 * first remaining city, or stops the service when the queue is empty. The map object is
 * initialised on each start command and destroyed with the service.
 */
package com.pribelio.community.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapDownService extends Service {

	String logTag = "OfflineMapDownService";

	private final IBinder binder = new LocalBinder(this);

	MKOfflineMap offlineMap = new MKOfflineMap();

	private MKOfflineMapListener offlineListener = new OfflineDownloadListener(this);
	
	public List downloadQueue = new ArrayList();

	final void onDownloadFinished(int cityId) {
		// remove the city id itself, not the element at that index
		downloadQueue.remove(Integer.valueOf(cityId)); 
		if (downloadQueue.size() > 0) {
			offlineMap.start((Integer) downloadQueue.get(0));
		} else {
			stopSelf();
		}
	}

	public ArrayList getOfflineCities() {
		return offlineMap.getOfflineCityList();
	}

	public boolean isDownloading(int cityId) {
		// contains(cityId) autoboxes to Integer, so ids are matched by value.
		return (downloadQueue.contains(cityId));
	}

	public ArrayList getUpdateInfos() {
		return offlineMap.getAllUpdateInfo();
	}

	public void pauseDownload(int cityId) {
		downloadQueue.remove(Integer.valueOf(cityId));
		offlineMap.pause(cityId);
	}

	public boolean removeCity(int cityId) {
		return offlineMap.remove(cityId);
	}

	public void startDownload(int cityId) {
		// The download starts at once even when other cities are queued, so several can run
		// together; the queue only decides what starts after one finishes.
		downloadQueue.add(cityId);
		offlineMap.start(cityId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		offlineMap.destroy();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Any exception from init is swallowed, and the start command proceeds regardless.
			offlineMap.init(offlineListener);
		} catch (Exception e) {
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
