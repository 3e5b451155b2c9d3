/*
 * Sending half of the UDP pair: messages queued from any thread are converted with toBytes and
 * sent on the shared socket to each message's own address and port.
 */
package com.pribelio.community.service;

import com.pribelio.community.message.BaseMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UdpSender extends UdpWorker {

	public UdpSender(DatagramSocket socket) {
		super(socket);
	}

	private void sendNext() {
		DatagramPacket sendPacket;
		try {
			if (queue != null && queue.size() > 0) {
				BaseMessage msg = (BaseMessage) queue.remove(0);
				byte[] buf = msg.toBytes();
				// A message whose toBytes returns null is dropped.
				if (buf != null) {
					sendPacket = new DatagramPacket(buf, buf.length,
							msg.getAddress(), msg.getPort());
					socket.send(sendPacket);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void step() {
		// The whole queue is drained before the 1 s sleep, so a message queued during the sleep
		// waits up to about a second.
		while (queue.size() > 0) {
			sendNext();
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
