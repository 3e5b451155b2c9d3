/*
 * Shows and edits the coordinate-conversion settings held in a SettingsStore: the coordinate type
 * and ten numeric parameters. initViews binds the views and opens the store. initData builds a
 * title bar with both side buttons hidden and attaches one shared click listener to all eleven
 * buttons. Edited values come back through onActivityResult, where the request code picks which
 * store field and label to update, and onResume refills every label from the store. initViews must
 * run before initData and onResume, because both use the views and the store it creates.
 */
package com.selnevio.thjd.shuili;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnevio.common.CoorTypeConstants;
import com.selnevio.gps.GpsConstants;
import com.selnevio.util.StringUtils;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

/**
 * 坐标系设置。
 */
public class CoorActivity extends BaseActivity {
	// 视图布局
	private LinearLayout titleViewLayout;
	// 标题动作
	private TitleActions navController;
	// 标题视图
	private TitleBarView titleBarView;
	
	/**
	 * 本地设置存储句柄。
	 */
	private SettingsStore coorStore;
	
	/**
	 * Each button pairs with the value label of the same prefix below; the labels are refilled
	 * from coorStore in onResume.
	 */
	private Button coorButton;
	private Button zyjxButton;
	private Button sppyButton;
	private Button czpyButton;
	private Button blyzButton;
	private Button rxButton;
	private Button ryButton;
	private Button rzButton;
	private Button dxButton;
	private Button dyButton;
	private Button dzButton;
	private TextView coorValue;
	TextView zyjxValue;
	TextView sppyValue;
	TextView czpyValue;
	TextView blyzValue;
	TextView rxValue;
	TextView ryValue;
	TextView rzValue;
	TextView dxValue;
	TextView dyValue;
	TextView dzValue;
	
	private boolean initialized = false;
	
	/**
	 * Request codes for the ten numeric fields. onActivityResult switches on the same numbers 0 to
	 * 9 written as literals, so any renumbering here must be repeated there.
	 */
	private final int REQUEST_ZYJX = 0;
	private final int REQUEST_SPPY = 1;
	private final int REQUEST_CZPY = 2;
	private final int REQUEST_BLYZ = 3;
	private final int REQUEST_RX = 4;
	private final int REQUEST_RY = 5;
	private final int REQUEST_RZ = 6;
	private final int REQUEST_DX = 7;
	private final int REQUEST_DY = 8;
	private final int REQUEST_DZ = 9;
	
	/**
	 * 启动Activity。
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.set_coor);
		
		titleViewLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		coorButton = (Button) findViewById(R.id.set_coor_s_bt_coor);
		zyjxButton = (Button) findViewById(R.id.set_coor_s_bt_zyjx);
		sppyButton = (Button) findViewById(R.id.set_coor_s_bt_sppy);
		czpyButton = (Button) findViewById(R.id.set_coor_s_bt_czpy);
		blyzButton = (Button) findViewById(R.id.set_coor_s_bt_blyz);
		rxButton = (Button) findViewById(R.id.set_coor_s_bt_rx);
		ryButton = (Button) findViewById(R.id.set_coor_s_bt_ry);
		rzButton = (Button) findViewById(R.id.set_coor_s_bt_rz);
		dxButton = (Button) findViewById(R.id.set_coor_s_bt_dx);
		dyButton = (Button) findViewById(R.id.set_coor_s_bt_dy);
		dzButton = (Button) findViewById(R.id.set_coor_s_bt_dz);
		coorValue = (TextView) findViewById(R.id.set_coor_s_txt_coor);
		zyjxValue = (TextView) findViewById(R.id.set_coor_s_txt_zyjx);
		sppyValue = (TextView) findViewById(R.id.set_coor_s_txt_sppy);
		czpyValue = (TextView) findViewById(R.id.set_coor_s_txt_czpy);
		blyzValue = (TextView) findViewById(R.id.set_coor_s_txt_blyz);
		rxValue = (TextView) findViewById(R.id.set_coor_s_txt_rx);
		ryValue = (TextView) findViewById(R.id.set_coor_s_txt_ry);
		rzValue = (TextView) findViewById(R.id.set_coor_s_txt_rz);
		dxValue = (TextView) findViewById(R.id.set_coor_s_txt_dx);
		dyValue = (TextView) findViewById(R.id.set_coor_s_txt_dy);
		dzValue = (TextView) findViewById(R.id.set_coor_s_txt_dz);
		
		// Created here and not in onResume, so onResume depends on initViews having run first.
		coorStore = new SettingsStore(context);
		
		if (AppConfig.sourceMode != CoorTypeConstants.AUTO) {
			int mode = AppConfig.sourceMode;
			int timeMode = CoorTypeConstants.TIME;
		}
	}

	/**
	 * 初始化数据。
	 */
	@Override
	public void initData() {
		navController = new CoorActivityCallback(this);
		titleBarView = new TitleBarView(context, "坐标系设置", titleViewLayout, navController);
		titleBarView.getLeftButton().setVisibility(View.INVISIBLE);
		titleBarView.getRightButton().setVisibility(View.INVISIBLE);
		
		// One listener instance serves all eleven buttons, so the clicked View passed to onClick
		// is the only thing that tells them apart.
		buttonClickListener = new CoorClickListener(CoorActivity.this);
		coorButton.setOnClickListener(buttonClickListener);
		zyjxButton.setOnClickListener(buttonClickListener);
		sppyButton.setOnClickListener(buttonClickListener);
		czpyButton.setOnClickListener(buttonClickListener);
		blyzButton.setOnClickListener(buttonClickListener);
		rxButton.setOnClickListener(buttonClickListener);
		ryButton.setOnClickListener(buttonClickListener);
		rzButton.setOnClickListener(buttonClickListener);
		dxButton.setOnClickListener(buttonClickListener);
		dyButton.setOnClickListener(buttonClickListener);
		dzButton.setOnClickListener(buttonClickListener);
	}
	
