/*
 * Volley request that turns a message-server response into a BaseMessage and hands it to the given
 * listener. Volley passes the raw body to parseNetworkResponse, which decodes it as UTF-8, matches
 * it against keywords in a fixed order and wraps it in the matching message type. deliverResponse
 * then passes that message, possibly null, to the listener.
 */
package com.pribelio.community.message2;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pribelio.base.log.Logger;
import com.pribelio.community.message.BaseMessage;
import com.pribelio.community.message.CommunityMessageList;
import com.pribelio.community.message.FriendListRequest;
import com.pribelio.community.message.GgMessage;
import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.message.LoginMessage;
import com.pribelio.community.message.RegisterMessage;

import java.io.UnsupportedEncodingException;

public class MessageRequest extends Request {

	// 监听
	private Listener listener;

	private String logTag = "RequestMessage";
	
	public MessageRequest( int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		BaseMessage message = parseMessage(response.data);
		
		// Cache headers come from the HTTP response, and a null message is still reported as
		// success.
		return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	private BaseMessage parseMessage(byte[] data)
	{
		// Starts empty so that a decoding failure falls through every keyword test and yields
		// null.
		String content = "";
		try {
			content= new String(data,"UTF-8").trim();
			Logger.log(logTag, content);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		BaseMessage message=null;
		
		// Keywords are tested in order with contains, so the first one found anywhere in the body
		// wins, even when it is not the header.
		if (content.contains("register"))
		{
			
			byte[] msgBytes=null;
			try {
				// Takes the text between the first and second ';', so "register;abc;x" gives
				// "abc". A body without ';' has no index 1 and throws
				// ArrayIndexOutOfBoundsException.
				msgBytes=content.split(";")[1].trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			if (msgBytes != null)
			{
				message=new RegisterMessage( msgBytes);
				// Register and login messages are processed here on Volley's parsing thread before
				// delivery; the other types are returned unprocessed.
				message.process();
				return message;
			}
		}
		else if (content.contains("login"))
		{
			byte[] msgBytes=null;
			try {
				msgBytes=content.split(";")[1].trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			if (msgBytes != null)
			{
				message=new LoginMessage(msgBytes);
				message.process();
				return message;
			}
		}
		else if (content.contains("login"))
		{
			byte[] msgBytes=null;
			try {
				msgBytes=content.split(";")[1].trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			if (msgBytes != null)
			{
				message=new LoginMessage(msgBytes);
				message.process();
				return message;
			}
		}
		else if (content.contains("friendlist"))
		{
			byte[] msgBytes=null;
			try {
				msgBytes=content.split(";")[1].trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
			return new FriendListRequest(msgBytes);
		}
		else if (content.contains("requestlocation"))
		{
			byte[] msgBytes=null;
			try {
				msgBytes=content.split(";")[1].trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
			
			return new LocationRequest(msgBytes);
		}
		else if (content.contains("gg_root"))
		{
			byte[] msgBytes=null;
			try {
				// gg_root messages keep the whole body, header included.
				msgBytes=content.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
			
			return new GgMessage(msgBytes);
		}
		
		else if (content.contains("usermessagelist"))
		{
			byte[] msgBytes=null;
			try {
				// escaped message text holds ';' too, so only the first one ends the header
				msgBytes=content.substring(content.indexOf(";") + 1).trim().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
			
			return new CommunityMessageList(msgBytes);
		}
		
		return null;
		
	}

	@Override
	protected void deliverResponse(Object response) {
		// The cast accepts null, so the listener receives null for unrecognised bodies.
		dispatchMessage((BaseMessage) response);

	}

	protected void dispatchMessage(BaseMessage message) {
		if (listener != null) {
			listener.onResponse(message);
		}
	}

}
