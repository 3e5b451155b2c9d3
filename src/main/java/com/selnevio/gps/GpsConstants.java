package com.selnevio.gps;

/**
 * Ellipsoid semi-major axes in metres. MyGps picks one by the coordinate type setting.
 */
public class GpsConstants {
	public static int coordSystemA = 0;
	public static int coordSystemB = 1;
	public static double ellipsoidRadius1 = 6378140.0D;
	public static double ellipsoidRadius2 = 6378245.0D;
}
