package com.e.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK that the base activities call in onResume/onPause (not served by
 * any registry). It only records which page is shown; it sends nothing.
 */
public class b {

	/** Class name of the page now shown, or null. */
	public static String currentPage;

	/** Page paused. */
	public static void a(Context context) {
		currentPage = null;
	}

	/** Page resumed. */
	public static void b(Context context) {
		currentPage = context == null ? null : context.getClass().getName();
	}
}
