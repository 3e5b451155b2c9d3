/*
 * One lazily created instance is shared, and it is made under a lock. Each createBitmap overwrites
 * code, so input must be checked against getCode after the shown bitmap was drawn and before
 * another one is made.
 */
package com.pribelio.community.image2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Makes the register screen's verification code: each createBitmap picks a new code of four
 * letters and digits and draws it with a few noise lines. getCode is the code last drawn.
 */
public class CaptchaManager {

	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
	private static CaptchaManager instance;
	private final Random random = new Random();
	/**
	 * Empty until the first createBitmap.
	 */
	private String code = "";

	public static synchronized CaptchaManager getInstance() {
		if (instance == null) {
			instance = new CaptchaManager();
		}
		return instance;
	}

	public String getCode() {
		return code;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();
		Bitmap bitmap = Bitmap.createBitmap(140, 50, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(36);
		for (int i = 0; i < code.length(); i++) {
			// Keeping each channel below 150 keeps the text dark on the white background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Each character sits in a 32-pixel slot starting at x 10, so the fourth is at 106.
			// Its baseline is 36 shifted by -5..4 at random, giving 31..40.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 32, 36 + random.nextInt(10) - 5, paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
			canvas.drawLine(random.nextInt(140), random.nextInt(50), random.nextInt(140), random.nextInt(50), paint);
		}
		return bitmap;
	}
}
