/*
 * Hands a parsed response back to its request for delivery.
 */
package com.pribelio.base.request;

public abstract interface ResponseDelivery
{
	 void postResponse(Request request, Response response);
}
