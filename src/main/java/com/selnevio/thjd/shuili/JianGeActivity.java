/*
 * Lets the user choose how points are stored (automatically, by time interval or by length
 * interval) and edit the two interval values. initViews marks the radio image that matches
 * AppConfig.sourceMode and enables only that mode's button. initData attaches one listener to the
 * three radio images and both buttons. Edited numbers return through onActivityResult, which
 * writes them to AppConfig and to the SettingsStore, and the editingTime flag decides which
 * interval receives them.
 */
package com.selnevio.thjd.shuili;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnevio.common.CoorTypeConstants;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

/**
 * 存储间隔设置（自动存，时间存，长度存）
 */
public class JianGeActivity extends BaseActivity {
	// 视图布局
	private LinearLayout titleViewLayout;
	// 标题动作
	private TitleActions navController;
	// 标题视图
	private TitleBarView titleBarView;
	
	ImageView autoCheckBox;
	ImageView timeCheckBox;
	ImageView lenCheckBox;
	
	Button timeButton;
	Button lenButton;
	
	SettingsStore settings;
	TextView timeValue;
	TextView lenValue;
	
	/**
	 * 启动Activity。
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.set_jiange);
		
		titleViewLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		autoCheckBox = (ImageView) findViewById(R.id.set_jiange_ck_auto);
		timeCheckBox = (ImageView) findViewById(R.id.set_jiange_ck_time);
		lenCheckBox = (ImageView) findViewById(R.id.set_jiange_ck_len);
		
		lenButton = (Button) findViewById(R.id.set_jiange_bt_len);
		timeButton = (Button) findViewById(R.id.set_jiange_bt_time);
		
		settings = new SettingsStore(context);
		
		// Any mode other than AUTO or TIME falls through to the length choice, so an unrecognised
		// value still shows length as selected.
		if (AppConfig.sourceMode == CoorTypeConstants.AUTO) {
			autoCheckBox.setImageResource(R.drawable.common_radiobox_press);
			lenButton.setEnabled(false);
			timeButton.setEnabled(false);
		} else if (AppConfig.sourceMode == CoorTypeConstants.TIME) {
			timeCheckBox.setImageResource(R.drawable.common_radiobox_press);
			timeButton.setEnabled(true);
			lenButton.setEnabled(false);
		} else {
			lenCheckBox.setImageResource(R.drawable.common_radiobox_press);
			lenButton.setEnabled(true);
			timeButton.setEnabled(false);
		}
		
		lenValue = (TextView) findViewById(R.id.set_jiange_txt_len);
		timeValue = (TextView) findViewById(R.id.set_jiange_txt_time);
		
		// The length label shows takeLength and the time label shows takeTime.
		lenValue.setText(AppConfig.takeLength + "");
		timeValue.setText(AppConfig.takeTime + "");
	}

	/**
	 * 初始化数据。
	 */
	@Override
	public void initData() {
		navController = new JianGeCallback(this);
		titleBarView = new TitleBarView(context, "间隔设置", titleViewLayout, navController);
		titleBarView.getLeftButton().setVisibility(View.INVISIBLE);
		titleBarView.getRightButton().setVisibility(View.INVISIBLE);
		
		clickListener = new JianGeClickListener(this);
		
		autoCheckBox.setOnClickListener(clickListener);
		lenCheckBox.setOnClickListener(clickListener);
		timeCheckBox.setOnClickListener(clickListener);
		lenButton.setOnClickListener(clickListener);
		timeButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener;
	
	/**
	 * 接收EDIT界面的返回值。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result codes 1 and 11 are processed; every other code, including RESULT_OK, is
		// ignored.
		if (resultCode == 1 || resultCode == 11) {
			// 处理输入值
			String result = data.getStringExtra("result");
			
			// -1 doubles as the failure marker. "2.5" fails Integer.valueOf and stays -1, and a
			// typed "-1" is rejected the same way; both show the toast.
			int value = -1;
			try {
				value = Integer.valueOf(result);
			}
			catch (Exception e) {
			}
			
			if (value != -1) {
				// editingTime must already reflect which interval is being edited, because the
				// returned intent names no field.
				if (editingTime) {
					timeValue.setText(result);
					AppConfig.takeTime = value;
					settings.setTakeMethodTime(value);
				}
				else {
					lenValue.setText(result);
					AppConfig.takeLength = value;
					settings.setTakeMethodLen(value);
				}
			}
			else {
				Toast.makeText(context, "输入有误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 释放资源。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	boolean editingTime = false;
	
	/**
	 * Unticks all three radio images and disables both interval buttons, the neutral state from
	 * which a single choice can then be marked.
	 */
	final void resetRadioBoxes() {
		autoCheckBox.setImageResource(R.drawable.common_radiobox);
		timeCheckBox.setImageResource(R.drawable.common_radiobox);
		lenCheckBox.setImageResource(R.drawable.common_radiobox);
		lenButton.setEnabled(false);
		timeButton.setEnabled(false);
	}
}
