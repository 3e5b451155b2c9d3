package com.pribelio.base.request;

import android.content.Context;

import com.a.a.w;

/**
 * A null listener is allowed; the response is then dropped silently.
 */
public abstract class ListenerRequest extends Request implements Deliverable
{
	private w listener;
	private Context context;

	public ListenerRequest(Context context, w listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void deliverResponse(Object response) {
		if (listener != null)
			listener.a(response);
	}
}
