/*
 * Stores the spinner position in MyTrans.prjType and picks MyTrans.a: position 0 gets
 * "6378245.0000", and any other position gets "6378140.000000". MysetSaveListener later saves
 * MyTrans.a as the semi-major axis.
 */
package com.selnevio.thjd.shuili;

import android.view.View;
import android.widget.AdapterView;

import org.rennetor.MyTrans;

class ProjTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Myset myset;

	ProjTypeSpinnerListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		MyTrans.prjType = position;
		if (position == 0) {
			MyTrans.a = "6378245.0000";
		} else {
			MyTrans.a = "6378140.000000";
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
