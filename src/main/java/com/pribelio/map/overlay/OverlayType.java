/*
 * Shape codes compared against getShape when BaiduMapView draws geometries.
 */
package com.pribelio.map.overlay;

public class OverlayType {

	static public int POINT = 0;
	static public int LINE = 1;
	static public int POLYGON = 2;

}
