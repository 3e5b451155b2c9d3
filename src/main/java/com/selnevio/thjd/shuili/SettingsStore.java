/*
 * Stores take-method, coordinate-type, display-format and projection parameters in
 * SharedPreferences. Each setter puts one value through the shared Editor and commits it via
 * save(), and each getter reads the same key with a fixed default. Integer settings use getInt and
 * putInt, while the projection parameters are stored as floats and widened to double on read.
 */
package com.selnevio.thjd.shuili;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnevio.common.CoorTypeConstants;
import com.selnevio.gps.GpsConstants;
import com.selnevio.gps.GpsFormatConstants;
import com.pribelio.map.overlay.OverlayType;

/**
 * Wraps the private preferences file "com.selnevio.thjd.shuili" and keeps a single Editor. Setters that
 * call save() commit before returning. Getters return the defaults shown when a key is absent.
 */
public class SettingsStore {

	SharedPreferences prefs;
	/**
	 * Created once in the constructor and reused by every setter. Since each setter calls save(),
	 * no change is left pending between calls.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * The fixed file name and MODE_PRIVATE mean every SettingsStore instance, in any screen, reads
	 * and writes the same preferences.
	 */
	public SettingsStore(Context context) {
		this.prefs = context.getSharedPreferences("com.selnevio.thjd.shuili",
				Context.MODE_PRIVATE);
		this.editor = prefs.edit();
	}

	// ----------------坐标系设置参数-----------------//

	private String takeMethodKey = "TakeMethod";

	public int getTakeMethod() {
		return prefs.getInt(takeMethodKey, CoorTypeConstants.AUTO);
	}

	public void setTakeMethod(int value) {
		editor.putInt(takeMethodKey, value);
		save();
	}

	private String takeMethodTimeKey = "TakeMethodTimeValue";

	public int getTakeMethodTime() {
		return prefs.getInt(takeMethodTimeKey, 1);
	}

	public void setTakeMethodTime(int value) {
		editor.putInt(takeMethodTimeKey, value);
		save();
	}

	private String takeMethodLenKey = "TakeMethodLenValue";

	public int getTakeMethodLen() {
		return prefs.getInt(takeMethodLenKey, 10);
	}

	public void setTakeMethodLen(int value) {
		editor.putInt(takeMethodLenKey, value);
		save();
	}

	private String gpsFormatKey = "GpsFormat";

	public int getGpsFormat() {
		return prefs.getInt(gpsFormatKey, GpsFormatConstants.DMS_THREE_DECIMALS);
	}

	public void setGpsFormat(int value) {
		editor.putInt(gpsFormatKey, value);
		save();
	}

	private String mapTypeKey = "MapType";

	/**
	 * No setter for MapType exists here, so this returns OverlayType.POINT unless the key is
	 * written elsewhere.
	 */
	public int getMapType() {
		return prefs.getInt(mapTypeKey, OverlayType.POINT);
	}

	private String coorTypeKey = "CoorType";

	public void setCoorType(int value) {
		editor.putInt(coorTypeKey, value);
		save();
	}

	public int getCoorType() {
		return prefs.getInt(coorTypeKey, GpsConstants.xian80);
	}

	private String zyjxKey = "ZYJX";

	public double getZyjx() {
		return prefs.getFloat(zyjxKey, (float) 117.0);
	}

	/**
	 * Setters take float, so a double passed by a caller is narrowed before it is stored.
	 */
	public void setZyjx(float value) {
		editor.putFloat(zyjxKey, value);
		save();
	}

	private String sppyKey = "SPPY";

	public double getSppy() {
		// Above 2^24 a float holds only even integers. The default 20500000 is exact, but
		// setSppy(20500001) stores 20500000.
		return prefs.getFloat(sppyKey, (float) 20500000.00);
	}

	public void setSppy(float value) {
		editor.putFloat(sppyKey, value);
		save();
	}

	private String czpyKey = "CZPY";

	public double getCzpy() {
		return prefs.getFloat(czpyKey, (float) 0.00);
	}

	public void setCzpy(float value) {
		editor.putFloat(czpyKey, value);
		save();
	}

	private String blyzKey = "BLYZ";

	/**
	 * Widening a stored float to double is not exact: the default 0.9996 reads back as about
	 * 0.99959999, not 0.9996.
	 */
	public double getBlyz() {
		return prefs.getFloat(blyzKey, (float) 0.9996);
	}

	public void setBlyz(float value) {
		editor.putFloat(blyzKey, value);
		save();
	}

	private String dxKey = "DX";

	public double getDx() {
		return prefs.getFloat(dxKey, (float) 0.00);
	}

	public void setDx(float value) {
		editor.putFloat(dxKey, value);
		save();
	}

	private String dyKey = "DY";

	public double getDy() {
		return prefs.getFloat(dyKey, (float) 0.00);
	}

	public void setDy(float value) {
		editor.putFloat(dyKey, value);
		save();
	}

	private String dzKey = "DZ";

	public double getDz() {
		return prefs.getFloat(dzKey, (float) 0.00);
	}

	public void setDz(float value) {
		editor.putFloat(dzKey, value);
		save();
	}

	private String rxKey = "RX";

	public double getRx() {
		return prefs.getFloat(rxKey, (float) 0.00);
	}

	public void setRx(float value) {
		editor.putFloat(rxKey, value);
		save();
	}

	private String ryKey = "RY";

	public double getRy() {
		return prefs.getFloat(ryKey, (float) 0.00);
	}

	public void setRy(float value) {
		editor.putFloat(ryKey, value);
		save();
	}

	private String rzKey = "RZ";

	public double getRz() {
		return prefs.getFloat(rzKey, (float) 0.00);
	}

	public void setRz(float value) {
		editor.putFloat(rzKey, value);
		save();
	}

	/**
	 * commit() writes synchronously and returns a success flag, which is ignored here.
	 */
	public void save() {
		editor.commit();
	}

}
