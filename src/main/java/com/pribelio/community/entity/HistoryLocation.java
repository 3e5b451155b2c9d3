/*
 * A mutable bean filled through setters; longitude, latitude and altitude are the values that have
 * getters.
 */
package com.pribelio.community.entity;

/**
 * One past position of a user, as the history service returns it.
 */
public class HistoryLocation {

	private String longitude;
	private String latitude;
	private String height;
	private String time;
	private String userId;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Returns the height field, which setHeight fills; there is no getHeight.
	 */
	public String getAltitude() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
