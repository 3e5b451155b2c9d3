/*
 * A Scroller whose scrolls always last the stored duration, one second until setDuration changes
 * it; both startScroll overloads ignore any duration the caller passes and hand the stored one to
 * the superclass.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
	private int duration = 1 * 1000;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int scrollDuration) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

}
