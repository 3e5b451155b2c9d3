/*
 * Draws a signal-strength bar chart on each redraw, one bar per entry in GpsData.satellites, and
 * records the number drawn in GpsData.satelliteCount for the status text. Bars are magenta for
 * satellites used in the fix and red otherwise. Each bar has its PRN at its base, and green lines
 * run across the top, middle and bottom.
 */
package com.selnevio.gps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Iterator;

public class GpsStrang extends View {
	private Paint textPaint;
	private Paint unfixedPaint;
	private Paint gridPaint;
	private Paint blackPaint;
	private Paint fixedPaint;
	private float width;
	private float height;
	private int paddingBottom = 20;
	private float offset = 0;
    /**
     * Horizontal step between the left edges of the bars, recomputed from the view width on every
     * draw.
     */
    int barWidth=20;
    
	public GpsStrang(Context context, AttributeSet attrs) {
		super(context, attrs);

		textPaint = new Paint();
		textPaint.setColor(Color.BLUE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(15);
		unfixedPaint = new Paint();
		unfixedPaint.setColor(Color.RED);
		unfixedPaint.setAntiAlias(true);
		unfixedPaint.setTextSize(16);
		unfixedPaint.setTypeface(Typeface.MONOSPACE);

		gridPaint = new Paint();
		gridPaint.setColor(Color.GREEN);
		gridPaint.setAntiAlias(true);
		gridPaint.setTextSize(17);
		gridPaint.setTypeface(Typeface.MONOSPACE);

		blackPaint = new Paint();
		blackPaint.setColor(Color.BLACK);
		blackPaint.setAntiAlias(true);

		fixedPaint = new Paint();
		fixedPaint.setColor(Color.MAGENTA);
		fixedPaint.setTextSize(16);
		fixedPaint.setTypeface(Typeface.MONOSPACE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// Tall views lose ten pixels at the bottom; the bottom grid line and the bar bases both
		// sit at the reduced height.
		if (height > 12) {
			height -= 10;
		}
		paddingBottom = getPaddingBottom();
        // Integer division of the width minus 40 by 24: a 520-pixel view gives 20, so bar i starts
        // at 20*(i+1). Each bar is still drawn 20 pixels wide, whatever this step is.
        barWidth=(int) (width-40)/24;
		canvas.drawColor(Color.WHITE);
		
		canvas.drawLine(0, 2, width, 2, gridPaint);
		canvas.drawLine(0, height / 2, width, height / 2, gridPaint);
		canvas.drawLine(0, height, width, height, gridPaint);
		int count = 0;
		try {			
			for (Iterator iterator = GpsData.satellites.iterator(); iterator
					.hasNext();) {
				GpsSatellite satellite = (GpsSatellite) iterator
						.next();
				float snr = satellite.getSnr();
				// The bar top scales with SNR against a full scale of 100: with a drawing height
				// of 200, SNR 40 puts the top at 120, so the bar is 80 pixels tall.
				Rect rect = new Rect((count + 1) * barWidth,
						(int) (height * (1.0D - snr / 100.0D)),
						(count + 1) * barWidth + 20, (int) height);
				if (satellite.usedInFix()) {
					canvas.drawRect(rect, this.fixedPaint);
					if (satellite.getPrn() < 10) {
						canvas.drawText(new StringBuilder().append(
								satellite.getPrn()).toString(),
								(count + 1) * barWidth, height, textPaint);
					} else {
						canvas.drawText(new StringBuilder().append(
								satellite.getPrn()).toString(),
								(count + 1) * barWidth, height, textPaint);
					}
				} else {
					canvas.drawRect(rect,
							this.unfixedPaint);
					if (satellite.getPrn() < 10) {
						canvas.drawText(new StringBuilder().append(
								satellite.getPrn()).toString(),
								(count + 1) * barWidth, height, textPaint);

					} else {
						canvas.drawText(new StringBuilder().append(
								satellite.getPrn()).toString(),
								(count + 1) * barWidth, height, textPaint);
					}
				}
				count++;
			}
			// Written only after the loop finishes, so a frame that throws leaves the previous
			// count in place.
			GpsData.satelliteCount = count;
		} catch (NullPointerException e) {
			Log.d("LOL", "EXC");
		}

	}
}
