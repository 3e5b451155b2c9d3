/*
 * Integer codes for two coordinate systems and the ellipsoid radius, in meters, used with each.
 */
package com.selnevio.gps;

public class GpsConstants {
	public static int xian80 = 0;
	public static int beijing54 = 1;
	public static double xian80Radius = 6378140.0D;
	public static double beijing54Radius = 6378245.0D;
}
