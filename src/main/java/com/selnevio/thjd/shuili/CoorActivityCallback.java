/*
 * Title-bar actions for CoorActivity: back finishes it with RESULT_OK and a null Intent, while the
 * left and right actions do nothing.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;

class CoorActivityCallback implements TitleActions {
	final CoorActivity coorActivity;

	CoorActivityCallback(CoorActivity coorActivity) {
		this.coorActivity = coorActivity;
	}

	@Override
	public void onBackClick() {
		coorActivity.setResult(Activity.RESULT_OK, null);//设置参数 
		coorActivity.finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {

	}

}
