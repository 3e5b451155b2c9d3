/*
 * Runs one parsed response through its request: deliverResponse first, then the optional callback,
 * then a timing log entry through finishMarker.
 */
package com.pribelio.base.request;

class DeliveryRunnable implements Runnable {
    final ExecutorDelivery delivery;
    private final Request request;
    private final Response response;
    private final Runnable callback;

    public DeliveryRunnable(ExecutorDelivery delivery, Request request, Response response, Runnable callback) {
        this.delivery = delivery;
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    public void run() {
        // 分发和处理结果
        this.request.deliverResponse(this.response.result);
        // The callback is optional; postResponse without it passes null.
        if (callback != null)
            callback.run();
        request.finishMarker("done");
    }
}
