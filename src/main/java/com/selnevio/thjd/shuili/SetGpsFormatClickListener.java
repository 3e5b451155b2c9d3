/*
 * Maps taps on the five format boxes to a constant: box 1 DEGREES, 2 DMS, 3 DMS_ONE_DECIMAL, 4
 * DMS_TWO_DECIMALS, 5 DMS_THREE_DECIMALS. Each tap clears all boxes, presses the tapped one,
 * commits the constant to SettingsStore and copies it into AppConfig.gpsFormatType.
 */
package com.selnevio.thjd.shuili;

import android.view.View;

import com.selnevio.gps.GpsFormatConstants;
import com.pribelio.community.R;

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
			// Both writes are needed. The commit is what AppConfig.load reads after a restart, and
			// the AppConfig field is what SetGpsFormatActivity uses to mark a box the next time it
			// opens.
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.DEGREES);
			AppConfig.gpsFormatType = GpsFormatConstants.DEGREES;
			break;
		case R.id.set_gpsformat2:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck2.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.DMS);
			AppConfig.gpsFormatType = GpsFormatConstants.DMS;
			break;
		case R.id.set_gpsformat3:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck3.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.DMS_ONE_DECIMAL);
			AppConfig.gpsFormatType = GpsFormatConstants.DMS_ONE_DECIMAL;
			break;
		case R.id.set_gpsformat4:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck4.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.DMS_TWO_DECIMALS);
			AppConfig.gpsFormatType = GpsFormatConstants.DMS_TWO_DECIMALS;
			break;
		case R.id.set_gpsformat5:
			setGpsFormatActivity.clearChecks();
			setGpsFormatActivity.gpsCheck5.setImageResource(R.drawable.common_check_press);
			setGpsFormatActivity.settings.setGpsFormat(GpsFormatConstants.DMS_THREE_DECIMALS);
			AppConfig.gpsFormatType = GpsFormatConstants.DMS_THREE_DECIMALS;
			break;

		default:
			// Any other view id is ignored.
			break;
		}
	}

}
