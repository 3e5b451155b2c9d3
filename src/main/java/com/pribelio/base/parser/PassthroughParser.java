/*
 * Parser registered under the key "NO_TYPE" that returns the response string unchanged; parse
 * delegates to parseString, so both give the same value.
 */
package com.pribelio.base.parser;

import android.content.Context;

import com.pribelio.base.request.RequestConfig;

public class PassthroughParser implements RawParser {
	@Override
	public String getType() {
		return "NO_TYPE";
	}

	public String parseString(Context context, RequestConfig requestConfig,
			String responseString) {
		return responseString;
	}

	@Override
	public Object parse(Context context, RequestConfig requestConfig,
			String responseString) {
		return parseString(context, requestConfig, responseString);
	}
	

}
