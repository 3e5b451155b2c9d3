/*
 * Fills one ProjectionParams, created in the constructor, from WKT text by plain substring search,
 * and getParams returns that same instance each time. Each extractor finds the first
 * case-sensitive occurrence of its keyword and skips the keyword plus two quote, comma or bracket
 * characters. It then takes the text up to the next ']' or quote. The extractors set distinct
 * fields, so their order in getParams does not change the result.
 */
package org.rennetor;

import com.selnevio.util.StringUtils;
import com.selnevio.data.ProjectionParams;

public class WKTParser {
	private WKTElement wktElement;

	private WKTElement tempElement;

	private String prjString;

	private ProjectionParams params;

	public WKTParser(String projectFile) {
		this.prjString = projectFile;
		this.params = new ProjectionParams();

	}

	private void getCentral_Meridian() {
		if (prjString.contains("Central_Meridian")) {
			int index = prjString.indexOf("Central_Meridian");
			// Central_Meridian is 16 characters, so +18 also skips the closing quote and comma:
			// PARAMETER["Central_Meridian",117.0] gives "117.0". If no ']' follows, end is -1 and
			// substring throws.
			String temp = prjString.substring(index + 18);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
			params.setCentralMeridian(temp);
		}
	}

	private void getDegree() {
		if (prjString.contains("Degree")) {
			int index = prjString.indexOf("Degree");
			String temp = prjString.substring(index + 8);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
		}
	}

	private void getEllps() {

	}

	private void getFalse_Easting() {
		if (prjString.contains("False_Easting")) {
			int index = prjString.indexOf("False_Easting");
			String temp = prjString.substring(index + 15);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
			params.setFalseEasting(temp);
		}
	}

	private void getFalse_Northing() {
		if (prjString.contains("False_Northing")) {
			int index = prjString.indexOf("False_Northing");
			String temp = prjString.substring(index + 16);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
			// The False_Northing value is stored through setBursaFlag.
			// MyTrans.init(ProjectionParams) reads that into nb and writes it as +y_0.
			params.setBursaFlag(temp);
		}
	}

	private void getGreenwich() {
		if (prjString.contains("Greenwich")) {
			int index = prjString.indexOf("Greenwich");
			String temp = prjString.substring(index + 11);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
		}
	}

	private void getLatitude_Of_Origin() {
		if (prjString.contains("Latitude_Of_Origin")) {
			int index = prjString.indexOf("Latitude_Of_Origin");
			String temp = prjString.substring(index + 20);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
			// The Latitude_Of_Origin value is stored as the false northing, which
			// MyTrans.init(ProjectionParams) copies into lat_0.
			params.setFalseNorthing(temp);
		}

	}

	private void getMeter() {
		if (prjString.contains("Meter")) {
			int index = prjString.indexOf("Meter");
			String temp = prjString.substring(index + 7);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
		}
	}

	private void getPROJECTION() {
		if (prjString.contains("PROJECTION")) {
			int index = prjString.indexOf("PROJECTION");
			// +12 skips the ten keyword characters plus the bracket and quote, so
			// PROJECTION["Albers"] gives "Albers".
			String temp = prjString.substring(index + 12);
			int end = temp.indexOf("\"");
			temp = temp.substring(0, end);

			params.setProjection(temp);
		}
	}

	private void getProj() {

	}

	/*
	 * 获取参考椭球的信息.
	 */
	private void getSPHEROID() {
		if (prjString.contains("SPHEROID")) {
			int index = prjString.indexOf("SPHEROID");
			String temp = prjString.substring(index + 10);
			int end = temp.indexOf("\"");
			String spheroidName = temp.substring(0, end);

			params.setRemark(spheroidName);

			// For SPHEROID["WGS_1984",6378137.0,298.257223563], the name is "WGS_1984". The text
			// after its comma up to ']' is "6378137.0,298.257223563", which is split into
			// semi-major axis and inverse flattening. Fewer than two values throw
			// ArrayIndexOutOfBoundsException.
			int comma = temp.indexOf(",");
			temp = temp.substring(comma + 1, temp.indexOf("]"));

			String semiMajorAxis = temp.split(",")[0];
			String inverseFlattening = temp.split(",")[1];

			params.setSemiMajorAxis(semiMajorAxis);
			params.setInverseFlattening(inverseFlattening);

		}
	}

	private void getScale_Factor() {
		if (prjString.contains("Scale_Factor")) {
			int index = prjString.indexOf("Scale_Factor");
			String temp = prjString.substring(index + 14);
			int end = temp.indexOf("]");
			temp = temp.substring(0, end);
			params.setScaleFactor(temp);
		}
	}

	private void getWGS84() {

	}

	public boolean checkEnd(String text) {

		// True when the first ']' comes after the first '['. With no '[', index is -1, so any ']'
		// counts; with no ']', the result is false. For example, "a[b]" gives 3 > 1, true.
		int index = text.indexOf("[");
		int last = text.indexOf("]");

		if (last > index) {
			return true;
		}
		return false;
	}

	// 返回一个投影参数对象.
	public ProjectionParams getParams() {

		wktElement = new WKTElement();
		tempElement = new WKTElement();

		// An empty or null string returns the params object with none of its fields set here.
		if (StringUtils.isNotEmpty(prjString)) {

			/*
			 * 1-- 投影名称; PROJECTION["Albers"], 2 -- 中央经线; PARAMETER[
			 * "Central_Meridian",117.0], 3 -- 角度单位;
			 * UNIT["Degree",0.0174532925199433]] 4 -- 常数X; PARAMETER[
			 * "False_Easting",20500000.0], 5 --常数Y ; PARAMETER[
			 * "False_Northing",0.0], 6 -- SPHEROID["WGS_1984",6378137.0,
			 * 298.257223563]],
			 */

			getPROJECTION();// 获得投影名称PROJECTION

			getCentral_Meridian(); // 获得中央经线

			getDegree(); // 角度单位

			getEllps();

			getFalse_Easting(); // 获得常数X

			getFalse_Northing(); // 获得常数Y

			getGreenwich();

			getLatitude_Of_Origin();

			getMeter();

			getProj();

			getScale_Factor();

			getSPHEROID(); // 获得参考椭球

			getWGS84();

		}
		return params;
	}

}
