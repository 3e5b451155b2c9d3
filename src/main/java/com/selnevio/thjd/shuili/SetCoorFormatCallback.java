/*
 * Title-bar actions for SetCoorFormatActivity: back finishes without setting a result, because
 * SetCoorFormatClickListener has already saved each tap. Left and right do nothing.
 */
package com.selnevio.thjd.shuili;

class SetCoorFormatCallback implements TitleActions {
	final SetCoorFormatActivity setCoorFormatActivity;

	SetCoorFormatCallback(SetCoorFormatActivity setCoorFormatActivity) {
		this.setCoorFormatActivity = setCoorFormatActivity;
	}

	@Override
	public void onBackClick() {
		setCoorFormatActivity.finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {

	}

}
