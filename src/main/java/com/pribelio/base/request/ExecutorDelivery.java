/*
 * Hands parsed responses to a Handler-backed executor, so delivery runs on the handler's thread,
 * not on the dispatcher thread.
 */
package com.pribelio.base.request;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery
{
	private final Executor executor;
	
	public ExecutorDelivery(Handler handler) {
        // Each delivery object owns one executor bound to the given handler.
        executor = new HandlerExecutor(this, handler);
    }
	
	public void postResponse(Request request, Response response) {
        postResponse(request, response, null);
    }
	
	public void postResponse(Request request, Response response, Runnable runnable) {
		request.cancel();
        executor.execute(new DeliveryRunnable(this, request, response, runnable));
    }
}
