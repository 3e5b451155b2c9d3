/*
 * Abstract map widget, a LinearLayout, that each map implementation such as BaiduMapView extends.
 * It owns the LayerManager whose overlays redraw puts on the map. It declares zoom, centering,
 * location, coordinate conversion in both directions, map type and teardown. Callers reach the
 * overlays through getMyLayerManager and then call redraw.
 */
package com.pribelio.map.overlay;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vividsolutions.jts.geom.Coordinate;

public abstract class MapViewBase extends LinearLayout {

	protected LayerManager layerManager = new LayerManager();

	public MapViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract Coordinate screenToCoordinate(Point point);

	public abstract void redraw();

	public abstract void setZoom(int zoom);

	public abstract void setCenter(Coordinate coordinate);

	public abstract void setListener(CoordinateListener listener);

	public abstract void updateLocation(boolean enable, Coordinate coordinate,
			float accuracy, float direction);

	public abstract Coordinate correctOffset(Coordinate coordinate);

	public abstract void zoomIn();

	public abstract Point coordinateToScreen(Coordinate coordinate);

	public abstract void zoomOut();

	public LayerManager getMyLayerManager() {
		return layerManager;
	}

	public abstract void destroy();

	public abstract int getOverlaySize();

	public abstract void setMapType(int mapType);
	
}
