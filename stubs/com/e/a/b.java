package com.e.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK that the base activities call in onResume/onPause (not served by
 * any registry). It records and sends nothing.
 */
public class b {

	/** Page paused. */
	public static void a(Context context) {
	}

	/** Page resumed. */
	public static void b(Context context) {
	}
}
