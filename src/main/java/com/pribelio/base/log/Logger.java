package com.pribelio.base.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志控制器：把每条日志交给已添加的日志输出器（FileLogger、ConsoleLogger）
 */
public class Logger {

	/**
	 * 是否输出日志
	 */
	public static boolean enabled = true;

	private static final List<Logger> loggers = new CopyOnWriteArrayList<Logger>();

	public static void addLogger(Logger logger) {
		loggers.add(logger);
	}

	/**
	 * 输出一条日志，由子类实现
	 */
	protected void write(int priority, String tag, String message) {
	}

	private static void print(int priority, String tag, String format, Object... args) {
		if (!enabled) {
			return;
		}
		String message = (args == null || args.length == 0) ? String.valueOf(format)
				: String.format(format, args);
		for (Logger logger : loggers) {
			logger.write(priority, tag, message);
		}
	}

	public static void log(String tag, String format, Object... args) {
		print(Log.VERBOSE, tag, format, args);
	}

	public static void debug(String tag, String format, Object... args) {
		print(Log.DEBUG, tag, format, args);
	}

	public static void info(String tag, String format, Object... args) {
		print(Log.INFO, tag, format, args);
	}

	public static void warn(String tag, String format, Object... args) {
		print(Log.WARN, tag, format, args);
	}

	public static void error(String tag, String format, Object... args) {
		print(Log.ERROR, tag, format, args);
	}
}
