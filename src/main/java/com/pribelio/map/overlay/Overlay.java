/*
 * Base layer holding untyped data whose meaning follows category: BaiduMapView reads category 1
 * data as a geometry list and category 0 data as a Friend.
 */
package com.pribelio.map.overlay;

public abstract class Overlay {

	protected Object data;

	/** 图层分类，取值：0-标记；1-几何图形。 */
	protected int category = 0;

	public Overlay() {
	}

	public Overlay(String text) {
		this.name = text;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Marker，0；其它，1
	 * 
	 * @return 图层分类
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * @return 图层形状，0-点；1-线；2-面。
	 */
	public abstract int getShape();

	public abstract int getColor();

	protected String name = "";

}
