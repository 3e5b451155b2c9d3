package com.pribelio.community.message;

import android.content.Intent;
import android.util.Xml;

import com.selnevio.data.CommunityDbHelper;
import com.pribelio.base.log.Logger;
import com.pribelio.community.activity.ModelApplication;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.model.Friend;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the server for the current user's friend list and, when built from a reply, stores each
 * listed friend in the local friends table.
 */
public class FriendListRequest extends BaseMessage {
    private String tag = "RequestFriend";
   
    public FriendListRequest(){
            	    	
    }
    
    public FriendListRequest(byte[] data){
    	parseResponse(data);
    }
    
    /**
     * Each <friendlist> element starts a new Friend, its child tags fill it, and its closing tag
     * writes it to the database. The "friend_ret" broadcast carries the reply code, which stays
     * 500 when no <code> tag appears. A parse or database error is only logged, and then no
     * broadcast is sent.
     */
    public void parseResponse(byte[] data){
            	    	    	
    	try {
			InputStream in = new ByteArrayInputStream(data);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int eventType= parser.getEventType();
			Friend friend = new Friend();
			int code = 500;
			while (eventType != XmlPullParser.END_DOCUMENT ){
				switch (eventType){

					case XmlPullParser.START_TAG:					
						if (parser.getName().equalsIgnoreCase("friendlist")){
							friend = new Friend();							
						}else if (parser.getName().equalsIgnoreCase("userid")){
							friend.setUserId(parser.nextText());										
						}else if (parser.getName().equalsIgnoreCase("name")){
							friend.setName(parser.nextText());							
						}  
						
						else if (parser.getName().equalsIgnoreCase("code")){			
							String ccode = parser.nextText();			
							code = Integer.parseInt(ccode);					
						} 
						else if (parser.getName().equalsIgnoreCase("user_photo")){											
							friend.setPhotoPath(parser.nextText());
						}else if (parser.getName().equalsIgnoreCase("telephone")){											
							friend.setTelephone(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						 
						if (parser.getName().equalsIgnoreCase("friendlist")){							
							// Update by user_id first and insert only when no row matched, so a
							// friend already stored gets no second row.
							int result = (int)CommunityDbHelper.getInstance(context).update("friends", friend.toContentValues(), "user_id=?", new String[]{friend.getUserId()});							
							if (result <1){
								CommunityDbHelper.getInstance(context).insert("friends", friend.toContentValues());
							}
						}
						
						break;
					default:
				}
				eventType = parser.next();
			}			
			
			Intent intent = new Intent();
			intent.setAction("friend_ret");			
			intent.putExtra("code", code);
			ModelApplication.context.sendBroadcast(intent);
            	
		} catch (Exception e) {
			Logger.error(tag, e.toString());
		}  
    	
    }
    
    @Override
    public void process(){    	
    }
     
    @Override
    public byte[] toBytes() {
    	// Body is the header followed by <friendlist><from>current user id</from></friendlist>.
    	StringBuffer message = new StringBuffer();
        message.append(buildHeader());               
        message.append("<friendlist>");        
        message.append("<from>"+UserSettings.getInstance().getUserId()+"</from>");          
        message.append("</friendlist>");
        return message.toString().getBytes();
    }
    
 
}
