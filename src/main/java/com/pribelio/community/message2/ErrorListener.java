/*
 * Volley error callback created by MessageFetchTask. It keeps that task, but onErrorResponse does
 * nothing, so a failed fetch is dropped silently.
 */
package com.pribelio.community.message2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
	

	final MessageFetchTask parent;
	ErrorListener(MessageFetchTask parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
