/*
 * Keeps the latest GPS fix as app-wide static strings and formats them for display.
 * updateFromLocation overwrites position, bearing, accuracy, speed and time from an Android
 * Location. saveLastFix copies position and time into the saved fields, and hasChanged compares
 * the current values against that copy. formatCoordinate renders a decimal-degree string in the
 * style chosen by AppConfig.gpsFormatType, and toCoordinate turns the current strings into a JTS
 * Coordinate. The satellite views read satellites and write satelliteCount, which the screen
 * handler then shows.
 */
package com.selnevio.gps;

import android.location.GpsStatus;
import android.location.Location;

import com.selnevio.thjd.shuili.AppConfig;
import com.selnevio.util.ByteUtils;
import com.selnevio.util.StringUtils;
import com.vividsolutions.jts.geom.Coordinate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GpsData {

	/**
	 * Snapshot written only by saveLastFix; altitude starts as "0" while these start empty, so
	 * hasChanged is true until the first save.
	 */
	public static String savedLongitude = "";
	public static String savedLatitude = "";
	public static String savedHeight = "";
	public static String savedTime = "";
	/**
	 * Empty until the first fix; the screen handler and toCoordinate treat an empty string as no
	 * position and skip parsing.
	 */
	public static String longitude = "";
	public static String latitude = "";
	public static String bearing = "0";
	public static String speed = "0";
	public static int status = 0;
	public static String altitude = "0";
	public static String time = "";
	public static String accuracy = "0";
	public static int satelliteCount = 0;
	public static String reservedN = "";
	public static String reservedO = "";
	public static String reservedP = "";
	public static String reservedQ = "";
	public static String reservedR = "";
	public static String reservedS = "";
	public static String reservedT = "";
	public static int defaultPrecision = 4;
	public static int mode = 0;
	public static String reservedX = "";
	public static boolean flag = false;
	public static double[] lastPosition = { 0, 0 };
	public static String label = "";
	public static String versionTag = "v";
	public static boolean enabled = false;
	private static GpsStatus gpsStatus = null;
	public static boolean active = true;
	private static String logTag = "GPSdata";
	/**
	 * Raw iterable whose elements both satellite views cast to GpsSatellite; while it is null,
	 * their drawing loops end in a caught NullPointerException.
	 */
	@SuppressWarnings("rawtypes")
	public static Iterable satellites;

	/**
	 * Builds an EXIF-style rational triple degrees/1,minutes/1,seconds/10000, with each part
	 * truncated rather than rounded, and only degrees keep the sign. For 30.515625, minutes
	 * 30.9375 give 30, and the fraction 0.9375 times 60 times 10000 gives 562500, so the result is
	 * "30/1,30/1,562500/10000"; -30.515625 gives "-30/1,30/1,562500/10000".
	 */
	public static String toExifRational(double value) {
		int rationalDegrees = (int) value;
		double exactMinutes = value % 1 * 60;
		double minuteFraction = exactMinutes % 1;

		int wholeMinutes = ((int) exactMinutes);
		if (wholeMinutes < 0) {
			wholeMinutes *= -1;
		}
		String rationalMinutes = String.valueOf(wholeMinutes);

		int scaledSeconds = (int) (minuteFraction * 60 * 10000);

		if (scaledSeconds < 0) {
			scaledSeconds *= -1;
		}
		String rationalSeconds = String.valueOf(scaledSeconds);

		String rationalDegreesFinal = (new StringBuilder(String
				.valueOf(rationalDegrees))).append("/1").toString();
		String rationalMinutesFinal = (new StringBuilder(String
				.valueOf(rationalMinutes))).append("/1").toString();
		String rationalSecondsFinal = (new StringBuilder(String
				.valueOf(rationalSeconds))).append("/10000").toString();

		return rationalDegreesFinal + "," + rationalMinutesFinal + ","
				+ rationalSecondsFinal;
	}

	/**
	 * Pads with nine zeros, then cuts to nine characters when the dot is at index 2 and to ten
	 * otherwise. So "31.5" becomes "31.500000°" and "121.5" becomes "121.500000°", both with six
	 * decimals, truncated rather than rounded.
	 */
	public static String truncateDegrees(String value) {
		String truncated = (new StringBuilder()).append(value)
				.append("000000000").toString();
		if (truncated.indexOf(".") == 2)
			truncated = truncated.substring(0, 9);
		else {
			truncated = truncated.substring(0, 10);
		}
		return (new StringBuilder(String.valueOf(truncated)))
				.append("°").toString();
	}

	/**
	 * Adds the offset to the start instant and formats the result in the device's default time
	 * zone; a null offset throws on unboxing.
	 */
	public static String formatTimestamp(Date startDate,
			Long elapsedTimeInMillis) {
		Date date = new Date(startDate.getTime() + elapsedTimeInMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	public static void updateFromLocation(Location location) {
		double lng = location.getLongitude();
		double lat = location.getLatitude();
		longitude = (new StringBuilder()).append(lng).toString();
		latitude = (new StringBuilder()).append(lat).toString();
		altitude = (new StringBuilder()).append(ByteUtils.round(location.getAltitude(), 2)).toString();
		bearing = (new StringBuilder()).append(location.getBearing()).toString();
		accuracy = (new StringBuilder()).append(location.getAccuracy()).toString();
		time = (new StringBuilder()).append(location.getTime()).toString();
		// 8 小时偏移（东八区）
		long initialTime = 8 * 3600 * 1000;
		// Date(70, 0, 1) is local midnight on 1970-01-01, so adding eight hours and the fix's
		// epoch millis, then formatting in the same zone, shows the fix as UTC+8 wall-clock time
		// on any device whose zone offset was the same then as now. This value replaces the raw
		// millis stored just above.
		time = formatTimestamp(new Date(70, 0, 1), initialTime
				+ location.getTime());
		speed = (new StringBuilder()).append(location.getSpeed()).toString();
		return;
	}

	/**
	 * True when longitude, latitude or altitude differs, ignoring case, from the snapshot taken by
	 * saveLastFix; a change in time alone is never counted.
	 */
	public static boolean hasChanged() {
		return (!savedLongitude.equalsIgnoreCase(longitude))
				|| (!savedLatitude.equalsIgnoreCase(latitude))
				|| (!savedHeight.equalsIgnoreCase(altitude));
	}

	/**
	 * Returns null unless both longitude and latitude are non-empty; any non-numeric string,
	 * altitude included, throws NumberFormatException.
	 */
	public static Coordinate toCoordinate() {
		Coordinate coordinate = null;
		if ((StringUtils.isNotEmpty(longitude))
				&& (StringUtils.isNotEmpty(latitude))) {
			coordinate = new Coordinate();
			coordinate.x = Double.valueOf(longitude).doubleValue();
			coordinate.y = Double.valueOf(latitude).doubleValue();
			coordinate.z = Double.valueOf(altitude).doubleValue();
		}
		return coordinate;
	}

	/**
	 * Truncates each part: "30.515625" gives minutes 30.9375 and seconds 56.25, so the result is
	 * "30°30′56″".
	 */
	public static String toDmsInteger(String value) {
		double degreesValue = Double.valueOf(value).doubleValue();
		int degrees = (int) degreesValue;
		double minutesValue = 60.0D * (degreesValue - degrees);
		int minutes = (int) minutesValue;
		int wholeSeconds = (int) (60.0D * (minutesValue - minutes));
		String seconds = (new StringBuilder()).append(wholeSeconds).toString();
		String result = (new StringBuilder()).append(String.valueOf(degrees)).append("°")
				.append(String.valueOf(minutes)).append("′").append(seconds)
				.append("″").toString();
		return result;
	}

	/**
	 * Seconds are rounded to one place, then padded and cut to four characters. Two-digit seconds
	 * keep one decimal ("56.3"), while one-digit seconds show two ("5.0" becomes "5.00").
	 */
	public static String toDmsOneDecimal(String value) {
		double degreesValue = Double.valueOf(value).doubleValue();
		int degrees = (int) degreesValue;
		double minutesValue = 60.0D * (degreesValue - degrees);
		int minutes = (int) minutesValue;
		double roundedSeconds = ByteUtils.round(60.0D * (minutesValue - minutes), 1);
		String rounded = String.valueOf(roundedSeconds);
		String padded = rounded + "0";
		String seconds = padded.substring(0, 4);
		String result = (new StringBuilder()).append(String.valueOf(degrees)).append("°")
				.append(String.valueOf(minutes)).append("′").append(seconds)
				.append("″").toString();
		return result;
	}

	public static void saveLastFix() {
		savedLongitude = longitude;
		savedLatitude = latitude;
		savedHeight = altitude;
		savedTime = time;
	}

	/**
	 * Empty input returns "" without parsing, and a format type that matches no case also returns
	 * "".
	 */
	public static String formatCoordinate(String latOrLng) {
		String formatResult = "";
		if (!latOrLng.equalsIgnoreCase("")) {
			switch (AppConfig.gpsFormatType) {
			case GpsFormatConstants.DEGREES:
				formatResult = truncateDegrees(latOrLng);
				break;
			case GpsFormatConstants.DMS:
				formatResult = toDmsInteger(latOrLng);
				break;
			case GpsFormatConstants.DMS_ONE_DECIMAL:
				formatResult = toDmsOneDecimal(latOrLng);
				break;
			case GpsFormatConstants.DMS_TWO_DECIMALS:
				formatResult = toDmsTwoDecimals(latOrLng);
				break;
			case GpsFormatConstants.DMS_THREE_DECIMALS:
				formatResult = toDmsThreeDecimals(latOrLng);
				break;
			}
		}
		return formatResult;
	}

	/**
	 * Like toDmsOneDecimal, but with two places and a five-character cut: 56.25 stays "56.25", and
	 * 5.5 becomes "5.500".
	 */
	public static String toDmsTwoDecimals(String value) {
		double degreesValue = Double.valueOf(value).doubleValue();
		int degrees = (int) degreesValue;
		double minutesValue = 60.0D * (degreesValue - degrees);
		int minutes = (int) minutesValue;
		double roundedSeconds = ByteUtils.round(60.0D * (minutesValue - minutes), 2);
		String rounded = String.valueOf(roundedSeconds);
		String padded = rounded + "00";
		String seconds = padded.substring(0, 5);
		String result = (new StringBuilder()).append(String.valueOf(degrees)).append("°")
				.append(String.valueOf(minutes)).append("′").append(seconds)
				.append("″").toString();
		return result;
	}

	/**
	 * Three places and a six-character cut, so 5.5 becomes "5.5000" and 12.125 stays "12.125".
	 */
	public static String toDmsThreeDecimals(String value) {
		double degreesValue = Double.valueOf(value).doubleValue();
		int degrees = (int) degreesValue;
		double minutesValue = 60.0D * (degreesValue - degrees);
		int minutes = (int) minutesValue;
		double roundedSeconds = ByteUtils.round(60.0D * (minutesValue - minutes), 3);
		String rounded = String.valueOf(roundedSeconds);
		String padded = rounded + "000";
		String seconds = padded.substring(0, 6);
		String result = (new StringBuilder()).append(String.valueOf(degrees)).append("°")
				.append(String.valueOf(minutes)).append("′").append(seconds)
				.append("″").toString();
		return result;
	}
}
