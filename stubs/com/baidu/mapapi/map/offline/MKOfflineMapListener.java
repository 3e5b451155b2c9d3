// Stand-in for the Baidu offline map SDK: told of each step of a download (type, city id).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

	void onGetOfflineMapState(int type, int state);
}
