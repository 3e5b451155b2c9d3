/*
 * Title-bar actions for SetGpsFormatActivity: back finishes without a result, since each tap
 * already saved the format. Left and right do nothing.
 */
package com.selnevio.thjd.shuili;

class SetGpsFormatCallback implements TitleActions {
	final SetGpsFormatActivity setGpsFormatActivity;

	SetGpsFormatCallback(SetGpsFormatActivity setGpsFormatActivity) {
		this.setGpsFormatActivity = setGpsFormatActivity;
	}

	@Override
	public void onBackClick() {
		setGpsFormatActivity.finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {
	}

}
