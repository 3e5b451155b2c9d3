/*
 * Toolbar actions for MyTablePhotoActivity. The side buttons are hidden there, so only back acts,
 * finishing the screen with RESULT_OK.
 */
package com.pribelio.table;

import android.app.Activity;

import com.selnevio.thjd.shuili.TitleActions;

class TableToolbarListener implements TitleActions {
	final MyTablePhotoActivity activity;

	TableToolbarListener(MyTablePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
	}

	@Override
	public void onBackClick() {

		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
	}
}
