/*
 * Saves the projection parameters from the Myset screen. The text fields and spinner-driven values
 * are first copied into the static MyTrans fields, then written to the myset table. The table gets
 * an insert of one row when it is empty, and otherwise an UPDATE built from the same MyTrans
 * values. A toast reports success once the cursors are closed.
 */
package com.selnevio.thjd.shuili;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.selnevio.data.ProjectionParams;
import com.selnevio.gps.GpsData;

import org.rennetor.MyTrans;

class MysetSaveListener implements View.OnClickListener {
	final Myset myset;

	MysetSaveListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onClick(View view) {

		MyTrans.lng = myset.centerEdit.getText().toString();
		MyTrans.dx = myset.pxEdit.getText().toString();
		MyTrans.nb = myset.pyEdit.getText().toString();
		MyTrans.k = myset.kEdit.getText().toString();

		MyTrans.rx = myset.rxEdit.getText().toString();
		MyTrans.ry = myset.ryEdit.getText().toString();
		MyTrans.rz = myset.rzEdit.getText().toString();

		// DX to DZ are stored negated: "12.5" becomes "-12.5" and "-3" becomes "3.0". Empty or
		// non-numeric text makes Double.valueOf throw, which ends the click before the table is
		// touched, though the MyTrans fields above are already set.
		Double x = 0 - Double.valueOf(myset.dxEdit.getText().toString()).doubleValue();
		MyTrans.x = x.toString();
		Double y = 0 - Double.valueOf(myset.dyEdit.getText().toString()).doubleValue();
		MyTrans.y = y.toString();
		Double z = 0 - Double.valueOf(myset.dzEdit.getText().toString()).doubleValue();
		MyTrans.z = z.toString();

		// gs is the spinner index set by CoorFormatSpinnerListener. dm is "1" when pointCheckBox
		// is checked, else "0".
		MyTrans.gs = GpsData.defaultPrecision + "";
		MyTrans.dm = myset.pointCheckBox.isChecked() ? "1" : "0";

		Cursor mysetCursor = myset.dataManager.query("select * from myset");
		// A null cursor is treated like an empty table and leads to an insert.
		if (mysetCursor == null || mysetCursor.getCount() <= 0) {
			ProjectionParams projectionParams = new ProjectionParams();
			projectionParams.setSemiMajorAxis(MyTrans.a);
			projectionParams.setRotationX(MyTrans.rx);
			projectionParams.setRotationY(MyTrans.ry);
			projectionParams.setRotationZ(MyTrans.rz);
			projectionParams.setTranslationX(MyTrans.x);
			projectionParams.setTranslationY(MyTrans.y);
			projectionParams.setTranslationZ(MyTrans.z);
			projectionParams.setCentralMeridian(MyTrans.lng);
			projectionParams.setFalseEasting(MyTrans.dx);
			projectionParams.setBursaFlag(MyTrans.nb);
			projectionParams.setScaleFactor(MyTrans.k);
			projectionParams.setRotationFlag(MyTrans.rk);
			projectionParams.setGaussStrip(MyTrans.gs);
			projectionParams.setDatumFlag(MyTrans.dm);
			myset.dataManager.insert("myset", projectionParams.toContentValues());
		} else {
			// With no WHERE clause, every row of myset receives these values. MyTrans.a goes into
			// the name column, and rk is saved as MyTrans already holds it.
			String sql = "update myset set " + "name='" + escapeSql(MyTrans.a) + "',rx='" + escapeSql(MyTrans.rx) + "',ry='" + escapeSql(MyTrans.ry) + "',rz='" + escapeSql(MyTrans.rz) + "',x='" + escapeSql(MyTrans.x) + "',y='" + escapeSql(MyTrans.y) + "',z='" + escapeSql(MyTrans.z) + "',lng='" + escapeSql(MyTrans.lng) + "',dx='" + escapeSql(MyTrans.dx) + "',nb='" + escapeSql(MyTrans.nb) + "',k='" + escapeSql(MyTrans.k) + "',rk='" + escapeSql(MyTrans.rk) + "',gs='" + escapeSql(MyTrans.gs) + "',dm='" + escapeSql(MyTrans.dm) + "'";
			mysetCursor.close();
			mysetCursor = myset.dataManager.query(sql);
		}
		if (mysetCursor != null) {
			mysetCursor.close();
		}
		Toast.makeText(myset, "保存成功", 500).show();
	}

	/** 转义SQL字符串值中的单引号 */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside its quoted SQL literal, so O'x is
		// stored as O'x. A null passes through and is then concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
