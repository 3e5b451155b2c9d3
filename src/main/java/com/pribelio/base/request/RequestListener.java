/*
 * Callbacks that ListenerLoader sends once a request succeeds or fails.
 */
package com.pribelio.base.request;

public interface RequestListener
{

	/**
	 * 请求结束
	 */
	public void onComplete();

	/**
	 * 请求失败
	 */
	public void onError(Throwable error);
}
