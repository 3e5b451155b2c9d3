/*
 * Receiving half of the UDP pair: each step blocks on the shared socket until one datagram
 * arrives, then hands it to MessageThread's queue, which does the parsing. On a socket error the
 * packet is dropped and the next step tries again.
 */
package com.pribelio.community.service;

import com.pribelio.base.log.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpReceiver extends UdpWorker {

	private String logTag = "UdpReceiver";

	private UdpSender sender;

	private MessageThread messageQueue;

	public UdpReceiver(UdpSender sender, MessageThread messageQueue,
			DatagramSocket socket) {
		super(socket);
		this.sender = sender;
		this.messageQueue = messageQueue;
	}

	private DatagramPacket receivePacket() {
		DatagramPacket packet = null;
		try {
			// A fresh 1024-byte buffer is used for each packet, so a packet still queued is not
			// overwritten by the next receive; longer datagrams are cut to 1024 bytes.
			int buffLength = 1024;
			byte[] buffer = new byte[buffLength];
			packet = new DatagramPacket(buffer, buffer.length);
			socket.receive(packet);
			packet.getLength();
		} catch (SocketException e) {
			Logger.warn(logTag, "Server未找到服务器");
			packet = null;
			e.printStackTrace();
		} catch (UnknownHostException e) {
			Logger.warn(logTag, "Server未连接到服务器");
			packet = null;
			e.printStackTrace();
		} catch (IOException e) {
			Logger.warn(logTag, "Server消息未接收成功");
			packet = null;
			e.printStackTrace();
		}

		return packet;
	}

	@Override
	public void step() {
		DatagramPacket packet = receivePacket();
		if (packet != null) {
			messageQueue.enqueue(packet);
		}
	}

	public void setSender(UdpSender sender) {
		this.sender = sender;
	}

}
