/*
 * Runs a subclass's execute() on a new thread for each start() call, logging any exception instead
 * of letting it escape.
 */
package com.pribelio.community.service;

import com.pribelio.base.log.Logger;

public abstract class BackgroundThread implements Runnable {

	private String logTag = "BackgroundThread";

	public abstract void execute();

	public void start() {
		Thread t = new Thread(this);
		t.start();
	}

	public void run() {
		try {
			execute();
		} catch (Exception e) {
			Logger.error(logTag, e.toString());
		}
	}
}
