/*
 * Map type codes that BaiduMapView.setMapType matches against.
 */
package com.pribelio.map.overlay;

public class MapType {
	
	/** 普通地图 */
	static public int NORMAL = 0;
	/** 卫星地图 */
	static public int SATELLITE = 1;

}
