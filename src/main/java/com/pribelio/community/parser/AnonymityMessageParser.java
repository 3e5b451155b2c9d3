package com.pribelio.community.parser;

import android.content.Context;
import android.text.TextUtils;

import com.pribelio.base.log.Logger;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.message.AnonymityMessage;
import com.pribelio.community.model.RemoteFriendAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Turns a JSON array reply into AnonymityMessage objects.
 */
public class AnonymityMessageParser implements RawParser{
	
	private String logTag = "AnonymityMessageParser";
	public static String text = "";

	@Override
	public String getType() {
		return RemoteFriendAction.GetAnonymityMessage.name();
	}

	/**
	 * Null for empty input, for an empty array, or when the array cannot be parsed.
	 */
	public List parseList(Context ctx, RequestConfig request, String rawData){
		if (!TextUtils.isEmpty(rawData)){	    	
	    	try {
	    		return parseArray(rawData);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		return null;
	}
		
	/**
	 * Every element must have message, time, longitude and latitude keys, or getString throws. The
	 * entries parsed before the failing element are still returned.
	 */
	public List parseArray(String rawData){
		List list = null;
		try {
		
			JSONArray messages = new JSONArray(rawData);
			
			if (messages != null && messages.length()>0){
				list = new ArrayList();
				int length = messages.length();				
				for (int i=0; i<length; i++){					
					AnonymityMessage msg = new AnonymityMessage(); 					
					msg.setContent( messages.getJSONObject(i).getString("message"));
					msg.setTime(messages.getJSONObject(i).getString("time"));
					msg.setLongitude(messages.getJSONObject(i).getString("longitude"));
					msg.setLatitude(messages.getJSONObject(i).getString("latitude"));					
					list.add(msg);
				}				
			}
		} catch (Exception e) {
			Logger.error(logTag, e.toString());
		}
		return list;
	}

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseList(ctx, request, rawData);
	}

}
