/*
 * Handles taps on the two coordinate-type boxes. clearChecks first unpresses both, then the tapped
 * box is pressed and its constant committed through setCoorType, so the screen and the stored
 * value change together. AppConfig is not touched, and other ids are ignored.
 */
package com.selnevio.thjd.shuili;

import android.view.View;

import com.selnevio.gps.GpsConstants;
import com.pribelio.community.R;

class SetCoorFormatClickListener implements View.OnClickListener {
	final SetCoorFormatActivity setCoorFormatActivity;

	SetCoorFormatClickListener(SetCoorFormatActivity setCoorFormatActivity) {
		this.setCoorFormatActivity = setCoorFormatActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_coorformat_xa:
			setCoorFormatActivity.clearChecks();
			setCoorFormatActivity.xaCheck.setImageResource(R.drawable.common_check_press);
			setCoorFormatActivity.settings.setCoorType(GpsConstants.xian80);
			break;
		case R.id.set_coorformat_bj:
			setCoorFormatActivity.clearChecks();
			setCoorFormatActivity.bjCheck.setImageResource(R.drawable.common_check_press);
			setCoorFormatActivity.settings.setCoorType(GpsConstants.beijing54);
			break;
		default:
			break;
		}
	}

}
