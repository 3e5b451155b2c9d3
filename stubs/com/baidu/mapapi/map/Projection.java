// Stand-in for the Baidu map SDK: a linear mapping between screen points and LatLng around the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	/** 256 pixels span 360 degrees at zoom 0; each zoom level halves that. */
	private double degreesPerPixel() {
		return 360.0 / (256 * Math.pow(2, status.zoom));
	}

	public LatLng fromScreenLocation(Point point) {
		double d = degreesPerPixel();
		return new LatLng(status.target.latitude - (point.y - height / 2.0) * d,
				status.target.longitude + (point.x - width / 2.0) * d);
	}

	public Point toScreenLocation(LatLng latLng) {
		double d = degreesPerPixel();
		return new Point((int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) / d),
				(int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) / d));
	}
}