	private View.OnClickListener buttonClickListener;
	
	/**
	 * 接收EDIT界面的返回值。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no intent leaves every setting unchanged and shows no message.
		if (data == null) return;

		String result = data.getStringExtra("result");
		if (StringUtils.isNotEmpty(result)) {
			// Float.valueOf also accepts forms such as "1e2" (100.0) or "NaN". Any text it rejects
			// shows the toast, and nothing is stored.
			float value = -1;
			try {
				value = Float.valueOf(result);
			}
			catch (Exception e) {
				Toast.makeText(context, "请输入有效数据", Toast.LENGTH_SHORT).show();
				return;
			}

			// Each code stores the parsed float but shows the raw string. For example, "1.50" is
			// stored as 1.5 and shown as typed, and the next onResume renders it from the store as
			// "1.5". Codes outside 0 to 9 are dropped silently.
			switch (requestCode) {
				case 0:
					coorStore.setZyjx(value);
					zyjxValue.setText(result);
					break;
				case 1:
					coorStore.setSppy(value);
					sppyValue.setText(result);
					break;
				case 2:
					coorStore.setCzpy(value);
					czpyValue.setText(result);
					break;
				case 3:
					coorStore.setBlyz(value);
					blyzValue.setText(result);
					break;
				case 4:
					coorStore.setRx(value);
					rxValue.setText(result);
					break;
				case 5:
					coorStore.setRy(value);
					ryValue.setText(result);
					break;
				case 6:
					coorStore.setRz(value);
					rzValue.setText(result);
					break;
				case 7:
					coorStore.setDx(value);
					dxValue.setText(result);
					break;
				case 8:
					coorStore.setDy(value);
					dyValue.setText(result);
					break;
				case 9:
					coorStore.setDz(value);
					dzValue.setText(result);
					break;
				default:
					break;
			}
		}
		else {
			// Reached when the "result" extra is null or empty; nothing is stored.
			Toast.makeText(context, "请输入完整数据", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 释放资源。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 回到前台。
	 */
	@Override
	protected void onResume() {
		// Android calls onActivityResult just before onResume when this screen returns, so every
		// label ends up showing the stored float's string form.
		super.onResume();
		// Any coordinate type other than xian80 is shown as 北京54.
		if (coorStore.getCoorType() == GpsConstants.xian80)
			coorValue.setText("西安80");
		else
			coorValue.setText("北京54");
		blyzValue.setText(coorStore.getBlyz() + "");
		zyjxValue.setText(coorStore.getZyjx() + "");
		sppyValue.setText(coorStore.getSppy() + "");
		czpyValue.setText(coorStore.getCzpy() + "");
		rxValue.setText(coorStore.getRx() + "");
		ryValue.setText(coorStore.getRy() + "");
		rzValue.setText(coorStore.getRz() + "");
		dxValue.setText(coorStore.getDx() + "");
		dyValue.setText(coorStore.getDy() + "");
		dzValue.setText(coorStore.getDz() + "");
	}
}
