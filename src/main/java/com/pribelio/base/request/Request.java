/*
 * Base for requests run by RequestQueue: the queue stamps a sequence number, dispatchers call
 * parse, and the delivery calls deliverResponse and finishMarker.
 */
package com.pribelio.base.request;

import android.os.SystemClock;

import com.pribelio.base.log.Logger;

public abstract class Request implements Comparable
{
	private boolean canceled = false;

	private Integer sequence;

	private long startTime = 0L;
	
	public Request() {
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}
	
	@Override
	public int compareTo(Object other) {
		return comparePriority((Request) other);
	}
	
	public int comparePriority(Request other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		// Higher priority sorts first, and equal priorities fall back to insertion order. For
		// example, HIGH against LOW gives 0 - 2 = -2, and sequences 3 and 5 give -2, so in both
		// cases the first request wins.
		return left == right ? this.sequence - other.sequence : right.ordinal()
				- left.ordinal();
	}

	public abstract Response parse(Object data);

	public void cancel() {
		this.canceled = true;
	}

	public final void setSequence(int sequence) {
		this.sequence = Integer.valueOf(sequence);
	}

	public abstract void deliverResponse(Object response);

	public void markStart(String tag) {
		// Only the first call records a start time, so later calls keep the original.
		if (this.startTime == 0)
			this.startTime = SystemClock.elapsedRealtime();
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append("[ ] ").append("ClassName=")
				.append(getClass().getName()).append(" ").append("Priority=")
				.append(getPriority()).append(" ").append(" ").append("Sequence=")
				.append(sequence).toString();
	}
	
	void finishMarker(String marker) {
		Logger.log("Query", "%d ms: %s",
				new Object[]{ SystemClock.elapsedRealtime()
							- startTime, this.toString() });
	}
}
