package com.pribelio.community.service;

class PollingThread extends Thread {

	final PollingService pollingService;


	PollingThread(PollingService pollingservice) {
		super();
		pollingService = pollingservice;
	}

	public void run() {
		System.out.println("Polling...");
		pollingService.poll();
	}
}
