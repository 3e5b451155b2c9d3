/*
 * Routes taps on the coordinate settings screen to child screens. The format button opens
 * SetCoorFormatActivity. Each of the nine parameter buttons opens EditTextActivity, passing type
 * 11, a title and the current text of its value field, so editing starts from what is shown. Each
 * launch uses its own request code, so the result that comes back to CoorActivity identifies which
 * field it belongs to.
 */
package com.selnevio.thjd.shuili;

import android.content.Intent;
import android.view.View;

import com.pribelio.community.R;

class CoorClickListener implements View.OnClickListener {
	final CoorActivity coorActivity;

	CoorClickListener(CoorActivity coorActivity) {
		this.coorActivity = coorActivity;
	}

	@Override
	public void onClick(View view) {
		// Stays null for an unmatched view id, and the default branch launches nothing.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.set_coor_s_bt_coor:
			intent = new Intent(coorActivity, SetCoorFormatActivity.class);
			// Request code 10 is kept apart from the codes 0 to 9 that the parameter buttons below
			// use.
			coorActivity.startActivityForResult(intent, 10);
			break;
		case R.id.set_coor_s_bt_zyjx:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "中央经线");
			intent.putExtra("value", coorActivity.zyjxValue.getText().toString());
			// Request codes follow the button order: zyjx 0, sppy 1, czpy 2, blyz 3, rx 4, ry 5,
			// rz 6, dx 7, dy 8, dz 9. They must stay distinct from each other and from 10, or two
			// fields would share one result.
			coorActivity.startActivityForResult(intent, 0);
			break;
		case R.id.set_coor_s_bt_sppy:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "水平偏移");
			intent.putExtra("value", coorActivity.sppyValue.getText().toString());
			coorActivity.startActivityForResult(intent, 1);
			break;
		case R.id.set_coor_s_bt_czpy:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "垂直偏移");
			intent.putExtra("value", coorActivity.czpyValue.getText().toString());
			coorActivity.startActivityForResult(intent, 2);
			break;
		case R.id.set_coor_s_bt_blyz:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "比例因子");
			intent.putExtra("value", coorActivity.blyzValue.getText().toString());
			coorActivity.startActivityForResult(intent, 3);
			break;
		case R.id.set_coor_s_bt_rx:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "RX");
			intent.putExtra("value", coorActivity.rxValue.getText().toString());
			coorActivity.startActivityForResult(intent, 4);
			break;
		case R.id.set_coor_s_bt_ry:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "RY");
			intent.putExtra("value", coorActivity.ryValue.getText().toString());
			coorActivity.startActivityForResult(intent, 5);
			break;
		case R.id.set_coor_s_bt_rz:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "RZ");
			intent.putExtra("value", coorActivity.rzValue.getText().toString());
			coorActivity.startActivityForResult(intent, 6);
			break;
		case R.id.set_coor_s_bt_dx:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "DX");
			intent.putExtra("value", coorActivity.dxValue.getText().toString());
			coorActivity.startActivityForResult(intent, 7);
			break;
		case R.id.set_coor_s_bt_dy:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "DY");
			intent.putExtra("value", coorActivity.dyValue.getText().toString());
			coorActivity.startActivityForResult(intent, 8);
			break;
		case R.id.set_coor_s_bt_dz:
			intent = new Intent(coorActivity, EditTextActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("title", "DZ");
			intent.putExtra("value", coorActivity.dzValue.getText().toString());
			coorActivity.startActivityForResult(intent, 9);
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}

}
