/*
 * Toggles two panels by the button's label. When it reads "   >>   " (spaces included, case
 * ignored), canLayout is hidden, qiCanLayout is shown and the label becomes "   <<   ". Any other
 * label does the reverse.
 */
package com.selnevio.thjd.shuili;

import android.view.View;

class MysetToggleListener implements View.OnClickListener {
	final Myset myset;

	MysetToggleListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onClick(View view) {
		if (myset.changeButton.getText().toString().equalsIgnoreCase("   >>   ")) {
			myset.canLayout.setVisibility(View.GONE);
			myset.qiCanLayout.setVisibility(View.VISIBLE);
			myset.changeButton.setText("   <<   ");
		} else {
			myset.canLayout.setVisibility(View.VISIBLE);
			myset.qiCanLayout.setVisibility(View.GONE);
			myset.changeButton.setText("   >>   ");
		}
	}

}
