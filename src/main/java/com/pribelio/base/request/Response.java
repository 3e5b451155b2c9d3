/*
 * Wraps a parsed result; instances come only from success.
 */
package com.pribelio.base.request;

public class Response {
	/** 返回数据. */
	public final Object result;

	/** 成功返回. */
	public static Response success(Object result)
	{
		return new Response(result);
	}

	/** 构造器. */
	private Response(Object result) {
		this.result = result;
	}
}
