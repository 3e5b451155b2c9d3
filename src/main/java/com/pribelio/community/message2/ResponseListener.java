/*
 * Volley success callback created by MessageFetchTask. onResponse casts the parsed response to
 * BaseMessage and passes it to onMessage, whose body is empty.
 */
package com.pribelio.community.message2;

import com.android.volley.Response;
import com.pribelio.community.message.BaseMessage;

class ResponseListener implements Response.Listener {
	final MessageFetchTask parent;

	ResponseListener(MessageFetchTask parent) {
		this.parent = parent;
	}

	public void onMessage(BaseMessage message) {

	}

	@Override
	public void onResponse(Object response) {
		onMessage((BaseMessage) response);
		
	}

}
