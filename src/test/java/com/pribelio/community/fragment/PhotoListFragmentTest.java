/*
 * Robolectric tests for the photo memory list. MediaStoreProvider serves the media authority from
 * an in-memory SQLite images table, and photo() writes a small JPEG under external storage and
 * adds its row there. The tests check that only files under DCIM/Camera are listed, newest first.
 * They also check that tapping a row opens the image viewer or the note editor, that a saved note
 * shows in the row, that the right button starts the still camera, and that retry reloads the
 * list.
 */
package com.pribelio.community.fragment;

import static com.pribelio.community.TestSupport.await;
import static com.pribelio.community.TestSupport.find;
import static com.pribelio.community.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.base.util.DateUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.PersonalModifyActivity;
import com.pribelio.community.activity.PhotoMemoryActivity;
import com.pribelio.community.activity.StandardImageXML;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoListFragmentTest {

	/** The device's media store: image rows with their path, type and dates. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * The field is static so photo() can insert rows directly. It is set in onCreate, so the
		 * provider must be set up before photo() runs.
		 */
		static SQLiteDatabase db;

		public boolean onCreate() {
			// Passing null opens a new in-memory database, so every provider that is created
			// starts with an empty table.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table images (_data text, mime_type text, date_added integer, datetaken integer)");
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The uri is ignored: every query reads the images table, with no grouping.
			return db.query("images", columns, where, args, null, null, order);
		}

		public String getType(Uri uri) {
			// These tests use only query; the other operations return null or 0.
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/** A camera photo taken at the given second, as the camera app stores it. */
	private static File photo(String dir, String name, long second) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// File times are in milliseconds, hence second * 1000.
		file.setLastModified(second * 1000);
		ContentValues row = new ContentValues();
		row.put("_data", file.getPath());
		row.put("mime_type", "image/jpeg");
		// date_added is stored in seconds and datetaken in milliseconds.
		row.put("date_added", second);
		row.put("datetaken", second * 1000);
		MediaStoreProvider.db.insert("images", null, row);
		return file;
	}

	private static PhotoListFragment open(PhotoMemoryActivity activity) throws Exception {
		PhotoListFragment page = (PhotoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.title_container);
		await(() -> page.adapter.getData() != null);
		return page;
	}

	@Test
	public void cameraPhotosAreListedNewestFirstOpenAndKeepTheirMoodNote() throws Exception {
		// The Pictures file is the newest at 1700000000 s but lies outside DCIM/Camera, so only
		// the two camera files are counted.
		photo("DCIM/Camera", "old.jpg", 1500000000);
		File newest = photo("DCIM/Camera", "new.jpg", 1600000000);
		photo("Pictures", "other.jpg", 1700000000);
		PhotoMemoryActivity activity = Robolectric.buildActivity(PhotoMemoryActivity.class).setup().get();
		PhotoListFragment page = open(activity);
		assertEquals(2, page.adapter.getCount());
		View row = page.adapter.getView(0, null, page.listView);
		// The row time comes from the file's last-modified time, formatted by DateUtils.
		assertEquals(DateUtils.formatDateTime(new Date(newest.lastModified())), text(row, R.id.memory_item_time));
		// This is the text of a row that has no mood note.
		assertEquals("添加心情", text(row, R.id.memory_item_message));

		row.findViewById(R.id.memory_item_photo).performClick();
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals(newest.getPath(), show.getStringExtra("path"));
		StandardImageXML viewer = Robolectric.buildActivity(StandardImageXML.class, show).setup().get();
		// The viewer's ImageView is the first child of its content view, and it must hold the
		// loaded image.
		assertNotNull(((ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());

		row.findViewById(R.id.memory_item_message).performClick();
		PersonalModifyActivity note = Robolectric.buildActivity(PersonalModifyActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		((TextView) note.findViewById(R.id.et_modify)).setText("今天很开心");
		note.getRightButton().performClick();
		assertTrue(note.isFinishing());
		// A row built again after the editor has closed shows the note.
		assertEquals("今天很开心", text(page.adapter.getView(0, null, page.listView), R.id.memory_item_message));

		activity.getRightButton().performClick();
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void retryLoadsTheListAgain() throws Exception {
		PhotoListFragment page = open(Robolectric.buildActivity(PhotoMemoryActivity.class).setup().get());
		// No photos exist yet, so the first load finds none.
		assertEquals(0, page.adapter.getCount());
		photo("DCIM/Camera", "new.jpg", 1600000000);
		// The error view is made visible by hand so that its retry button can be found and
		// clicked.
		page.errorView.setVisibility(View.VISIBLE);
		find(page.errorView, v -> v instanceof Button && "重试".contentEquals(((Button) v).getText())).performClick();
		assertTrue(await(() -> page.adapter.getCount() == 1));
	}

	@Test
	public void withoutCameraPhotosTheListIsEmpty() throws Exception {
		photo("Pictures", "other.jpg", 1700000000);
		assertEquals(0, open(Robolectric.buildActivity(PhotoMemoryActivity.class).setup().get()).adapter.getCount());
	}
}
