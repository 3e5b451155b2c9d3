/*
 * Single-field text editor, opened with intent extras for an input type, a starting value and a
 * title. initViews reads the extras and prepares the field, and initData builds the title bar from
 * the title. The back key ends the screen with RESULT_OK and no result intent.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;
import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

/**
 * 文本编辑界面。
 */
public class EditTextActivity extends BaseActivity {
	EditText editText;
	// 视图布局
	private LinearLayout titleViewLayout;
	// 标题动作
	private TitleActions titleBarCallback;
	// 标题视图
	private TitleBarView titleBarView;
	/**
	 * Defaults used until initViews runs. The type falls back to 1 when the "type" extra is
	 * absent, while value and title take whatever getStringExtra returns, which may be null.
	 */
	int editType = 1;
	String initialValue = "";
	String pageTitle = "";
	
	/**
	 * Only types 31 and 11 restrict input: both allow digits and a decimal point, and type 11 also
	 * a sign. Any other type keeps the layout's own key listener.
	 */
	private void applyKeyListener(int type){
		switch (type) {
		case 31: {
			DigitsKeyListener keyListener = new DigitsKeyListener(false, true);
			editText.setKeyListener(keyListener);			
			break;
		}	
		
		case 11: {
			DigitsKeyListener keyListener = new DigitsKeyListener(true, true);
			editText.setKeyListener(keyListener);			
			break;
		}	

		default:
			break;
		}
	}

	/**
	 * 初始化视图。
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.textedit_main);

		Intent intent = getIntent();
		editType = intent.getIntExtra("type", 1);
		initialValue = intent.getStringExtra("value");
		pageTitle = intent.getStringExtra("title");
		
		titleViewLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		editText = (EditText) findViewById(R.id.textedit_main_edit);

		editText.setHint("请输入……");
		// Only a non-null, non-empty value is filled in. The cursor goes after its last character,
		// so typing appends to it.
		if (!(initialValue == null || initialValue.equalsIgnoreCase(""))) {
			editText.setText(initialValue);
			editText.setSelection(initialValue.length());
		}
		applyKeyListener(editType);
		editText.requestFocus();
	}

	/**
	 * 初始化数据。
	 */
	@Override
	public void initData() {
		titleBarCallback = new EditTextCallback(this);
		titleBarView = new TitleBarView(context, pageTitle, titleViewLayout, titleBarCallback);
		titleBarView.getLeftButton().setVisibility(View.INVISIBLE);
		titleBarView.getRightButton().setBackgroundResource(R.drawable.xml_common_nav_save);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back-key event is handled here, and it returns no data. Held-key repeats
		// and every other key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResult(Activity.RESULT_OK, null);
			finish();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
