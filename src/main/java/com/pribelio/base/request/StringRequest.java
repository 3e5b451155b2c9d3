/*
 * Volley GET request base that can decode a response body to a string and passes delivered results
 * to an optional Volley Listener.
 */
package com.pribelio.base.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class StringRequest extends com.android.volley.Request implements Deliverable
{
	protected Listener listener;

	public StringRequest(Context context, String url,
			ErrorListener errorListener, Listener listener)
	{
		super(Method.GET, url, errorListener);
		this.listener = listener;		
	}

	// Decodes the response body with the charset from its headers
	public String parseResponseString(NetworkResponse response)
	{
		String parsed;
		try
		{
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		}
		catch (Exception e) {
			e.printStackTrace();
			// If decoding fails, for example on an unsupported charset, the result is an empty
			// string instead of an exception.
			parsed = "";
		}
		return parsed;
	}

	@Override
	protected void deliverResponse(Object response)
	{
		if (listener != null)
			listener.onResponse(response);
	}	

}
