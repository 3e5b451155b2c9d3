package com.selnevio.thjd.shuili;

import android.view.View;

import com.selnevio.gps.GpsFormatConstants;
import com.pribelio.community.R;

/**
 * Each tap clears all five boxes, presses the tapped one, then saves the format to SettingsStore
 * and to AppConfig.gpsFormatType. SetGpsFormatActivity draws its boxes from AppConfig, so without
 * that write, reopening the screen would show the previous choice.
 */
class SetGpsFormatClickListener implements View.OnClickListener {

	final SetGpsFormatActivity setGpsFormatActivity;

	SetGpsFormatClickListener(SetGpsFormatActivity setGpsFormatActivity) {
		this.setGpsFormatActivity = setGpsFormatActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_gpsformat1:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck1.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.FORMAT_1);
			AppConfig.gpsFormatType = GpsFormatConstants.FORMAT_1;
			break;
		case R.id.set_gpsformat2:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck2.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.FORMAT_2);
			AppConfig.gpsFormatType = GpsFormatConstants.FORMAT_2;
			break;
		case R.id.set_gpsformat3:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck3.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.FORMAT_3);
			AppConfig.gpsFormatType = GpsFormatConstants.FORMAT_3;
			break;
		case R.id.set_gpsformat4:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck4.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.FORMAT_4);
			AppConfig.gpsFormatType = GpsFormatConstants.FORMAT_4;
			break;
		case R.id.set_gpsformat5:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck5.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.FORMAT_5);
			AppConfig.gpsFormatType = GpsFormatConstants.FORMAT_5;
			break;

		default:
			break;
		}
	}

}
