/*
 * Title-bar actions for JianGeActivity: back finishes it with RESULT_OK and a null Intent, and
 * left and right do nothing.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;

class JianGeCallback implements TitleActions {
	final JianGeActivity jianGeActivity;

	JianGeCallback(JianGeActivity jianGeActivity) {
		this.jianGeActivity = jianGeActivity;
	}

	@Override
	public void onBackClick() {
		jianGeActivity.setResult(Activity.RESULT_OK, null);// 设置参数
		jianGeActivity.finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {

	}

}
