package com.pribelio.community.event;

/**
 * A time window for the location history: startTime in milliseconds and step in minutes. It is
 * valid once the user has released the timeline, and only a valid event sends a query.
 */
public class LocationQueryEvent {

	private long startTime;
	private int step;
	private boolean valid;

	public LocationQueryEvent(long startTime, int step) {
		this.startTime = startTime;
		this.step = step;
	}

	public void setRange(long startTime, int step) {
		this.startTime = startTime;
		this.step = step;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStep() {
		return step;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
