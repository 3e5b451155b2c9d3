/*
 * Checks DateUtils' formatting, parsing, weekday names, relative "time ago" text and minutes
 * window. Also checks FileUtils.ensureDirectory's result for a new folder, an existing one, one
 * named "null" and an empty path.
 */
package com.pribelio.base.util;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsFileUtilsTest {

	/**
	 * Formats a time the given minutes before now and feeds that text back to getTimeAgo, so the
	 * round trip through the date-time text is part of what is tested. Negative minutes give a
	 * future time.
	 */
	private static String ago(long minutes) {
		return DateUtils.getTimeAgo(DateUtils.formatDateTime(
				new Date(System.currentTimeMillis() - minutes * 60000)));
	}

	@Test
	public void formatsParsesAndTellsTimeAgo() {
		Date date = DateUtils.parseDate("2024-01-07 09:05:30", "yyyy-MM-dd HH:mm:ss");
		assertEquals("2024-01-07 09:05:30", DateUtils.formatDateTime(date));
		assertEquals("09:05", DateUtils.formatTime(date));
		assertEquals("星期日", DateUtils.getWeekdayName(date));
		assertEquals("刚刚", ago(-5));
		assertEquals("5分钟前", ago(5));
		// One minute past each boundary keeps the expected whole unit clear of the seconds that
		// pass before comparing: 181 minutes reads as 3 hours, 2881 as 2 days.
		assertEquals("3小时前", ago(3 * 60 + 1));
		assertEquals("2天前", ago(2 * 24 * 60 + 1));
		// 61 days reads as 2 months, and 400 days as 1 year.
		assertEquals("2月前", ago(61L * 24 * 60));
		assertEquals("1年前", ago(400L * 24 * 60));
		// With a 3-minute window, a time 1 minute ago is inside it and one 4 minutes ago is
		// outside.
		assertTrue(DateUtils.isWithinMinutes(new Date(System.currentTimeMillis() - 60000), 3));
		assertFalse(DateUtils.isWithinMinutes(new Date(System.currentTimeMillis() - 240000), 3));
	}

	@Test
	public void timeAgoOfATimeNotInTheDateTimeFormatIsEmpty() {
		assertEquals("", DateUtils.getTimeAgo(""));
		// "10:00" lacks the date part of formatDateTime's layout, so, like the empty string, it
		// gives "".
		assertEquals("", DateUtils.getTimeAgo("10:00"));
	}

	@Test
	public void ensureDirectoryCreatesOnlyNewNamedFolders() {
		String path = RuntimeEnvironment.getApplication().getFilesDir() + "/community/Cache";
		assertTrue(FileUtils.ensureDirectory(path));
		assertTrue(new File(path).isDirectory());
		// A second call on the now-existing folder returns false, so true means the folder was
		// newly created.
		assertFalse(FileUtils.ensureDirectory(path));
		assertFalse(FileUtils.ensureDirectory(path + "/null"));
		assertFalse(new File(path + "/null").exists());
		assertFalse(FileUtils.ensureDirectory(""));
	}
}
