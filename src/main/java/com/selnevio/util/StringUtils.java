/*
 * Offers one static test that guards against null and empty strings.
 */
package com.selnevio.util;

public class StringUtils {
	/**
	 * 测试str是否有意义（非空、非null）
	 */
	public static boolean isNotEmpty(String str) {
		if (str != null && !str.equalsIgnoreCase(""))
			return true;
		return false;
	}
}
