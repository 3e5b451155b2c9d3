package com.pribelio.community.message2;

import com.a.a.ab;
import com.a.a.v;

class ErrorListener implements v {
	

	final MessageFetchTask parent;
	ErrorListener(MessageFetchTask parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void a(ab error) {

	}

}
