/*
 * Marker layer of category 0; the marker drawing path does not read its color.
 */
package com.pribelio.map.overlay;

public class MarkerOverlay extends Overlay {

	public MarkerOverlay() {
		super();
		category = 0;
	}

	@Override
	public int getShape() {
		return OverlayType.POINT;
	}

	@Override
	public int getColor() {
		return 0;
	}

}
