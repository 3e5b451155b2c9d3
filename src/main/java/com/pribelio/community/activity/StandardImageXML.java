/*
 * Builds a full-screen, black, untitled ImageView in code and fills it with a bitmap that
 * BitmapManager decodes at the screen dimensions held in AppHelper.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.community.image2.BitmapManager;

import java.io.FileNotFoundException;

/**
 * Shows the photo whose file path comes in the "path" extra, scaled to the screen.
 */
public class StandardImageXML extends Activity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// makes the platform throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		BitmapManager manager = BitmapManager.getInstance();
		// The size is set before decodeFile so that the decode uses the screen dimensions.
		manager.setSize(AppHelper.screenWidth, AppHelper.screenHeight);
		try {
			imageView.setImageBitmap(manager.decodeFile(getIntent().getStringExtra("path")));
		} catch (FileNotFoundException e) {
			// A missing file only logs the trace and leaves the view plain black.
			e.printStackTrace();
		}
	}

}
