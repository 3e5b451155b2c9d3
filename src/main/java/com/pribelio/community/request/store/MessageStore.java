package com.pribelio.community.request.store;

import android.content.Context;
import android.database.Cursor;

import com.selnevio.data.CommunityDbHelper;
import com.pribelio.community.message.CommunityMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {
	private Context context;
	
	public MessageStore(Context context){
		this.context = context;		
	}
	
	/**
	 * Loads every row for the given sender with state -1. Returns an empty list, never null, when
	 * nothing matches. String.valueOf turns a null sender into "null" instead of throwing.
	 */
	public List loadMessages(String from){
		List list = new ArrayList();
	    CommunityDbHelper messages = new CommunityDbHelper(context); 	  
		// quotes in the sender id are doubled so it stays inside the SQL literal
		Cursor cur= messages.query("select * from message where mfrom='"+String.valueOf(from).replace("'", "''")+"' and state=-1");
		
		cur.moveToFirst();
		int count = cur.getCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				CommunityMessage msg = new CommunityMessage();				
				
				String messageid = cur.getString(cur.getColumnIndex("message_id")); 
				msg.setMessageId(messageid);
				
				String mfrom = cur.getString(cur.getColumnIndex("mfrom"));
				msg.setFrom(mfrom);
				
				String mto = cur.getString(cur.getColumnIndex("mto"));
				msg.setTo(mto);
				
				String message = cur.getString(cur.getColumnIndex("message"));
				msg.setContent(message);
				
				// Stored as an integer, and only 1 counts as received.
				int recieve = cur.getInt(cur.getColumnIndex("recieve"));
				msg.setReceived(recieve==1);
				
				String time = cur.getString(cur.getColumnIndex("time"));
				msg.setTime(time);
				
				int state = cur.getInt(cur.getColumnIndex("state"));
				msg.setState(state);				
				
				list.add(msg);
				cur.moveToNext();
			}
										
		} 
			
		return list;
	}

}
