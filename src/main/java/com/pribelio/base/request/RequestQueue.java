/*
 * Priority queue of Requests served by a fixed number of NetworkDispatcher threads that share it
 * and one ResponseDelivery; by default, responses are posted to the main thread.
 */
package com.pribelio.base.request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue
{
	private final PriorityBlockingQueue queue;
	private NetworkDispatcher[] dispatchers;
	private final ResponseDelivery delivery;
	private AtomicInteger sequenceGenerator;

	public RequestQueue(int threadPoolSize)
	{
		this(threadPoolSize, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
	}

	public RequestQueue(int threadPoolSize, ResponseDelivery delivery)
	{
		queue = new PriorityBlockingQueue();
		sequenceGenerator = new AtomicInteger();

		// The array only reserves slots; the threads are created by start.
		dispatchers = new NetworkDispatcher[threadPoolSize];
		this.delivery = delivery;
	}

	public Request add(Request request)
	{
		// The sequence is set first: the priority queue compares it while inserting.
		request.setSequence(getSequenceNumber());
		queue.add(request);
		request.markStart("start");
		return request;
	}

	public void start()
	{
		// Stopping first lets start be called again without leaving the earlier threads running.
		stop();
		for (int i = 0; i < dispatchers.length; i++)
		{
			NetworkDispatcher dispatcher = new NetworkDispatcher(queue, delivery);
			dispatchers[i] = dispatcher;
			dispatcher.start();
		}
	}

	public void stop() {
		for (int i = 0; i < dispatchers.length; i++) {
			if (dispatchers[i] != null)
				dispatchers[i].quit();
		}
	}

	public int getSequenceNumber() {
		// Starts at 1 and grows by one per call, which gives requests of equal priority a
		// first-in, first-out order.
		return sequenceGenerator.incrementAndGet();
	}
}
