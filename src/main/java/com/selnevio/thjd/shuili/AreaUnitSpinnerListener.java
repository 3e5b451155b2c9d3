/*
 * Copies the chosen spinner position straight into the static GpsData.mode, so the order of the
 * spinner's items decides the mode numbers, and nothing is persisted.
 */
package com.selnevio.thjd.shuili;

import android.view.View;
import android.widget.AdapterView;

import com.selnevio.gps.GpsData;

class AreaUnitSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Myset myset;

	AreaUnitSpinnerListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		GpsData.mode = position;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
