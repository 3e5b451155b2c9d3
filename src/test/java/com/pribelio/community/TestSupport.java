package com.pribelio.community;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnevio.data.CommunityDbHelper;
import com.selnevio.data.DatabaseManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** What many tests do alike: bounded waits on the main looper, a fresh database, finding and touching views. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until done holds, for at most the given seconds; whether it holds. */
	public static boolean await(int seconds, Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + seconds * 1000L; ; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) return true;
			if (System.currentTimeMillis() > end) return false;
		}
	}

	public static boolean await(Callable<Boolean> done) throws Exception {
		return await(5, done);
	}

	/** Drops the database singleton (statics outlive a test) and opens the database afresh. */
	public static void freshDatabase() {
		ReflectionHelpers.setStaticField(CommunityDbHelper.class, "instance", null);
		DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
	}

	/** How many files under dir this process holds open (read from /proc/self/fd). */
	public static int openFiles(File dir) throws IOException {
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				n += Files.readSymbolicLink(fd.toPath()).startsWith(dir.getCanonicalFile().toPath()) ? 1 : 0;
			} catch (IOException closedMeanwhile) {
			}
		}
		return n;
	}

	/** The first view under root (root included) that matches, or null. */
	public static View find(View root, Predicate<View> p) {
		if (p.test(root)) return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), p);
			if (v != null) return v;
		}
		return null;
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A finger at height y on the list; the main looper runs 20 ms on. */
	public static void touch(View list, int action, float y) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Pulls the list down by 300 px and lets go. */
	public static void pullDown(View list) {
		touch(list, MotionEvent.ACTION_DOWN, 0);
		for (int y = 30; y <= 300; y += 30) touch(list, MotionEvent.ACTION_MOVE, y);
		touch(list, MotionEvent.ACTION_UP, 300);
	}

	/** A provider (a gallery, the media store) whose every query gives a fresh cursor, kept in rows, with one empty _data row. */
	public static class OneRowProvider extends ContentProvider {
		public static MatrixCursor rows;

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			rows = new MatrixCursor(new String[] {"_data"});
			rows.addRow(new Object[] {""});
			return rows;
		}
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}
}
