/*
 * Decodes image files into Bitmaps with downsampling, either chosen from the file size or given by
 * the caller.
 */
package com.selnevio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapLoader {
	public static Bitmap decodeAuto(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		File file = new File(path);
		// Files over 1.5 MiB decode at a quarter of each dimension, files of at most 128 KiB at
		// full size, and a 600 KiB file at half.
		if (file.length() > 1.5 * 1024 * 1024) {
			options.inSampleSize = 4;
		} else if(file.length() <= 128 * 1024) {
			options.inSampleSize = 1;
		}
		return BitmapFactory.decodeFile(path, options);
	}
	
	public static Bitmap decodeSampled(String path, int sampleRate) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleRate;
		// A file that does not decode gives null.
		Bitmap img = BitmapFactory.decodeFile(path, opt);
		if (img != null)
			img = img.copy(Bitmap.Config.RGB_565, true);
		return img;
	}
}
