package com.pribelio.community.parser;

import android.content.Context;

import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.model.LocalFriendAction;

import java.util.List;

/**
 * Ignores the request and raw data. Returns the friends reloaded by FriendRepository for the
 * Q_GetFriend action.
 */
public class LocalFriendParser implements RawParser{

	@Override
	public String getType() {
		
		return LocalFriendAction.Q_GetFriend.name();
	}
	
	
	public List parseList(Context ctx, RequestConfig request, String rawData){		
		
		return FriendRepository.getInstance().reloadFriends();
		
	}

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseList(ctx, request, rawData);
	}

}
