package com.pribelio.community.message;

import android.content.Intent;
import android.util.Xml;

import com.pribelio.base.log.Logger;
import com.pribelio.community.activity.ModelApplication;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Requests the latest locations of the friends being listened to, and feeds the reply into
 * FriendRepository.
 */
public class LocationRequest extends BaseMessage {
	
	/*user list has been listened*/
    private List friends;
    private int timeRange=1000;
    private int code=1; 
    private String tag = "RequestLocationMessage";
    
    public LocationRequest() {
    	this.friends = new ArrayList();
    	this.timeRange = 1000;
    }
    
    /**
     * On the reply path friends stays null and timeRange keeps its field default of 1000, so this
     * instance is only for reading the reply.
     */
    public LocationRequest(byte[] data) {
        parseLocations(new ByteArrayInputStream(data));
    }
    
    /**
     * Each <friend> element goes to FriendRepository when it closes. The "req_location_ret"
     * broadcast fires only if an <end> tag carried 1. Replies without it update locations with no
     * broadcast. A non-numeric <code> or <end> throws, which is logged and stops parsing.
     */
    private void parseLocations(InputStream in){
		try {
			// Set before parsing, so it stays set even when parsing fails.
			this.received = true;
			
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int eventType= parser.getEventType();
			Friend friend =null;
			int finished = 0;
			while (eventType != XmlPullParser.END_DOCUMENT ){
				switch (eventType){
					
					case XmlPullParser.START_TAG:					
						if (parser.getName().equalsIgnoreCase("friend")){
							friend = new Friend();
						}					
						else if (parser.getName().equalsIgnoreCase("code")){			
							// Overwrites the field that getStatus returns and toBytes sends.
							String ccode = parser.nextText();			
							code = Integer.parseInt(ccode);					
						} 
						else if (parser.getName().equalsIgnoreCase("userid")){			
							friend.setUserId(parser.nextText());					
						} else if (parser.getName().equalsIgnoreCase("latitude")){
							String latitude = parser.nextText();
							friend.setLastLocationLat(latitude);
						}else if (parser.getName().equalsIgnoreCase("longitude")){
							String longitude = parser.nextText();
							friend.setLastLocationLong(longitude);
						}
						else if (parser.getName().equalsIgnoreCase("height")){
							friend.setLastLocationHeight(parser.nextText());
						}
						else if (parser.getName().equalsIgnoreCase("time")){
							friend.setLastLocationTime(parser.nextText());
						}
						else if (parser.getName().equalsIgnoreCase("end")){								
							String mtype = parser.nextText();
							int type = Integer.parseInt(mtype);
							finished = type;														
						}
						break;
					case XmlPullParser.END_TAG:
						 
						if (parser.getName().equalsIgnoreCase("friend")){
								FriendRepository.getInstance().updateLocation(friend);
						}
						
						break;
					default:
				}
				eventType = parser.next();
			}			
			if (finished ==1){
				Intent intent = new Intent();
				intent.setAction("req_location_ret");			
				intent.putExtra("code", code);			
				ModelApplication.context.sendBroadcast(intent);  
			}
			
			
		} catch (Exception e) {
			Logger.error(tag, e.toString());
		}  		
	}

    
    
    public void setFriends(List list){
    	this.friends = list;    	
    }
    
    
    /**
     * Status shares the code field that is sent as <code> and replaced by a parsed reply.
     */
    @Override
    public void setStatus(int status){
    	code = status;
    }
    
    @Override
    public int getStatus(){
    	return code;
    }

	@Override
	public void process() {
		
	}

	/**
	 * Returns null rather than a body when the list is null or no friend is listening. Callers
	 * must treat null as nothing to send. Only listening friends add a <userid> tag.
	 */
	@Override
	public byte[] toBytes() {		
			
		StringBuffer message = new StringBuffer();
        message.append(buildHeader());               
        message.append("<requestlocation>");        
        message.append("<from>"+UserSettings.getInstance().getUserId()+"</from>");                
        message.append("<code>"+code+"</code>");
        boolean isfound = false;
        if (friends != null ) {
	        Iterator it = friends.iterator();
	        while (it.hasNext()){
	        	Friend f = (Friend)it.next();
	        	if (f.isListening()) {
	        		isfound = true;
	        		message.append("<userid>"+f.getUserId()+"</userid>");
	        	}
	        }
        }
        if ( !isfound ) return null;        
        
        message.append("<timerange>"+timeRange+"</timerange>");
        message.append("</requestlocation>");                        
        return  message.toString().getBytes();
	}

}
