// Stand-in for the Baidu map SDK: a change of centre and/or zoom, applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final LatLng target;
	private final float zoom;
	private final float zoomBy;

	MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus apply(MapStatus status) {
		return new MapStatus(target != null ? target : status.target,
				(Float.isNaN(zoom) ? status.zoom : zoom) + zoomBy);
	}
}
