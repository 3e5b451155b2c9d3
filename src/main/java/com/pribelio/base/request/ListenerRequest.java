/*
 * Request for this package's own RequestQueue whose deliverResponse hands the parsed result to a
 * Volley Listener and does nothing when that listener is null.
 */
package com.pribelio.base.request;

import android.content.Context;

import com.android.volley.Response.Listener;

public abstract class ListenerRequest extends Request implements Deliverable
{
	private Listener listener;
	private Context context;

	public ListenerRequest(Context context, Listener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void deliverResponse(Object response) {
		if (listener != null)
			listener.onResponse(response);
	}
}
