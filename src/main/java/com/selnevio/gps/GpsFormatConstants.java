package com.selnevio.gps;

/**
 * Longitude/latitude display formats, the cases of GpsData.formatCoordinate.
 */
public class GpsFormatConstants {
	public static final int DEGREES = 0;
	public static final int DMS = 1;
	public static final int DMS_ONE_DECIMAL = 2;
	public static final int DMS_TWO_DECIMALS = 3;
	public static final int DMS_THREE_DECIMALS = 4;
}
