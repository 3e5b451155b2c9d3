package com.selnevio.util;

import java.math.BigDecimal;

/**
 * Byte order helpers for the shapefile and dbf writers.
 */
public class ByteUtils {
	/** Big-endian. */
	public static byte[] intToBytes(int v) {
		return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
	}

	public static byte[] reverseBytes(byte[] b) {
		byte[] r = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			r[i] = b[b.length - 1 - i];
		}
		return r;
	}

	/** Little-endian. */
	public static byte[] shortToBytes(short v) {
		return new byte[] { (byte) v, (byte) (v >>> 8) };
	}

	/** Little-endian IEEE 754. */
	public static byte[] doubleToBytes(double d) {
		long l = Double.doubleToLongBits(d);
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (l >>> (8 * i));
		}
		return b;
	}

	/** Half-up rounding to the given number of decimals. */
	public static double round(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
