package com.pribelio.community.request.store;

import android.content.Context;

import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.service.BackgroundThread;
import com.pribelio.community.service.UdpService;

import java.util.Iterator;
import java.util.List;

/**
 * Background task that resends over UDP every stored message from the current user whose state is
 * -1.
 */
public class PendingMessageSender extends BackgroundThread{
	
	private MessageStore store;
	
	public PendingMessageSender(Context context){
		store = new MessageStore(context);		
	}
	
	@Override
	public void execute() {
		 List list =  store.loadMessages(UserSettings.getInstance().getUserId());		 
		 if (list != null && list.size()>0){
			 Iterator it = list.iterator();
			 while (it.hasNext()){
				 CommunityMessage msg = (CommunityMessage)it.next();
				 // Sent in load order. Nothing here changes the stored state.
				 UdpService.sendPacket(msg);				 
			 }			 
		 }		 
	}

}
