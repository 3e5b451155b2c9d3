/*
 * Each call builds and starts a new RequestQueue with three dispatcher threads.
 */
package com.pribelio.base.request;

public abstract class QueueFactory {

	public static RequestQueue newQueue() {
		RequestQueue queue = new RequestQueue(3);
		queue.start();
		return queue;
	}
}
