package com.selnevio.draw;

import android.os.Handler;

import com.pribelio.map.overlay.Overlay;
import com.selnevio.common.CoorTypeConstants;
import com.selnevio.data.GeoUtils;
import com.selnevio.drawing.DrawingState;
import com.selnevio.gps.GpsData;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the vertices of the feature being drawn (DrawState.mode), by tap or from the GPS fix
 * as AppConfig.sourceMode says, and picks features on the map.
 */
public class DrawController {
	/** The vertices drawn so far; the same list DataActivity saves. */
	public static ArrayList points = DrawingState.coordinates;

	private final DrawCallback callback;
	private final Handler handler;
	private boolean collecting = false;
	private boolean paused = false;
	private Coordinate lastTaken;
	private long lastTime;

	private final Runnable collector = new Runnable() {
		public void run() {
			if (!collecting) {
				return;
			}
			Coordinate c = GpsData.toCoordinate();
			if (!paused && c != null && shouldTake(c)) {
				addVertex(c);
			}
			handler.postDelayed(this, 1000);
		}
	};

	public DrawController(DrawCallback callback, Handler handler) {
		this.callback = callback;
		this.handler = handler;
	}

	public void addVertex(Coordinate c) {
		if (DrawState.mode == 0) {
			points.clear();
		}
		if (DrawState.mode == 2 && points.isEmpty()) {
			points.add(c); // a polygon's ring is kept closed: the first vertex ends it too
		}
		points.add(DrawState.mode == 2 ? points.size() - 1 : points.size(), c);
		lastTaken = c;
		lastTime = System.currentTimeMillis();
		callback.onDrawing(points, DrawState.mode);
	}

	/** Takes back the last vertex (a polygon's last before the closing one). */
	public void undo() {
		if (points.size() > (DrawState.mode == 2 ? 1 : 0)) {
			points.remove(points.size() - (DrawState.mode == 2 ? 2 : 1));
		}
		if (DrawState.mode == 2 && points.size() == 1) {
			points.clear();
		}
		callback.onDrawing(points, DrawState.mode);
	}

	private boolean shouldTake(Coordinate c) {
		if (lastTaken == null) {
			return true;
		}
		if (AppConfig.sourceMode == CoorTypeConstants.BY_TIME) {
			return System.currentTimeMillis() - lastTime >= AppConfig.takeTime * 1000L;
		}
		if (AppConfig.sourceMode == CoorTypeConstants.BY_LENGTH) {
			return GeoUtils.distanceBetween(lastTaken, c) >= AppConfig.takeLength;
		}
		return !lastTaken.equals2D(c);
	}

	/** Picks the first feature of the layer that the area touches. */
	public boolean select(Overlay layer, Polygon area, int type) {
		List data = (List) layer.getData();
		if (data != null) {
			for (Object o : data) {
				if (((Geometry) o).intersects(area)) {
					callback.onDrawFinished((Geometry) o, type);
					return true;
				}
			}
		}
		return false;
	}

	public void startGpsCollect() {
		collecting = true;
		lastTaken = null;
		handler.post(collector);
	}

	public void stopGpsCollect() {
		collecting = false;
		handler.removeCallbacks(collector);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
