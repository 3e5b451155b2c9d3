/*
 * Decodes and shrinks bitmaps to a requested box held in one shared instance, and caches bitmaps
 * as JPEG files. Each decode first reads only the image bounds and computes a target width and
 * height that keep the aspect ratio inside the box. It then decodes with a power-of-two
 * inSampleSize and scales down exactly with createScaledBitmap when a side is still too large.
 * decodeFile also reads EXIF rotation so the box fits the image as displayed. setSize changes the
 * box for every later caller of the shared instance.
 */
package com.pribelio.community.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapManager {

    private static final BitmapManager INSTANCE = new BitmapManager();

    /**
     * Target box used by every decode. 0 on both sides skips sizing and decodes in RGB_565, and 0
     * on one side lets the other side decide.
     */
    private int reqWidth = 100;

    private int reqHeight = 100;

    public static String TAG = "BitmapManager";

    private BitmapManager() {

    }

    /**
     * Returns the largest power of two not above the smaller of the two shrink ratios, so the
     * sampled image stays at least as big as the target on both sides. For 4000x3000 to 1000x600
     * the ratios are 4 and 5, giving 4, and any ratio under 2 gives 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth,
			int reqHeight) {
		float inSampleSize = 1;

		final double ratio = Math.min((double) width / reqWidth,
				(double) height / reqHeight);

		while (inSampleSize * 2 <= ratio) {
			inSampleSize *= 2;
		}
		
		return (int) inSampleSize;
	}

    public static int readOrientation(String filePath) {
        int degrees = 0;
        try {
            // An IOException leaves 0 degrees, and any orientation value other than the three
            // rotations also gives 0.
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return degrees;
    }

    public static synchronized BitmapManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns only a width; callers get the height by calling again with width and height
     * arguments swapped. With both sizes set it fits the image inside the box. For a 100x100 box
     * and a 400x200 origin, the first call keeps 100 because 100*0.5 fits. The swapped call sees
     * ratio 2, and 100*2 exceeds 100, so it returns 50, giving 100x50.
     */
    public static int computeTargetSize(int desiredWidth, int desiredHeight,
			int originWidth, int originHeight) {
		double ratio=0;
		
		if (desiredWidth ==0 && desiredHeight ==0)
		{
			desiredWidth=originWidth;
		}
		else if (desiredWidth==0) //高度定，缩打到高度
		{
			ratio=(double)desiredHeight/originHeight;
			desiredWidth=(int) (ratio * originWidth);
		}
		else if (desiredHeight ==0)
		{//宽度定
			//do nothing.;
		}
		else
		{
			ratio=(double)originHeight / originWidth;
			if (desiredWidth * ratio >desiredHeight)
			{
				desiredWidth=(int) (desiredHeight / ratio);
			}
		}
		
		return desiredWidth;
	}

    

	/**
	 * Sizes an already decoded bitmap to the box using its own dimensions. When it scales, the
	 * passed bitmap is recycled and a new one is returned, so callers must use only the result. A
	 * null bitmap or a 0 by 0 box returns the input as is.
	 */
	public Bitmap scaleBitmap(Bitmap bm,Context context) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (reqWidth == 0 && reqHeight == 0) {
	            options.inPreferredConfig = Bitmap.Config.RGB_565;
		} else {
	            options.inJustDecodeBounds = true;
	            
	            int originWidth=bm == null ? 0 : bm.getWidth();
	            int originHeight=bm == null ? 0 : bm.getHeight();
	            
	            int computeWidth=computeTargetSize(reqWidth, reqHeight, originWidth, originHeight);
	            int computeHeight=computeTargetSize(reqHeight, reqWidth, originHeight,originWidth);
	            
	            options.inJustDecodeBounds = false;
	            options.inSampleSize = calculateInSampleSize(originWidth,
	                    originHeight, computeWidth, computeHeight);
	            
	            //缩放图片，选择紧的.
	            if (bm != null)
	            {
	            	//只有宽度和高度都小于的时候才能保持小图
	            	if (bm.getWidth() > computeWidth || bm.getHeight() > computeHeight )
	            	{
	            		// Targets can exceed the origin, such as 100x50 for a 50x25 image, but
	            		// this branch runs only when a side is larger, so small images are never
	            		// enlarged.
	            		Bitmap newbm=Bitmap.createScaledBitmap(bm, computeWidth, computeHeight, true);
	            		bm.recycle();
	            		bm=newbm;
	            	}
	            }
		}
		
		return bm;
	}
    
    
    /**
     * Opens the URI afresh for each pass because the bounds pass consumes its stream. With
     * inJustDecodeBounds set, that pass returns no bitmap and only fills outWidth and outHeight.
     */
    public Bitmap decodeUri(Uri uri, Context context) throws FileNotFoundException {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (reqWidth == 0 && reqHeight == 0) {

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bm = BitmapFactory.decodeStream(context.getContentResolver()
                    .openInputStream(uri), null, options);
        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(context.getContentResolver()
                    .openInputStream(uri), null, options);

            int originWidth=options.outWidth;
            int originHeight=options.outHeight;
            
            int computeWidth=computeTargetSize(reqWidth, reqHeight, originWidth, originHeight);
            int computeHeight=computeTargetSize(reqHeight, reqWidth, originHeight,originWidth);
            
            // Must be cleared before the second decode, or that decode would also return no
            // pixels.
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(originWidth,
                    originHeight, computeWidth, computeHeight);
            bm = BitmapFactory.decodeStream(context.getContentResolver()
                    .openInputStream(uri), null, options);

            //缩放图片，选择紧的.
            if (bm != null)
            {
            	//只有宽度和高度都小于的时候才能保持小图
            	if (bm.getWidth() > computeWidth || bm.getHeight() > computeHeight )
            	{
            		Bitmap newbm=Bitmap.createScaledBitmap(bm, computeWidth, computeHeight, true);
            		bm.recycle();
            		bm=newbm;
            	}
            }
        }
        return bm;
    }

    
    /**
     * Names the file by the MD5 of the URL inside the image loader's cache directory. A null or
     * empty URL uses a fixed key, so all such calls share one file.
     */
    public File getCacheFile(String url, Context context) {
        String key = TextUtils.isEmpty(url) ? "default.jpg" : url;
        File f = new File(StorageUtils.getCacheDirectory(context),
                new Md5FileNameGenerator().generate(key));
        return f;
    }

    public void setSize(int width, int height) {
        reqWidth = width;
        reqHeight = height;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the file for this URL. A null bitmap writes
     * nothing, and a file that cannot be opened is only logged.
     */
    public void saveBitmap(String url, Bitmap bm, Context context) {

        if (bm != null) {
            try {
                File f = BitmapManager.getInstance().getCacheFile(url, context);

                bm.compress(Bitmap.CompressFormat.JPEG, 100,
                        new FileOutputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

    }

    public Bitmap decodeFile(String path) throws FileNotFoundException {

        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (reqWidth == 0 && reqHeight == 0) {

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bm = BitmapFactory.decodeStream(new FileInputStream(new File(path)), null,
                    options);
        } else {
        	
        	// Rotation is read before decoding so that 90 and 270 degree images have their stored
        	// width and height swapped for the target calculation.
        	int orientation=BitmapManager.readOrientation(path);
        	
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(new File(path)), null,
                    options);

            int originWidth=0;
            int originHeight=0;
            if (orientation == 0 || orientation % 180 == 0) {//竖屏，直接size。
            	originWidth=options.outWidth;
            	originHeight=options.outHeight;
            	
            }else {//横屏，宽度变为高度
            	originWidth=options.outHeight;
            	originHeight=options.outWidth;
            }
            
            int computeWidth=computeTargetSize(reqWidth, reqHeight, originWidth, originHeight);
            int computeHeight=computeTargetSize(reqHeight, reqWidth, originHeight,originWidth);
            
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(originWidth,
                    originHeight, computeWidth, computeHeight);
            bm = BitmapFactory.decodeStream(new FileInputStream(new File(path)), null,
                    options);

            

            
            // Decoded pixels keep their stored orientation, so a rotated image is compared and
            // scaled with the targets swapped. For example, a 4000x3000 image at 90 degrees in a
            // 100x100 box targets 75x100 as displayed and is scaled to 100x75 here, with no
            // rotation applied.
            if (orientation != 0 && orientation % 180 != 0)//横屏，交换高宽目标
			{
            	if (bm != null)
            	{
            		//只有宽度和高度都小于的时候才能保持小图
            		if (bm.getHeight() > computeWidth || bm.getWidth() > computeHeight )
            		{
            			Bitmap newbm=Bitmap.createScaledBitmap(bm, computeHeight, computeWidth, true);
	            		bm.recycle();
	            		bm=newbm;
            		}
            	}
            }
            else
            {
            	if (bm != null)
            	{
            		//只有宽度和高度都小于的时候才能保持小图
            		if (bm.getHeight() > computeHeight || bm.getWidth() > computeWidth )
            		{
            			Bitmap newbm=Bitmap.createScaledBitmap(bm, computeWidth, computeHeight, true);
	            		bm.recycle();
	            		bm=newbm;
            		}
            	}            	
            }
        }
        
        
        return bm;
    }





}
