/*
 * Runs as the loop on UdpService's worker thread. Each pass creates any missing shared worker on
 * UdpService's static fields (sender, message thread, receiver and location requester) and
 * restarts any that report they are not running. It then queues a factory-made message whose kind
 * depends on service.active, and sleeps.
 */
package com.pribelio.community.service;

import com.pribelio.community.message.MessageFactory;

class KeepAliveRunnable implements Runnable {

	final UdpService service;

	KeepAliveRunnable(UdpService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// The sender and message thread are created before the receiver because the
				// receiver's constructor takes both of them.
				if (UdpService.udpSender == null) {
					UdpService.udpSender = new UdpSender(UdpService.socket);
				}
				if (UdpService.messageThread == null) {
					UdpService.messageThread = new MessageThread();
				}
				if (UdpService.udpReceiver == null) {
					UdpService.udpReceiver = new UdpReceiver(
							UdpService.udpSender, UdpService.messageThread,
							UdpService.socket);
				}
				if (UdpService.requestLocationThread == null) {
					UdpService.requestLocationThread = new RequestLocationThread(
							UdpService.udpSender);
				}
				if (!UdpService.udpReceiver.isRunning()) {
					UdpService.udpReceiver.start();
				}
				if (!UdpService.udpSender.isRunning()) {
					UdpService.udpSender.start();
				}
				if (!UdpService.requestLocationThread.isRunning()) {
					UdpService.requestLocationThread.start();
				}
				if (!UdpService.messageThread.isRunning()) {
					UdpService.messageThread.start();
				}
				if (!UdpService.requestLocationThread.isRunning()) {
					UdpService.requestLocationThread.start();
				}

				// When active, message 4 is queued every pollInterval (5 s) if fastPolling is set,
				// otherwise every scanInterval (10 s); when inactive, message 1 is queued every
				// idleInterval (60 s).
				if (service.active) {
					UdpService.udpSender
							.enqueue(MessageFactory.createMessage(4));
					Thread.sleep(UdpService.fastPolling ? service.pollInterval
							: service.scanInterval);
				} else {
					UdpService.udpSender
							.enqueue(MessageFactory.createMessage(1));
					Thread.sleep(service.idleInterval);
				}
			} catch (InterruptedException e1) {
				return;
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					Thread.sleep(service.idleInterval);
				} catch (InterruptedException e2) {
					return;
				}
			}
		}
	}
}
