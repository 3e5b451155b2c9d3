package com.pribelio.map.overlay;

import com.vividsolutions.jts.geom.Coordinate;

/**
 *         地图事件接口
 */
public interface CoordinateListener {

	/**
	 * 用户在地图上点击某坐标后
	 * 
	 * @param point
	 *            GIS系统坐标
	 */
	void onCoordinateSelected(Coordinate point);

}
