/*
 * Dispatches received UDP packets. UdpReceiver enqueues them, and this thread takes them oldest
 * first, decodes the buffer as UTF-8 and picks a message class by the first keyword the text
 * contains. When the queue is empty, the loop checks again every 100 ms. An exception from one
 * packet is logged and the loop goes on to the next.
 */
package com.pribelio.community.service;

import com.pribelio.community.message.BackMessage;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.message.CommunityMessageList;
import com.pribelio.community.message.FriendListRequest;
import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.message.LoginMessage;
import com.pribelio.community.message.RegisterMessage;
import com.pribelio.base.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageThread implements Runnable {

	/**
	 * The list is synchronized because enqueue runs on the receiver's thread while remove(0) runs
	 * here.
	 */
	protected List messages = Collections.synchronizedList(new ArrayList());

	private boolean running = false;

	private String logTag = "MessageThread";

	public void enqueue(DatagramPacket packet) {
		if (packet != null) {
			messages.add(packet);
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void run() {
		while (running) {
			try {
				if (messages != null && messages.size() > 0) {
					DatagramPacket packet = (DatagramPacket) messages.remove(0);
					if (packet == null) {
						continue;
					}
					String text = "";
					try {
						// getData returns the whole receive buffer, so trim() strips the trailing
						// NUL characters left after the datagram's bytes.
						text = new String(packet.getData(), "UTF-8").trim();
						Logger.info(logTag, text);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// The order of the branches matters because each test uses contains(): a text
					// holding both "register" and "login" goes to RegisterMessage. In these
					// branches the payload is the second ';'-separated field, so "login;abc;x"
					// yields "abc". A text without ';' throws ArrayIndexOutOfBoundsException,
					// which the outer handler catches.
					if (text.contains("register")) {
						byte[] bytes = null;
						try {
							bytes = text.split(";")[1].trim().getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						if (bytes != null) {
							new RegisterMessage(bytes).process();
						}
					} else if (text.contains("login")) {
						byte[] bytes = null;
						try {
							bytes = text.split(";")[1].trim().getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						if (bytes != null) {
							new LoginMessage(bytes).process();
						}
					} else if (text.contains("login")) {
						byte[] bytes = null;
						try {
							bytes = text.split(";")[1].trim().getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						if (bytes != null) {
							new LoginMessage(bytes).process();
						}
					} else if (text.contains("friendlist")) {
						try {
							byte[] bytes = text.split(";")[1].trim().getBytes("UTF-8");
							new FriendListRequest(bytes); 
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (text.contains("requestlocation")) {
						try {
							byte[] bytes = text.split(";")[1].trim().getBytes("UTF-8");
							new LocationRequest(bytes);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (text.contains("usermessage") && !text.contains("usermessagelist")) {
						try {
							byte[] bytes = text.substring(text.indexOf(";") + 1,
									text.length()).getBytes("UTF-8");
							new CommunityMessage(bytes);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (text.contains("usermessagelist")) {
						try {
							byte[] bytes = text.substring(text.indexOf(";") + 1,
									text.length()).getBytes("UTF-8");
							new CommunityMessageList(bytes);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (text.contains("backmessage")) {
						try {
							byte[] bytes = text.split(";")[1].trim().getBytes("UTF-8");
							new BackMessage(bytes); 
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				} else {
					// This is the idle wait for an empty queue; an interrupt is printed and the
					// loop carries on.
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				Logger.error(logTag, e.toString());
			}
		}
	}
}
