/*
 * Draws a friend card bitmap and loads the user's photo into an ImageView. createUserCard paints a
 * 400x220 card with the friend's photo from the image loader's disk cache, or a default, shrunk
 * into a 40x40 square. Under it go a time-ago line and a small triangle. A recent last message
 * adds a nine-patch bubble whose height measureTextHeight derives with the same layout settings
 * drawText uses.
 */
package com.pribelio.community.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.util.DateUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.ModelApplication;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.model.Friend;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ImageUtil {

	private static Map cache = new LinkedHashMap();

	/**
	 * determine the height of the text
	 */
	public static int measureTextHeight(String text) {
		// Uses the same text size 25 and width 200 as drawText, adds a 20 pixel margin and never
		// returns below 80, so any layout under 60 pixels tall gives 80.
		StaticLayout textLayout = null;
		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(25);

		textLayout = new StaticLayout(text, textPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

		int textHeight = textLayout.getHeight();

		textHeight += 20;

		// minimum height
		if (textHeight < 80) {

			textHeight = 80;
		}
		
		return textHeight;
	}
	

	public static Bitmap createUserCard(Friend friend) {
		Bitmap bitmap = Bitmap.createBitmap(400, 220, Bitmap.Config.ARGB_8888);
		Bitmap photo = null;
		try {
			File file = ImageLoader.getInstance().getDiskCache()
					.get(friend.getImageUrl());
			if (file != null && file.exists()) {
				photo = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (Exception e) {
			photo = null;
		}
		// a friend whose photo is not in the disk cache gets the default one
		if (photo == null) {
			photo = BitmapFactory.decodeResource(ModelApplication
					.context.getResources(), R.drawable.userphoto);
		}

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setColor(ModelApplication.context.getResources().getColor(
				R.color.normal_style_color));
		
		Paint tPaint=new Paint();
		tPaint.setTextSize(15);
		tPaint.setColor(Color.BLACK);
		
		// The whole photo is scaled into the 0..40 square at the top left, whatever its size.
		canvas.drawBitmap(photo, new Rect(0,0,photo.getWidth(),photo.getHeight()), new Rect(0,0,40,40),new Paint());
		canvas.drawText(DateUtils.getTimeAgo(friend.getLastLocationTime()), 4, 80, tPaint);

		Path path = new Path(); 
		path.reset(); 
		// The triangle from (0,43) and (40,43) to (20,55) points down under the photo and is
		// filled in the style colour.
		path.moveTo(20, 55);
		path.lineTo(40, 43);
		path.lineTo(0, 43); 
		path.close();
		canvas.drawPath(path, paint);

		// Drawn last because drawText translates the canvas and never undoes it, so anything drawn
		// after the bubble would be shifted by (80,10).
		drawFriendBubble(canvas, friend);

		canvas.save();
		return bitmap;
	}

	public static void clearCache() {
		cache.clear();
	}

	public static void drawNinePatch(Context context, Canvas canvas,
			int resId, Rect r) {
		Bitmap bmp = null;
		bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		// resId must name a nine-patch resource; its chunk tells NinePatch which parts stretch to
		// fill r.
		NinePatch np = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
		np.draw(canvas, r);

	}

	public static void loadUserPhoto(Context context, ImageView iv) {

		try {
            // The default photo is shown first so the view is not empty while ImageLoader fetches
            // the user's photo asynchronously. OutOfMemoryError is an Error, not an Exception, so
            // it needs its own catch.
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.userphoto);
			setBitmapSafely(iv, bm);

			String url = UserSettings.getInstance().getUserPhoto();
			 Log.d("ImageUtil", "url=" + url);
			ImageLoader.getInstance().displayImage(url, iv);

		} catch (Exception e) {
			e.printStackTrace();
			
		}catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			
			ImageUtil.clearCache();
		}
	}

	

	public static void drawText(Canvas canvas, int x, int y, String text) {

		StaticLayout textLayout = null;

		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(25);
		textPaint.setColor(Color.BLACK);

		textLayout = new StaticLayout(text, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		// The translation stays on the canvas after this call, so any later drawing on the same
		// canvas is offset.
		canvas.translate(x,y);
		textLayout.draw(canvas);

	}

	private static void drawFriendBubble(Canvas canvas, Friend friend) {
		String message = friend.getLastMessage();
		if (StringUtils.isNotEmpty(message))

			// only messages from the last 3 minutes get a bubble
			if (DateUtils.isWithinMinutes(DateUtils.parseDate(friend.getLastMessageTime(), "yyyy-MM-dd HH:mm:ss"), 3)) {

				// the card shows at most 40 characters; the friend keeps the whole message
				if (message.length() > 40) {
					// A 50-character message keeps its first 40 characters followed by six dots.
					message = message.substring(0, 40)
							+ "......";
				}

				// The bubble spans x 50 to 300 from the top, and its height follows the text, so
				// longer messages get a taller bubble.
				drawNinePatch(ModelApplication.context, canvas, R.drawable.chatfrom_bg_normal,
						new Rect(50, 0, 300, measureTextHeight(message)));

				drawText(canvas,80,10,message);
	}

	}

	private static void setBitmapSafely(ImageView iv, Bitmap bm) {
		try {
			iv.setImageBitmap(bm);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
}
