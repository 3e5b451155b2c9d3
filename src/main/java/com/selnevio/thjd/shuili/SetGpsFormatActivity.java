/*
 * Shows five check boxes for the latitude and longitude format and marks the current one.
 * initViews finds the views and presses the box matching AppConfig.gpsFormatType. initData then
 * builds a title bar showing only its back action and attaches one SetGpsFormatClickListener to
 * all five boxes. That listener updates the boxes, SettingsStore and AppConfig on each tap.
 */
package com.selnevio.thjd.shuili;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnevio.gps.GpsFormatConstants;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

/**
 * 设置经纬度格式
 */
public class SetGpsFormatActivity extends BaseActivity {

	/**
	 * Used by SetGpsFormatClickListener to commit the chosen format; this class only creates it.
	 */
	SettingsStore settings;

	private LinearLayout titleLayout;
	private TitleBarView panel;
	private TitleActions callback;
	private View.OnClickListener clickListener;

	ImageView gpsCheck1, gpsCheck2, gpsCheck3, gpsCheck4, gpsCheck5;

	@Override
	public void initViews() {
		this.setContentView(R.layout.set_gpsformat);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);

		gpsCheck1 = (ImageView) findViewById(R.id.set_gpsformat1);
		gpsCheck2 = (ImageView) findViewById(R.id.set_gpsformat2);
		gpsCheck3 = (ImageView) findViewById(R.id.set_gpsformat3);
		gpsCheck4 = (ImageView) findViewById(R.id.set_gpsformat4);
		gpsCheck5 = (ImageView) findViewById(R.id.set_gpsformat5);

		settings = new SettingsStore(context);

		// The initial mark comes from the in-memory AppConfig value, not from settings. If that
		// value equals none of the five constants, no box starts pressed.
		if (AppConfig.gpsFormatType == GpsFormatConstants.DEGREES) {
			gpsCheck1.setImageResource(R.drawable.common_check_press);
		}
		if (AppConfig.gpsFormatType == GpsFormatConstants.DMS) {
			gpsCheck2.setImageResource(R.drawable.common_check_press);
		}
		if (AppConfig.gpsFormatType == GpsFormatConstants.DMS_ONE_DECIMAL) {
			gpsCheck3.setImageResource(R.drawable.common_check_press);
		}
		if (AppConfig.gpsFormatType == GpsFormatConstants.DMS_TWO_DECIMALS) {
			gpsCheck4.setImageResource(R.drawable.common_check_press);
		}
		if (AppConfig.gpsFormatType == GpsFormatConstants.DMS_THREE_DECIMALS) {
			gpsCheck5.setImageResource(R.drawable.common_check_press);
		}

	}

	@Override
	public void initData() {
		callback = new SetGpsFormatCallback(this);
		panel = new TitleBarView(context, "经纬度设置", titleLayout, callback);
		panel.getLeftButton().setVisibility(View.INVISIBLE);
		panel.getRightButton().setVisibility(View.INVISIBLE);

		clickListener = new SetGpsFormatClickListener(this);
		gpsCheck1.setOnClickListener(clickListener);
		gpsCheck2.setOnClickListener(clickListener);
		gpsCheck3.setOnClickListener(clickListener);
		gpsCheck4.setOnClickListener(clickListener);
		gpsCheck5.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 清空单选 */
	final void clearChecks() {
		gpsCheck1.setImageResource(R.drawable.common_check);
		gpsCheck2.setImageResource(R.drawable.common_check);
		gpsCheck3.setImageResource(R.drawable.common_check);
		gpsCheck4.setImageResource(R.drawable.common_check);
		gpsCheck5.setImageResource(R.drawable.common_check);

	}
}
