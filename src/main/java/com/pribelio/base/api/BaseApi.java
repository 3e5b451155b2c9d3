package com.pribelio.base.api;

import android.content.Context;

import com.pribelio.base.util.StringUtils;

import java.util.Map;

/**
 * 接口地址：子类按请求选项给出服务地址与完整地址
 */
public class BaseApi {

	protected Context context;

	public BaseApi(Context context) {
		this.context = context;
	}

	public String getServiceUrl(ItemFilter itemFilter) {
		return "";
	}

	public String buildUrl(ItemFilter itemFilter) {
		return getServiceUrl(itemFilter);
	}

	/**
	 * 以明文查询参数追加
	 */
	public static String appendQueryParams(String url, Map params) {
		return StringUtils.buildUrl(url, params);
	}
}
