/*
 * Worker thread that takes requests from a shared blocking queue in priority order, parses each
 * one and posts the response to the delivery.
 */
package com.pribelio.base.request;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread
{
	private volatile boolean quit = false;
	private final BlockingQueue queue;
	private final ResponseDelivery delivery;

	public NetworkDispatcher(BlockingQueue queue, ResponseDelivery delivery)
	{
		this.queue = queue;
		this.delivery = delivery;
	}

	public void quit()
	{
		quit = true;
		interrupt();
	}

	@Override
	public void run()
	{
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		while (true)
		{
			Request request;
			try
			{
				do
				{
					request = (Request) queue.take();
				}
				while (request == null);
			}
			catch (InterruptedException e)
			{
				// quit sets the flag and then interrupts, so an interrupt while waiting ends the
				// thread; any other interrupt just resumes waiting.
				if (quit)
					return;
				continue;
			}

			try
			{
				// 解析数据
				Response response = request.parse(null);
				request.cancel();
				this.delivery.postResponse(request, response);
			}
			catch (Exception e)
			{
				// A failing parse is logged and nothing is delivered; the thread keeps serving the
				// queue.
				e.printStackTrace();
			}
		}
	}
}
