package com.pribelio.community.cropper;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Where the camera stores a photo when no external storage is mounted: the internal media store.
 */
public class CropUtils {

	public static final Uri fallbackUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
}
