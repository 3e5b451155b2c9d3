package com.selnevio.common;

/**
 * How points are taken: automatically, by time or by distance.
 */
public class CoorTypeConstants {
	public static final int AUTO = 0;
	public static final int BY_TIME = 1;
	public static final int TIME = BY_TIME;
	public static final int BY_LENGTH = 2;
}
