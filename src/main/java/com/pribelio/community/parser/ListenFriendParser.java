package com.pribelio.community.parser;

import android.content.Context;

import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.model.LocalFriendAction;

import java.util.List;

/**
 * Local query. Ignores the raw data and returns the friends FriendRepository reports as listening,
 * for the GetListenFreind action.
 */
public class ListenFriendParser implements RawParser{

	@Override
	public String getType() {		
		return LocalFriendAction.GetListenFreind.name();
	}
	
	public List parseList(Context ctx, RequestConfig request, String rawData){	
		return FriendRepository.getInstance().queryListeningFriends();		
	}	

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseList(ctx, request, rawData);
	}

}
