/*
 * A plain mutable bean. A group holds its cities in children, which stays null until setChildren
 * is called.
 */
package com.pribelio.community.entity;

import java.util.List;

/**
 * An offline map city or a group of cities, with its size and download progress in percent.
 */
public class CityItem {

	private String name;
	private int id;
	private int size;
	/**
	 * Progress in percent as set by the caller; nothing here limits it to 0..100.
	 */
	private int ratio;
	/**
	 * New items start at NO_STATUS, so getState returns null only after setState(null).
	 */
	private DownloadState state = DownloadState.NO_STATUS;
	private List<CityItem> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public DownloadState getState() {
		return state;
	}

	public void setState(DownloadState state) {
		this.state = state;
	}

	public List<CityItem> getChildren() {
		return children;
	}

	public void setChildren(List<CityItem> children) {
		this.children = children;
	}
}
