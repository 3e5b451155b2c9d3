package com.pribelio.community.service;

import android.content.Intent;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

/**
 * Broadcasts each step of a city's download (action_download_update with the city id in
 * extra_data_state and the percent in extra_data_ratio) and moves on to the next city when one
 * is done.
 */
class OfflineDownloadListener implements MKOfflineMapListener {

	final OfflineMapDownService service;

	OfflineDownloadListener(OfflineMapDownService service) {
		this.service = service;
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		if (type != MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
			return;
		}
		MKOLUpdateElement element = service.offlineMap.getUpdateInfo(state);
		if (element == null) {
			return;
		}
		Intent intent = new Intent("action_download_update");
		intent.putExtra("extra_data_state", state);
		intent.putExtra("extra_data_ratio", element.ratio);
		service.sendBroadcast(intent);
		if (element.ratio >= 100) {
			service.onDownloadFinished(state);
		}
	}
}
