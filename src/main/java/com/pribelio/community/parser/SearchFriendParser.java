package com.pribelio.community.parser;

import android.content.Context;
import android.text.TextUtils;

import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.RemoteFriendAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses friend search results. Unlike FriendListParser, it writes nothing to the database.
 */
public class SearchFriendParser implements RawParser{
	
	private String logTag = "FriendParser";
	public static String text = "";

	@Override
	public String getType() {
		return RemoteFriendAction.SearchFriend.name();
	}
	
	/**
	 * Expects {"code":1,"data":[...]}. Other codes, an empty array or a parse error give null. If
	 * one element fails, the friends parsed before it are still returned.
	 */
	public List parseList(Context ctx, RequestConfig request, String rawData){
		List list = null;
		if (!TextUtils.isEmpty(rawData)){	    	
	    	try {
	    		JSONObject json = new JSONObject(rawData);
	    		int code = json.optInt("code");
	    		
	    		if (code == 1) {
		    		JSONArray allFriends = json.getJSONArray("data");
					
					if (allFriends != null && allFriends.length()>0){
						list = new ArrayList();
						int length = allFriends.length();						
						for (int i=0; i<length; i++){							
							JSONObject friendJson = allFriends.getJSONObject(i);
							Friend friend = new Friend(friendJson);
							
							list.add(friend);
						}									
					}					
	    		} 	
	    		
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		return list;
	}

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseList(ctx, request, rawData);
	}

}
