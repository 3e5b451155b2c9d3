package com.pribelio.base.codec;

import android.util.Base64;

/**
 * 字节与文本互转（Base64），文本可存入 EXIF 注释
 */
public class CodecUtils {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
