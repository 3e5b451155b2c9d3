package com.pribelio.base.log;

import android.util.Log;

/**
 * 输出到系统日志
 */
public class ConsoleLogger extends Logger {

	@Override
	protected void write(int priority, String tag, String message) {
		Log.println(priority, tag, message);
	}
}
