package com.pribelio.base.request;

import android.content.Context;

import com.a.a.m;
import com.a.a.p;
import com.a.a.v;
import com.a.a.w;

public abstract class StringRequest extends p implements Deliverable
{
	protected w listener;

	public StringRequest(Context context, String url,
			v errorListener, w listener)
	{
		super(0, url, errorListener);
		this.listener = listener;		
	}

	// Decodes the response body with the charset from its headers
	public String parseResponseString(m response)
	{
		String parsed;
		try
		{
			parsed = new String(response.b, com.a.a.b.h.a(response.c));
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any decoding failure yields an empty string, so callers never get null here.
			parsed = "";
		}
		return parsed;
	}

	@Override
	protected void b(Object response)
	{
		// With no listener the parsed response is discarded.
		if (listener != null)
			listener.a(response);
	}	

}
