package com.selnevio.data;

import com.selnevio.util.ByteUtils;

import java.math.BigDecimal;

public class NumberUtils {
	public static double round(double v, int scale) {
		return ByteUtils.round(v, scale);
	}

	/** Fixed-point text with the given number of decimals, e.g. format(12.34, 0) gives "12". */
	public static String format(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
