/*
 * Handles the interval screen. Three radio boxes choose the take method (AUTO, BY_TIME or
 * BY_LENGTH), and two buttons open EditTextActivity to edit the time or length value. A radio tap
 * resets all boxes, presses the chosen one, and writes the mode both to SettingsStore and to
 * AppConfig.sourceMode.
 */
package com.selnevio.thjd.shuili;

import android.content.Intent;
import android.view.View;

import com.selnevio.common.CoorTypeConstants;
import com.pribelio.community.R;

class JianGeClickListener implements View.OnClickListener {
	final JianGeActivity jianGeActivity;

	JianGeClickListener(JianGeActivity jianGeActivity) {
		this.jianGeActivity = jianGeActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.set_jiange_ck_auto:
			jianGeActivity.resetRadioBoxes();
			jianGeActivity.autoCheckBox.setImageResource(R.drawable.common_radiobox_press);
			// Committed to preferences so AppConfig.load picks it up on the next start, and copied
			// into AppConfig so the mode applies now.
			jianGeActivity.settings.setTakeMethod(CoorTypeConstants.AUTO);
			AppConfig.sourceMode = CoorTypeConstants.AUTO;
			break;
		case R.id.set_jiange_ck_time:
			jianGeActivity.resetRadioBoxes();
			jianGeActivity.timeCheckBox.setImageResource(R.drawable.common_radiobox_press);
			jianGeActivity.settings.setTakeMethod(CoorTypeConstants.BY_TIME);
			AppConfig.sourceMode = CoorTypeConstants.BY_TIME;
			// Only the matching edit button is enabled here, and the auto case enables neither.
			jianGeActivity.timeButton.setEnabled(true);
			break;
		case R.id.set_jiange_bt_time:
			// Both edit buttons launch with request code 0, so editingTime, set before the launch,
			// is the only record of whether the returned text is the time or the length.
			jianGeActivity.editingTime = true;
			intent = new Intent(jianGeActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "按一定时间");
			intent.putExtra("value", jianGeActivity.timeValue.getText().toString());
			jianGeActivity.startActivityForResult(intent, 0);
			break;
		case R.id.set_jiange_ck_len:
			jianGeActivity.resetRadioBoxes();
			jianGeActivity.lenCheckBox.setImageResource(R.drawable.common_radiobox_press);
			jianGeActivity.settings.setTakeMethod(CoorTypeConstants.BY_LENGTH);
			AppConfig.sourceMode = CoorTypeConstants.BY_LENGTH;
			jianGeActivity.lenButton.setEnabled(true);
			break;
		case R.id.set_jiange_bt_len:
			jianGeActivity.editingTime = false;
			intent = new Intent(jianGeActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "按一定距离");
			intent.putExtra("value", jianGeActivity.lenValue.getText().toString());
			jianGeActivity.startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

}
