/*
 * Lets the user crop a photo to a fixed square on a CropImageView. The launching intent says
 * whether the image comes from a camera file path or a gallery result, and loadImage decodes it
 * with BitmapManager and applies any stored rotation. Views must exist before loading, and the
 * save listener is bound after loading. The decoded bitmap is recycled in onDestroy, and the
 * aspect ratio fields are carried across saved instance state.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ImageView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.community.R;
import com.edmodo.cropper.CropImageView;
import com.pribelio.community.image2.BitmapManager;
import com.pribelio.community.image2.DrawableUtil;

import java.io.FileNotFoundException;

public class CropImageActivity extends Activity {

	CropImageView cropView;
	ImageView cropButton;
	ImageView cancelButton;
	private Bitmap bitmap;
	/**
	 * A 10:10 ratio gives a square crop; these values are saved in onSaveInstanceState and
	 * restored in onRestoreInstanceState.
	 */
	private int aspectRatioX = 10;
	private int aspectRatioY = 10;

	/**
	 * Reads ORIENTATION from the first row for this URI. Returns 0 when there is no cursor, no row
	 * or no such column, or the value is empty or not an integer.
	 */
	private int readOrientation(Uri uri) {
		// This stays 0 for every case that cannot yield a number, so callers rotate only when a
		// real value was read.
		int orientation = 0;
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
			// getColumnIndex returns -1 when the column is absent, so the read happens only when a
			// first row exists and the index is valid.
			String value = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
			if (value != null && !"".equals(value)) {
				try {
					orientation = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
		return orientation;
	}

	private void initViews() {
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		// Fixed ratio means the crop box cannot be dragged out of proportion.
		cropView.setFixedAspectRatio(true);
		cropView.setAspectRatio(aspectRatioX, aspectRatioY);
		cropView.setGuidelines(0);
		cropView.setAspectRatio(10, 10);
		cropButton = (ImageView) findViewById(R.id.btn_crop);
		cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cropButton.setImageDrawable(DrawableUtil.createStateListDrawable(
				this.getResources().getDrawable(R.drawable.photo_btn_ok_normal),
				this.getResources().getDrawable(R.drawable.photo_btn_ok_pressed)));
		cancelButton.setImageDrawable(DrawableUtil.createStateListDrawable(
				this.getResources().getDrawable(R.drawable.photo_btn_cancel_normal),
				this.getResources().getDrawable(R.drawable.photo_btn_cancel_pressed)));
		// The crop button reacts once layout is done, through a global layout listener rather than
		// a click.
		cropButton.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
		cancelButton.setOnClickListener(new CropCancelListener(this));
	}

	private void bindListeners() {
		cropButton.setOnClickListener(new CropSaveListener(this));
	}

	private void loadImage() {
		Intent intent = getIntent();
		// Only "camera" and "gallery" load anything; any other value leaves bitmap null, so
		// nothing is shown.
		String type = intent.getStringExtra("type");
		int degree = 0;
		BitmapManager imageManager = BitmapManager.getInstance();
		imageManager.setSize(AppHelper.screenWidth, AppHelper.screenHeight);

		if (type.equals("camera")) {
			String path = intent.getStringExtra("path");
			try {
				// For a camera shot, the rotation comes from the image file at this path.
				degree = BitmapManager.readOrientation(path);
				bitmap = imageManager.decodeFile(path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (type.equals("gallery")) {
			try {
				// The gallery result intent is forwarded whole under the "intent" extra. A bitmap
				// in its "data" extra is used as is; otherwise the image is decoded from the URI,
				// with rotation read from the media store.
				Intent cameraIntent = intent.getParcelableExtra("intent");
				Uri uri = cameraIntent.getData();
				Bundle extras = cameraIntent.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
					if (bitmap == null && uri != null) {
						degree = readOrientation(uri);
						bitmap = imageManager.decodeUri(uri, this);
					}
				} else {
					if (uri != null) {
						degree = readOrientation(uri);
						bitmap = imageManager.decodeUri(uri, this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			cropView.setImageBitmap(bitmap);
		}
		// A degree of 0 skips rotation, while a value such as 90 turns the image before cropping.
		if (degree != 0) {
			cropView.rotateImage(degree);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_layout);
		// initViews must run first because loadImage writes into cropView, and the save listener
		// is attached only after the bitmap is loaded.
		initViews();
		loadImage();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only once and only if present, so it must not be used after
		// destroy.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		System.gc();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
		aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ASPECT_RATIO_X", aspectRatioX);
		outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
	}

}
