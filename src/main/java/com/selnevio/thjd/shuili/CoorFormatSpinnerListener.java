/*
 * Stores the chosen spinner position in the static GpsData.defaultPrecision. MysetSaveListener
 * later writes that index as MyTrans.gs, so the item order of the spinner decides the saved value.
 */
package com.selnevio.thjd.shuili;

import android.view.View;
import android.widget.AdapterView;

import com.selnevio.gps.GpsData;

class CoorFormatSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Myset myset;

	CoorFormatSpinnerListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		GpsData.defaultPrecision = position;

	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
