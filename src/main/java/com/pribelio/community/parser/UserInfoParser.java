package com.pribelio.community.parser;

import android.content.Context;
import android.text.TextUtils;

import com.pribelio.base.log.Logger;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.bean.UserInfo;
import com.pribelio.community.model.RemoteFriendAction;

import org.json.JSONObject;

/**
 * Parses a single user's JSON object into UserInfo.
 */
public class UserInfoParser implements RawParser{
	
	private String logTag = "UserInfoParser";
	public static String text = "";

	@Override
	public String getType() {
		return RemoteFriendAction.GetUserInfo.name();
	}
	
	public UserInfo parseUserInfo(Context ctx, RequestConfig request, String rawData){
		if (!TextUtils.isEmpty(rawData)){	    	
	    	try {
	    		return parseJson(rawData);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		return null;
	}
		
			
	
	/**
	 * Returns null unless the object has a "name" key. Malformed JSON is logged and also gives
	 * null.
	 */
	public UserInfo parseJson(String rawData){		
		UserInfo userInfo = null;
		try {
			JSONObject userjson = new JSONObject(rawData);			
			if (userjson.has("name")){
					userInfo = new UserInfo(userjson);												
			}
		} catch (Exception e) {
			Logger.error(logTag, e.toString());
		}
		return userInfo;
	}

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseUserInfo(ctx, request, rawData);
	}

}
