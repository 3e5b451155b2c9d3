/*
 * Static helpers that format, parse and compare dates, plus Chinese relative-time and weekday
 * labels. Each format or parse call builds its own SimpleDateFormat. Failures are caught and
 * replaced with a fallback: formatting gives an empty string and parsing gives the current time.
 * Both comparison helpers count any time later than the reference as inside the window.
 */
package com.pribelio.base.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期帮助类
 * 
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	// 星期几名称
	public static String[] WEEKDAYS = new String[] { "星期日", "星期一", "星期二",
			"星期三", "星期四", "星期五", "星期六" };

	// 格式化（年-月-日 时:分:秒）
	public static String formatDateTime(Date dt) {
		return formatDate(dt, "yyyy-MM-dd HH:mm:ss");
	}

	// 格式化日期
	public static String formatDate(Date dt, String format) {
		String result = "";
		try {
			// A null date or an invalid pattern is caught, leaving the empty-string result.
			result = new SimpleDateFormat(format).format(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 解析日期（年-月-日）
	public static Date parseDate(String date) {
		return parseDate(date, "yyyy-MM-dd");
	}

	// 解析日期
	public static Date parseDate(String date, String format) {
		// Starting from now means an unparsable string returns the current time, not null.
		Date dt = new Date();
		try {
			dt = new SimpleDateFormat(format).parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dt;
	}

	/**
	 * 判断服务器事件是否在当前时间的xx分钟内
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isWithinMinutes(Date date, int minute) {
		boolean within = false;
		Calendar now = Calendar.getInstance();

		long eventTime = date.getTime();
		long nowTime = now.getTime().getTime();
		// With minute 5, an event 4 minutes old gives 240000 < 300000, which is true. An event
		// exactly 5 minutes old is false because the test is strict.
		if (eventTime > nowTime || nowTime - eventTime < 60 * minute * 1000) {
			within = true;
		}

		return within;
	}

	/**
	 * 检测时间间隔是否再3分钟内
	 * 
	 * @param previous
	 * @param current
	 * @return
	 */
	public static boolean isWithinThreeMinutes(Date previous, Date current) {
		boolean within = false;
		long previousTime = previous.getTime();
		long currentTime = current.getTime();
		// The window is 180000 ms with a strict test, so a gap of exactly three minutes returns
		// false.
		if (previousTime > currentTime || currentTime - previousTime < 60 * 3 * 1000) {
			within = true;
		}
		return within;
	}

	public static String getTimeAgo(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		Date past = null;
		try {
			past = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparsable timestamp yields an empty label.
			return "";
		}
		long diff = now.getTime() - past.getTime();

		// Integer division truncates: a 119-second gap gives 1 minute, and a 90-minute gap gives
		// hour 1, producing "1小时前".
		int minutes = (int) (diff / 1000 / 60);
		int hour = minutes / 60;
		int day = hour / 24;

		String result = "";
		// A future timestamp gives a negative value and is shown as "刚刚", the same as zero
		// minutes.
		if (minutes < 0) {
			result = "刚刚";
		} else {
			if (minutes == 0) {
				result = "刚刚";
			} else if (minutes > 0 && hour == 0) {
				result = minutes + "分钟前";
			} else if (hour > 0 && day == 0) {
				result = hour + "小时前";
			} else if (day > 0 && day < 30) {
				result = day + "天前";
			} else if (day >= 30 && day < 365) {
				// Months are counted as 30-day blocks from the raw gap, so 45 days gives 1 and 59
				// days still gives 1.
				int months = (int) (diff / 1000 / 60 / 60 / 24 / 30);
				result = months + "月前";
			} else if (day >= 365) {
				// Years are counted as 365-day blocks, e.g. 800 days gives 2.
				int years = (int) (diff / 1000 / 60 / 60 / 24 / 365);
				result = years + "年前";
			}
		}
		return result;
	}

	// 格式化（时:分）
	public static String formatTime(Date dt) {
		return formatDate(dt, "HH:mm");
	}

	public static String formatChineseDate(Date dt) {
		// The two-digit year and the MMM month name follow the default locale.
		return formatDate(dt, "yy'年'MMMd'日' HH'时'mm'分'");
	}

	public static String formatWithMillis(Date dt) {
		return formatDate(dt, "yyyy-MM-dd HH:mm:ss:SSS");
	}

	public static String getWeekdayName(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching WEEKDAYS,
		// which starts with 星期日.
		if (dayOfWeek >= 1 && dayOfWeek <= 7) {
			return WEEKDAYS[dayOfWeek - 1];
		}
		return null;
	}
}
