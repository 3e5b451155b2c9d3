/*
 * onDraw draws the border after the image. While the width is 0, its starting value, no border is
 * drawn, so a positive setBorderWidth is needed before any border shows.
 */
package com.pribelio.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * An ImageView with a solid border of the given width and colour drawn over its edge.
 */
public class BorderedImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth = 0;

	public BorderedImageView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		borderPaint.setStrokeWidth(borderWidth);
		invalidate();
	}

	public void setBorderColor(int borderColor) {
		borderPaint.setColor(borderColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so insetting the rectangle by half the width keeps
			// the whole border inside the view. For example, width 4 draws the rectangle from 2 to
			// width-2.
			float half = borderWidth / 2f;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
		}
	}
}
