/*
 * Draws a sky plot: a compass bitmap scaled into the largest centered square minus padding, and
 * each satellite as a boxed PRN label placed by azimuth and elevation. The whole canvas is rotated
 * by the angle set through setHeading, which the orientation listener calls, so the bitmap and the
 * labels turn together.
 */
package com.selnevio.gps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pribelio.community.R;

public class GpsView extends View {
	private Paint textPaint;
	private Paint unfixedPaint;
	private Paint gridPaint;
	private Paint blackPaint;
	private float width;
	private float height;
	private int padding = 20;
	private float rotation = 0;
	private Paint bitmapPaint;//罗盘画笔
	private Bitmap compassBitmap;//罗盘图象

	public GpsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		bitmapPaint = new Paint();
		bitmapPaint.setColor(Color.GREEN);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setTextSize(15);
		unfixedPaint = new Paint();
		unfixedPaint.setColor(Color.RED);
		unfixedPaint.setAntiAlias(true);
		unfixedPaint.setTextSize(16);
		unfixedPaint.setTypeface(Typeface.MONOSPACE);

		gridPaint = new Paint();
		gridPaint.setColor(Color.YELLOW);
		gridPaint.setAntiAlias(true);
		gridPaint.setTextSize(17);
		gridPaint.setTypeface(Typeface.MONOSPACE);

		blackPaint = new Paint();
		blackPaint.setColor(Color.BLACK);
		blackPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.YELLOW);
		textPaint.setTextSize(16);
		textPaint.setTypeface(Typeface.MONOSPACE);
		Resources r = context.getResources();
		compassBitmap = BitmapFactory.decodeResource(r, R.drawable.compass_normal);
	}

	/**
	 * Maps azimuth and elevation to a point on a circle of the given radius. cos(elevation)
	 * shrinks the distance, so 90° lands on the center and 0° on the rim. Subtracting 90° from
	 * azimuth puts azimuth 0° straight up, since screen y grows downward, and 90° to the right.
	 */
	private static double[] projectToScreen(double centerX, double centerY, double width,double azimuth, double elevation) {
		double[] coordinates = new double[2];

		double dy, dx;

		dy = width * Math.sin(Math.toRadians(azimuth + -90))
				* Math.cos(Math.toRadians(elevation));
		dx = width * Math.cos(Math.toRadians(azimuth + -90))
				* Math.cos(Math.toRadians(elevation));

		coordinates[1] = centerY + dy;
		coordinates[0] = centerX + dx;

		return coordinates;
	}
	public void setHeading(float heading) {
		// A heading of 0 gives -90 degrees and a heading of 90 gives -180; invalidate schedules a
		// redraw at the new angle.
		rotation = -heading -90;
		invalidate();
    }
	
	@Override
	public void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		padding = getPaddingBottom();
		canvas.drawColor(Color.WHITE);
		
		canvas.rotate(rotation, width / 2, height / 2);// 设置旋转角度
		//画罗盘图片
		Rect dst = new Rect(
				(int)(width/2-(width < height ? width / 2 : height / 2)+padding),
				(int)(height/2-(width < height ? width / 2 : height / 2)+padding),
				(int)(width/2+(width < height ? width / 2 : height / 2)-padding),
				(int)(height/2+(width < height ? width / 2 : height / 2)-padding)
				);
		canvas.drawBitmap(compassBitmap, null, dst, bitmapPaint);
		
		//画卫星图标
		try {
			for (GpsSatellite satellite : (Iterable<GpsSatellite>) GpsData.satellites) {

				// Uses the same radius as the bitmap square, so a satellite on the horizon lands
				// on the bitmap edge.
				double[] coordinates = projectToScreen(width / 2, height / 2,
						(width < height ? width / 2 : height / 2) - padding,
						satellite.getAzimuth(),
						satellite.getElevation());

				String s = Integer.toString(satellite.getPrn());

				// Shifts the point left by half the text size per digit and down by half the text
				// size, so the label sits roughly centered on the projected position.
				coordinates[0] -= ((textPaint.getTextSize() / 2) * s.length());
				coordinates[1] += textPaint.getTextSize() / 2;
				// The outer box is yellow for satellites used in the fix and red otherwise. The
				// black box drawn next is two pixels smaller on each side, which leaves a colored
				// frame around the yellow text.
				if (satellite.usedInFix()) {
					canvas.drawRect((float) coordinates[0] - 4,
							(float) coordinates[1] - textPaint.getTextSize()
									/ 2 - 8, 6 + ((float)coordinates[0]
							+ textPaint.getTextSize() / 2 * s.length()),
							4 + (float)coordinates[1],
							textPaint);
				} else {
					canvas.drawRect((float)coordinates[0] - 4,
							(float)coordinates[1] - unfixedPaint.getTextSize()
									/ 2 - 8, 6 + ((float)coordinates[0]
							+ unfixedPaint.getTextSize() / 2 * s.length()),
							4 + (float)coordinates[1],
							unfixedPaint);
				}
				canvas.drawRect(
						(float)coordinates[0] - 2,
						(float)coordinates[1] - textPaint.getTextSize() / 2 - 6,
						4 + ((float)coordinates[0]
								+ textPaint.getTextSize() / 2 * s.length()),
						2 + (float)coordinates[1], blackPaint);
				canvas.drawText(s, (float)coordinates[0],
						(float)coordinates[1], textPaint);
			}
		} catch (NullPointerException e) {
			Log.d("LOL", "EXC");
		}

	}
}
