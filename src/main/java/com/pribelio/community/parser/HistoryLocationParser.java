package com.pribelio.community.parser;

import android.content.Context;
import android.text.TextUtils;

import com.pribelio.base.log.Logger;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.entity.HistoryLocation;
import com.pribelio.community.model.RemoteFriendAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Parses a JSON array of past positions into HistoryLocation objects.
 */
public class HistoryLocationParser implements RawParser{
	
	private String logTag = "HistoryLocationParser";
	public static String text = "";

	@Override
	public String getType() {
		return RemoteFriendAction.GetHistoryLocation.name();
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
	 * All five keys are read with getString, so an element missing one stops the loop. The entries
	 * parsed before it are still returned.
	 */
	public List parseArray(String rawData){
		List list = null;
		try {
		
			JSONArray locations = new JSONArray(rawData);
			
			if (locations != null && locations.length()>0){
				list = new ArrayList();
				int length = locations.length();				
				for (int i=0; i<length; i++){					
					HistoryLocation history = new HistoryLocation(); 	
					
					history.setLongitude( locations.getJSONObject(i).getString("longitude"));
					history.setLatitude(locations.getJSONObject(i).getString("latitude"));
					history.setTime(locations.getJSONObject(i).getString("time"));
					history.setUserId(locations.getJSONObject(i).getString("user_id"));	
					history.setHeight(locations.getJSONObject(i).getString("height"));
					
					list.add(history);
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
