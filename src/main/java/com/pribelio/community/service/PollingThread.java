/*
 * Thread that makes one PollingService.poll() call each time it is started, and then ends.
 */
package com.pribelio.community.service;

class PollingThread extends Thread {

	final PollingService pollingService;


	PollingThread(PollingService service) {
		super();
		pollingService = service;
	}

	public void run() {
		System.out.println("Polling...");
		pollingService.poll();
	}
}
