/*
 * Turns a map tap into a JTS coordinate, with x as longitude, y as latitude and z 0, and passes it
 * to the view's listener if one is set; POI taps are ignored.
 */
package com.pribelio.map.overlay;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;

class MapClickListener implements OnMapClickListener {

	final BaiduMapView view;

	MapClickListener(BaiduMapView view) {
		this.view = view;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		Coordinate coordinate = new Coordinate(latLng.longitude, latLng.latitude);
		coordinate.z = 0;
		if (view.listener != null) {
			view.listener.onCoordinateSelected(coordinate);
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
