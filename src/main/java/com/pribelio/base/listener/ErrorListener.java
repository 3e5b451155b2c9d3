package com.pribelio.base.listener;

/**
 * 错误回调
 */
public interface ErrorListener {

	void onError(String error);
}
