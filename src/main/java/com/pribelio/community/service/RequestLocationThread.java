/*
 * Every 10 seconds, reads the friend list from FriendRepository and, when it is non-empty, queues
 * one LocationRequest covering all of those friends on the shared UdpSender. KeepAliveRunnable
 * creates and starts it. Errors are logged and followed by the same wait.
 */
package com.pribelio.community.service;

import com.pribelio.base.log.Logger;
import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.model.FriendRepository;

import java.util.List;

public class RequestLocationThread implements Runnable {

	private UdpSender udpSender;

	private boolean running = false;

	private String logTag = "RequestLocationThread";

	private int interval = 10000;

	private List friends;

	public RequestLocationThread(UdpSender sender) {
		udpSender = sender;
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
				friends = FriendRepository.getInstance().getFriends();
				if (friends != null && friends.size() > 0) {
					LocationRequest locationRequest = new LocationRequest();
					locationRequest.setFriends(friends);
					udpSender.enqueue(locationRequest);
				}
				// The 10 s wait happens even when no request was sent.
				Thread.sleep(interval);
			} catch (Exception e) {
				Logger.error(logTag, e.toString());
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
