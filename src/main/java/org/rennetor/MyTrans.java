/*
 * Converts coordinate arrays in place between WGS84 longitude/latitude and a transverse Mercator
 * definition built from the public static string fields. init() makes WGS84 the source.
 * init(ProjectionParams) first copies the parameters into those fields, then builds the same
 * definition with source and target swapped. init(String, String) takes both definitions as given.
 * One init overload has to run before Trans, since both PJ fields start null. The fields are
 * static, so init(ProjectionParams) on any instance changes what a later init() builds.
 */
package org.rennetor;

import com.selnevio.data.ProjectionParams;
import com.selnevio.gps.GpsData;
import com.selnevio.thjd.shuili.AppConfig;

import org.proj4.PJ;
import org.proj4.PJException;

import java.util.Arrays;

public class MyTrans {
	private PJ sourcePJ;
	private PJ targetPJ;

	public static int prjType = 0; // 0:长半轴为6378245; 1:其他
	public static String a = "6378245.0000";
	public static String rf = "298.3";
	public static String rx = "0.0";
	public static String ry = "0.0";
	public static String rz = "0.0";
	public static String x = "0.0";
	public static String y = "0.0";
	public static String z = "0.0";
	public static String lng = "117";
	public static String dx = "20500000";
	public static String nb = "0";
	public static String k = "0.9996";
	public static String rk = "0";
	public static String gs = "4";
	public static String dm = "0";
	public static String lat_0 = "0";
	public static String proj = "tmerc";

	/**
	 * 转换坐标
	 * 
	 * @param dimension
	 *            每个点的坐标分量个数
	 * @param coordInter
	 *            坐标数组, 原地转换
	 */
	public void Trans(int dimension, double[] coordInter) {
		// Point count is coordInter.length / dimension, so trailing values that do not fill a
		// whole point are not converted. A PJException is printed and leaves every value NaN, so
		// no caller takes the input for converted coordinates.
		try {
			sourcePJ.transform(targetPJ, dimension, coordInter, 0,
					coordInter.length / dimension);
		} catch (PJException e) {
			e.printStackTrace();
			Arrays.fill(coordInter, Double.NaN);
		}
	}

	public void init() {
		sourcePJ = new PJ("+proj=latlong +datum=WGS84");
		// Fields enter the string as +a, +rf, +lon_0 (lng with "e" appended), +x_0 (dx), +y_0 (nb)
		// and +k. +towgs84 then takes seven values in the order x, y, z, rx, ry, rz, rk. With the
		// defaults that gives lon_0=117e, x_0=20500000 and y_0=0.
		targetPJ = new PJ("+proj=tmerc +a=" + a
				+ " +b=6356863.0188 +rf=" + rf + " +lat_1="
				+ "25n +lat_2=47n +lon_0=" + lng + "e +x_0="
				+ dx + " +y_0=" + nb + " units=m +k="
				+ k + " +towgs84=" + x + "," + y + ","
				+ z + "," + rx + "," + ry + "," + rz + ","
				+ rk);
	}

	public void init(ProjectionParams params) {
		this.proj = params.getProjection();
		this.a = params.getSemiMajorAxis();
		this.lat_0 = params.getFalseNorthing();

		this.rf = params.getInverseFlattening();
		this.rx = params.getRotationX();
		this.ry = params.getRotationY();
		this.rz = params.getRotationZ();
		this.x = params.getTranslationX();
		this.y = params.getTranslationY();
		this.z = params.getTranslationZ();
		this.lng = params.getCentralMeridian();
		this.dx = params.getFalseEasting();
		this.nb = params.getBursaFlag();
		this.k = params.getScaleFactor();
		this.rk = params.getRotationFlag();
		this.gs = params.getGaussStrip();

		// This is a string comparison, so "6378245" or "6378245.0" gives prjType 1 even though the
		// number is the same.
		if (this.a.equalsIgnoreCase("6378245.0000"))
			this.prjType = 0;
		else
			this.prjType = 1;

		// A gs that is not an integer string throws NumberFormatException here. By then the
		// earlier fields are already overwritten, but targetPJ and sourcePJ have not been rebuilt.
		GpsData.defaultPrecision = Integer.valueOf(this.gs);

		this.dm = params.getDatumFlag();
		AppConfig.defaultTakePoint = dm.equalsIgnoreCase("1");

		targetPJ = new PJ("+proj=latlong +datum=WGS84");
		sourcePJ = new PJ("+proj=tmerc +a=" + a
				+ " +b=6356863.0188 +rf=" + rf + " +lat_1="
				+ "25n +lat_2=47n +lon_0=" + lng + "e +x_0="
				+ dx + " +y_0=" + nb + " units=m +k="
				+ k + " +towgs84=" + x + "," + y + ","
				+ z + "," + rx + "," + ry + "," + rz + ","
				+ rk);
	}

	public void init(String sourceOption, String targetOption) {
		sourcePJ = new PJ(sourceOption);
		targetPJ = new PJ(targetOption);
	}

}
