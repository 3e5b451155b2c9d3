package com.pribelio.base.cache;

import java.security.MessageDigest;

/**
 * 缓存键：地址的 MD5 十六进制串
 */
public class CacheKeyUtils {

	public static String toKey(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}
}
