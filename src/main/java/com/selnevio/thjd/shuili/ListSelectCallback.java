package com.selnevio.thjd.shuili;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

class ListSelectCallback implements TitleActions {

	final ListSelectActivity listSelectActivity;

	ListSelectCallback(ListSelectActivity listSelectActivity) {
		this.listSelectActivity = listSelectActivity;
	}

	@Override
	public void onBackClick() {
		listSelectActivity.setResult(Activity.RESULT_OK, null);// 设置参数
		listSelectActivity.finish();
	}

	@Override
	public void onRightClick() {
		// A tag (the code) and non-empty text are both required. Otherwise a short toast asks for a
		// selection and the screen stays open.
		if (listSelectActivity.selectedText.getTag() == null || listSelectActivity.selectedText.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(listSelectActivity.context, "请选取项", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("result", listSelectActivity.selectedText.getText().toString().trim());
			intent.putExtra("code", listSelectActivity.selectedText.getTag().toString());
			// The result code is selectType. "result" holds the trimmed text and "code" holds the
			// tag's string form.
			listSelectActivity.setResult(listSelectActivity.selectType, intent);
			listSelectActivity.finish();
		}
	}

	@Override
	public void onLeftClick() {

	}

}
