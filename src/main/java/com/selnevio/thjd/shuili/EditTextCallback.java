/*
 * Title-bar actions for EditTextActivity: back finishes with RESULT_OK and no data, and left does
 * nothing.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;
import android.content.Intent;

class EditTextCallback implements TitleActions {

	final EditTextActivity editTextActivity;

	EditTextCallback(EditTextActivity editTextActivity) {
		this.editTextActivity = editTextActivity;
	}

	@Override
	public void onBackClick() {
		editTextActivity.setResult(Activity.RESULT_OK, null);// 设置参数
		editTextActivity.finish();
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent();
		intent.putExtra("result", editTextActivity.editText.getText().toString());
		// The result code is editType, not RESULT_OK, and the untrimmed text is returned under
		// "result", so the two exits differ in both code and data.
		editTextActivity.setResult(editTextActivity.editType, intent);
		editTextActivity.finish();
	}

	@Override
	public void onLeftClick() {

	}

}
