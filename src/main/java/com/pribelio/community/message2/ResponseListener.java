package com.pribelio.community.message2;

import com.a.a.w;
import com.pribelio.community.message.BaseMessage;

class ResponseListener implements w {
	final MessageFetchTask parent;

	ResponseListener(MessageFetchTask parent) {
		this.parent = parent;
	}

	public void onMessage(BaseMessage object) {

	}

	@Override
	public void a(Object response) {
		onMessage((BaseMessage) response);
		
	}

}
