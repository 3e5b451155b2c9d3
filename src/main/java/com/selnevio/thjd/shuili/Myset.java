/*
 * Settings screen for coordinate conversion parameters, coordinate display format, area unit and
 * projection type. onCreate sets the layout, opens a CommunityDbHelper and calls initViews.
 * initViews fills each field from the static values in MyTrans and GpsData and attaches listener
 * objects for saving, toggling, the three spinners and the checkbox.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.selnevio.data.CommunityDbHelper;
import com.selnevio.gps.GpsData;
import com.pribelio.community.R;

import java.util.ArrayList;
import java.util.List;

import org.rennetor.MyTrans;

public class Myset extends Activity {
	protected CommunityDbHelper dataManager;
	CheckBox pointCheckBox;
	private Spinner projectSpinner;		// 投影类型
	private Spinner coorSpinner;		// 坐标格式
	private Spinner areaSpinner;		// 面积单位
	EditText centerEdit;				// 中央偏移经度
	EditText pxEdit;	//PX
	EditText pyEdit;	//PY
	EditText kEdit;		//K
	EditText rxEdit;	//RX
	EditText ryEdit;	//RY
	EditText rzEdit;	//RZ
	EditText dxEdit;	//DX
	EditText dyEdit;	//DY
	EditText dzEdit;	//DZ
	Button changeButton;
	private Button saveButton;
	RelativeLayout canLayout;
	RelativeLayout qiCanLayout;
	/**
	 * Must run after setContentView, since every findViewById here depends on that layout.
	 */
	private void initViews() {
		pointCheckBox = (CheckBox) findViewById(R.id.set_point);
		canLayout = (RelativeLayout) findViewById(R.id.set_can);
		qiCanLayout = (RelativeLayout) findViewById(R.id.set_qican);
		coorSpinner = (Spinner) findViewById(R.id.set_spinner);
		projectSpinner = (Spinner) findViewById(R.id.set_project);
		areaSpinner = (Spinner) findViewById(R.id.set_area_farmat);
		//edit text
		centerEdit = (EditText) findViewById(R.id.set_center);
		pxEdit = (EditText) findViewById(R.id.set_px);
		pyEdit = (EditText) findViewById(R.id.set_py);
		kEdit = (EditText) findViewById(R.id.set_k);
		rxEdit = (EditText) findViewById(R.id.set_rx);
		ryEdit = (EditText) findViewById(R.id.set_ry);
		rzEdit = (EditText) findViewById(R.id.set_rz);
		dxEdit = (EditText) findViewById(R.id.set_dx);
		dyEdit = (EditText) findViewById(R.id.set_dy);
		dzEdit = (EditText) findViewById(R.id.set_dz);
		changeButton = (Button)findViewById(R.id.set_change);
		saveButton = (Button)findViewById(R.id.set_save);
		pxEdit.setText(MyTrans.dx);
		pyEdit.setText(MyTrans.nb);
		rxEdit.setText(MyTrans.rx);
		ryEdit.setText(MyTrans.ry);
		rzEdit.setText(MyTrans.rz);
		// DX, DY and DZ show the negated MyTrans.x, y and z, so "12.5" appears as "-12.5" and "0"
		// as "0.0". Each must parse as a number, or Double.valueOf throws out of onCreate.
		dxEdit.setText((0-Double.valueOf(MyTrans.x)) + "");
		dyEdit.setText((0-Double.valueOf(MyTrans.y)) + "");
		dzEdit.setText((0-Double.valueOf(MyTrans.z)) + "");
		kEdit.setText(MyTrans.k);
		centerEdit.setText(MyTrans.lng);
		// Checked only when MyTrans.dm is "1", compared ignoring case. Its change listener is
		// attached at the end of this method, so setting the initial state here does not fire it.
		pointCheckBox.setChecked(MyTrans.dm.equalsIgnoreCase("1"));
		saveButton.setOnClickListener(new MysetSaveListener(this));
		changeButton.setOnClickListener(new MysetToggleListener(this));
		//精度数据
		String[] types = { "dd.dddddd°", "dd°mm.mmm′", "dd°mm′ss.s″",
				"dd°mm′ss.ss″", "dd°mm′ss.sss″" };
		List<String> typeList = new ArrayList<String>();
		for (String type : types) {
			typeList.add(type);
		}
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeList);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		coorSpinner.setAdapter(typeAdapter);
		// GpsData.defaultPrecision is used as a position in the five formats above; 0 selects
		// dd.dddddd°.
		coorSpinner.setSelection(GpsData.defaultPrecision);// 精度水平
		coorSpinner.setOnItemSelectedListener(new CoorFormatSpinnerListener(this));
		// 面积计算单位
		String[] areaUnits = { "平方米", "亩", "公顷" };
		List<String> areaUnitList = new ArrayList<String>();
		for (String unit : areaUnits) {
			areaUnitList.add(unit);
		}
		ArrayAdapter<String> areaUnitAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, areaUnitList);
		areaUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(areaUnitAdapter);
		// GpsData.mode is used as a position in the three units: 0 square metres, 1 mu, 2
		// hectares.
		areaSpinner.setSelection(GpsData.mode);
		areaSpinner.setOnItemSelectedListener(new AreaUnitSpinnerListener(this));
		//投影类型
		String[] projections={"北京54","西安80"};
		List<String> projectionList = new ArrayList<String>();
		for (String projection : projections) {
			projectionList.add(projection);
		}
		ArrayAdapter<String> projectionAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, projectionList);
		projectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		projectSpinner.setAdapter(projectionAdapter);
		// MyTrans.prjType is used as a position in the projections: 0 for 北京54 and 1 for 西安80.
		projectSpinner.setSelection(MyTrans.prjType);
		projectSpinner.setOnItemSelectedListener(new ProjTypeSpinnerListener(this));
		//是否设置默认（采点）
		pointCheckBox.setOnCheckedChangeListener(new AutoCheckListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		// Created before initViews, so it already exists when any listener built there first runs.
		dataManager = new CommunityDbHelper(this);
		initViews();
	}

}
