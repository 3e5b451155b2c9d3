package com.selnevio.data;

import android.content.Context;

/**
 * Holds the one CommunityDbHelper of the process; init is called when the application starts.
 */
public class DatabaseManager {
	private static final DatabaseManager instance = new DatabaseManager();
	private CommunityDbHelper helper;

	public static DatabaseManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		helper = CommunityDbHelper.getInstance(context.getApplicationContext());
	}

	public CommunityDbHelper getHelper() {
		return helper;
	}

	public CommunityDbHelper getDatabase() {
		return helper;
	}

	public CommunityDbHelper getWritableDatabase() {
		return helper;
	}
}
