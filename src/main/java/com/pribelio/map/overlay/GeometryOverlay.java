/*
 * Geometry layer whose data is a list of JTS geometries that BaiduMapView draws by shape and
 * color; a black color means none was chosen and yields a random light color on each call.
 */
package com.pribelio.map.overlay;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GeometryOverlay extends Overlay {

	private int shape = OverlayType.POINT;
	private int index = 0;
	private int color = Color.BLACK;

	/**
	 * Leaves category at 0 and data null, unlike the named constructor.
	 */
	public GeometryOverlay() {
		super();
	}

	public GeometryOverlay(String name, int index) {
		super(name);
		this.category = 1;
		this.index = index;
		data = new ArrayList();
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void addData(Object d) {
		((List) data).add(d);
	}

	@Override
	public int getColor() {
		if (color == Color.BLACK) {
			return randomColor();
		}
		return color;
	}

	@Override
	public int getShape() {
		return shape;
	}

	public int randomColor() {
		// Each channel falls between 128 and 255, so the colors are never dark.
		int r = (int) (Math.random() * 128 + 128);
		int g = (int) (Math.random() * 128 + 128);
		int b = (int) (Math.random() * 128 + 128);
		return Color.rgb(r, g, b);
	}

	public void clearData() {
		if (data != null) {
			((List) data).clear();
		}
	}

}
