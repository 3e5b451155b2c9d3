package com.pribelio.community.parser;

import android.content.Context;
import android.text.TextUtils;

import com.selnevio.data.DatabaseManager;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.community.activity.FriendActivity;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.model.RemoteFriendAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the friend list and syncs it into the friends table.
 */
public class FriendListParser implements RawParser{
	
	private String logTag = "FriendParser";
	public static String text = "";

	@Override
	public String getType() {
		return RemoteFriendAction.GetFriend.name();
	}
	
	/**
	 * Expects {"code":1,"data":[...]}. Any other code, an empty array or a parse error returns
	 * null. Every listed friend is returned, but only unknown ones are inserted.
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
						int upCount = 0;
						for (int i=0; i<length; i++){							
							JSONObject friendJson = allFriends.getJSONObject(i);
							Friend friend = new Friend(friendJson);
							
							//update listen friend count
							list.add(friend);
							// A known friend gets only its summary columns refreshed. A new friend
							// gets a full row with listening set to 1.
							int updated = (int)DatabaseManager.getInstance().getHelper().update("friends",  friend.toSummaryValues(), "user_id=?", new String[]{friend.getUserId()});
                            if (updated< 1) {
                            	friend.setListen(1);
                            	DatabaseManager.getInstance().getHelper().insert("friends", friend.toContentValues());
                            	upCount++;
                            }							
						}					
						// Notifies once per batch, and only if at least one friend was newly
						// inserted.
						if (upCount > 0){
							ctx.getContentResolver().notifyChange(FriendActivity.LISTEN_CHANGE_URI, null);
						}
						// Runs after all rows are written, and only when the reply held at least
						// one friend.
						FriendRepository.getInstance().removeStaleFriends();
						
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
