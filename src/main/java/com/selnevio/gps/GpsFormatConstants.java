package com.selnevio.gps;

/**
 * Longitude/latitude display formats, the cases of GpsData.formatCoordinate.
 */
public class GpsFormatConstants {
	public static final int FORMAT_1 = 0;
	public static final int FORMAT_2 = 1;
	public static final int FORMAT_3 = 2;
	public static final int FORMAT_4 = 3;
	public static final int FORMAT_5 = 4;
}
