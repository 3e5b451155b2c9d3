/*
 * Draws a scrollable time axis on a SurfaceView and turns touches into time-range queries. A
 * LocationQueryEvent from EventBus sets the start time and the visible span in minutes. redraw
 * then paints the axis, minute ticks, labelled coarse ticks and a span label into a cached bitmap
 * and copies it to the surface. Dragging shifts the start time and double-tapping changes the
 * span; both post one shared timeEvent, and since the view subscribes to that same event type, its
 * own posts come back to it. redraw and the touch, surface-change and event handlers are
 * synchronized because events arrive on a background thread.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.pribelio.base.util.DateUtils;
import com.pribelio.community.event.LocationQueryEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TimelineView extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener {
	private SurfaceHolder holder;
	/**
	 * One event object is reused for every post; onTouch rewrites its range and validity in place
	 * rather than creating new events.
	 */
	private LocationQueryEvent timeEvent;
	private long startTime = 0;
	private int step = 30;// 单位为分钟
	private Date startDate;
	private int height = 0;
	private int width = 0;
	private Bitmap cacheBitmap = null;
	/**
	 * Pixels per minute, recomputed on each redraw as width / step; onTouch also uses it to turn
	 * drag distance into minutes.
	 */
	private int scale = 5;
	private int reserved = 0;
	/**
	 * lastX is the x of the last applied drag step, while downX is where the finger went down and
	 * is used on release to measure the whole gesture.
	 */
	private int lastX = 0;
	private int downX = 0;
	/**
	 * Double-tap state: tapCount counts downs since firstTapTime and restarts once more than 300
	 * ms have passed since that first tap.
	 */
	private long firstTapTime = 0;
	private long secondTapTime = 0;
	private int tapCount = 0;

	public TimelineView(Context context) {
		super(context);
		EventBus.getDefault().register(this);
		holder = this.getHolder();
		holder.addCallback(this);
		setZOrderMediaOverlay(true);
		timeEvent = new LocationQueryEvent(0l, 0);
		setOnTouchListener(this);
	}

	private void drawHoursLabel(Canvas canvas) {
		Paint pt = new Paint();
		pt.setColor(Color.RED);
		pt.setTextSize(30);
		pt.setStrokeWidth(5f);
		String unit;
		// Span in hours as a double, e.g. step 90 gives 1.5, drawn before the unit text at
		// mid-width and four fifths of the height down.
		double count = step / (double) 60;
		unit = "小时";
		unit = count + unit;
		canvas.drawText(unit + "", width / 2, height / 5 * 4, pt);
	}

	private void drawOverlay(Canvas canvas) {
	}

	/**
	 * Returns up to six absolute minute values, counted from the epoch, inside the visible span
	 * that are multiples of step / 6; e.g. step 30 gives minorStep 5, and a start at minute 1003
	 * yields 1005, 1010, ... 1030. Unfilled slots stay 0.
	 */
	private Long[] computeHourMarks() {
		Long[] marks = { 0l, 0l, 0l, 0l, 0l, 0l };
		long minutes = startTime / 1000 / 60;
		int count = 0;
		int minorStep = step / 6;
		for (int i = 0; i < step; i++) {
			long value = minutes + i;
			if (value % minorStep == 0) {
				marks[count] = value;
				count++;
			}
		}
		return marks;
	}

	private void drawTicks(Canvas canvas) {
		float tickpos = 0;
		Paint pt = new Paint();
		pt.setColor(Color.BLACK);
		pt.setTextSize(15);
		long minutes = startTime / 1000 / 60;
		// Short ticks every step / 30 minutes; each x is (mark - start minute) * scale, so at
		// scale 20 a mark two minutes after the start lands at x = 40.
		Long[] borderMark = computeMinuteMarks();
		for (int i = 0; i < 30; i++) {
			if (borderMark[0] != 0) {
				tickpos = ((borderMark[i]) - minutes) * scale;
				canvas.drawLine(tickpos, 0, tickpos, height / 4, pt);
			}
		}

		Long[] marks = computeHourMarks();
		long minutes2 = startTime / 1000 / 60;
		for (int i = 0; i < 6; i++) {
			// A first slot of 0 is how computeHourMarks leaves the array when it finds no mark;
			// otherwise each coarse tick reaches half height and carries its formatted clock time.
			if (marks[0] != 0) {
				tickpos = ((marks[i]) - minutes2) * scale;
				canvas.drawLine(tickpos, 0, tickpos, height / 2, pt);
				canvas.drawText(
						DateUtils.formatTime(new Date(marks[i] * 1000 * 60)),
						tickpos, height / 2, pt);
			}
		}
	}

	/**
	 * Same scan as computeHourMarks but for multiples of step / 30 into thirty slots: step 30
	 * marks every minute, step 60 every second minute.
	 */
	private Long[] computeMinuteMarks() {
		Long[] marks = new Long[30];
		long minutes = startTime / 1000 / 60;
		int count = 0;
		int minorStep = step / 30;
		for (int i = 0; i < step; i++) {
			long value = minutes + i;
			if (value % minorStep == 0) {
				marks[count] = value;
				count++;
			}
		}
		return marks;
	}

	private void drawTimeAxis(Canvas canvas) {
		Paint pt = new Paint();
		pt.setColor(Color.RED);
		pt.setTextSize(15);
		pt.setStrokeWidth(5f);
		canvas.drawLine(0, 0, 0, height, pt);
		canvas.drawText(DateUtils.formatChineseDate(startDate), 4, height / 5
				* 4, pt);
	}

	public synchronized void redraw() {
		// Nothing is drawn until an event has supplied a start time and the surface has reported a
		// size.
		if (startTime != 0 && height > 0) {
			// The bitmap is created at the size known on the first draw and reused afterwards; the
			// frame is finished off-screen and then copied to the surface in one step.
			if (cacheBitmap == null) {
				cacheBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(cacheBitmap);
			canvas.drawColor(Color.WHITE);
			// Integer division, e.g. width 600 and step 30 give 20 px per minute; the draw helpers
			// below depend on this value.
			scale = width / step;
			drawTimeAxis(canvas);
			drawTicks(canvas);
			drawOverlay(canvas);
			drawHoursLabel(canvas);

			canvas.save();
			Canvas screenCanvas = holder.lockCanvas();

			// lockCanvas returns null while the surface is not ready, in which case the frame
			// exists only in the bitmap.
			if (screenCanvas != null) {
				screenCanvas.drawBitmap(cacheBitmap, 0, 0, null);
				holder.unlockCanvasAndPost(screenCanvas);
			}
		}
	}

	@Override
	public synchronized void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Storing the new size and redrawing at once makes the axis appear as soon as the surface
		// can be drawn on.
		this.holder = holder;
		this.height = height;
		this.width = width;

		redraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public int getKeDu() {
		return scale;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStep() {
		return step;
	}

	/**
	 * The name makes EventBus deliver on a background thread. Events whose start time is not in
	 * the past are ignored.
	 */
	public synchronized void onEventBackgroundThread(LocationQueryEvent event) {
		if (event.getStartTime() < System.currentTimeMillis()) {
			startTime = event.getStartTime();
			step = event.getStep();
			startDate = new Date(startTime);
			redraw();
		}
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch marks the shared event invalid, so updates posted during ACTION_MOVE
			// go out invalid until a release or a double tap sets it valid.
			timeEvent.setValid(false);
			lastX = (int) event.getX();
			downX = (int) event.getX();
			// A down more than 300 ms after the first tap starts a new count, so tapCount only
			// reaches 2 when the second tap comes inside that window.
			if (firstTapTime != 0
					&& (System.currentTimeMillis() - firstTapTime) > 300)
				tapCount = 0;
			tapCount++;
			if (tapCount == 1)
				firstTapTime = System.currentTimeMillis();
			else if (tapCount == 2) {
				secondTapTime = System.currentTimeMillis();
				if ((secondTapTime - firstTapTime) < 800) {
					timeEvent.setValid(true);
					// Successive double taps double the span, 30 to 60 to 120 to 240 minutes, and
					// from 240 or more it returns to 30.
					if (step >= 240) {
						timeEvent.setRange(startTime, 30);
						EventBus.getDefault().post(timeEvent);
					} else {
						timeEvent.setRange(startTime, step * 2);
						EventBus.getDefault().post(timeEvent);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag is negated so that moving the finger left advances time. Time shifts by
			// twice the drag in minutes, e.g. 50 px at scale 10 moves 10 minutes. Moves of 5 px or
			// less, or of less than a whole minute, are accumulated, because lastX is kept.
			int drag = (int) (event.getX() - lastX);
			drag = 0 - drag;
			int minutes = (drag * 2) / scale;
			if (Math.abs(drag) > 5 && minutes != 0) {
				lastX = (int) event.getX();
				startTime += minutes * 60 * 1000;
				timeEvent.setRange(startTime, step);
				EventBus.getDefault().post(timeEvent);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Only a gesture that ends more than 20 px from where it started reposts the event,
			// now valid, so listeners get the final range of the drag.
			int dX = (int) (event.getX() - downX);
			if (Math.abs(dX) > 20) {
				timeEvent.setValid(true);
				EventBus.getDefault().post(timeEvent);
			}
			break;
		}
		return true;
	}
}
