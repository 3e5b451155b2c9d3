package com.pribelio.base.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 字符串帮助类
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 用户名和密码：6～15位数字或字母
	 */
	public static boolean isValidFormat(String str) {
		return str != null && str.matches("[A-Za-z0-9]{6,15}");
	}

	/**
	 * 在地址后追加查询参数，值按 UTF-8 编码
	 */
	public static String buildUrl(String url, Map params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			try {
				sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (it.hasNext()) {
				sb.append('&');
			}
		}
		return sb.toString();
	}

	/**
	 * 转义为可放入 XML 元素的文本
	 */
	public static String encode(String str) {
		return str == null ? "" : TextUtils.htmlEncode(str);
	}
}
