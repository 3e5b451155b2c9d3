/*
 * Executor that posts each runnable to a Handler, so it runs later on that handler's Looper thread
 * and never inside execute itself.
 */
package com.pribelio.base.request;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final ExecutorDelivery delivery;
    
    private final Handler handler;

    HandlerExecutor(ExecutorDelivery delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
