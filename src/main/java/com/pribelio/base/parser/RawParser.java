package com.pribelio.base.parser;

import android.content.Context;

import com.pribelio.base.request.RequestConfig;

/**
 * 所有解析器都继承于该类
 *
 */
public interface RawParser {

	/**
	 * 解析器类型.
	 */
	public String getType();

	/**
	 * 解析数据.
	 * 
	 * @param context
	 *            上下文，只读
	 * @param config
	 *            请求体配置，只读
	 * @param content
	 *            字符串类型的数据，只读
	 * @return 服务器返回结果对应的实体类
	 */
	public Object parse(Context context, RequestConfig config, String content);
}
