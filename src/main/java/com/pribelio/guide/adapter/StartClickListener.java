/*
 * Handles the guide's start button: records that the first run is done, then opens the target
 * activity and closes the guide, in that order.
 */
package com.pribelio.guide.adapter;

import android.view.View;

class StartClickListener implements View.OnClickListener {

	final GuidePagerAdapter adapter;

	StartClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.markFirstRunDone();
		adapter.startTargetActivity();
	}
}
