/*
 * Base class for UdpSender and UdpReceiver. start() sets running and spawns a thread that calls
 * the subclass's step() for as long as running stays true. enqueue adds non-null messages to a
 * synchronized list, which the subclass's step may drain.
 */
package com.pribelio.community.service;

import com.pribelio.community.message.BaseMessage;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UdpWorker implements Runnable {

	protected List queue;

	protected DatagramSocket socket;

	private boolean running = false;

	public UdpWorker(DatagramSocket sock) {
		socket = sock;
		queue = Collections.synchronizedList(new ArrayList());
	}

	public abstract void step();

	public void enqueue(BaseMessage m) {
		if (m != null) {
			queue.add(m);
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
			step();
		}
	}
}
