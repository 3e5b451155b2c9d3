/*
 * Tests for Frm_data's task screen: creating tasks through its form, choosing a task in the
 * spinner, filtering features with the point and line radios, renaming and deleting through the
 * context menu, and deleting a task along with its features. Each test gets a new activity after
 * the static CoordinateEncoder.taskName is cleared, since selecting a task in the spinner sets it.
 * point and menu are static so ExportTest and FeatureFormTest can use them too.
 */
package com.selnevio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.pribelio.community.R;
import com.selnevio.gps.GpsFormatConstants;
import com.selnevio.thjd.shuili.AppConfig;
import com.selnevio.thjd.shuili.SettingsStore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksAndFeaturesTest {
	Frm_data a;

	@Before
	public void open() {
		CoordinateEncoder.taskName = "";
		a = Robolectric.buildActivity(Frm_data.class).setup().get();
	}

	/**
	 * Every point gets longitude 116.4, latitude 39.9 and height 50, values that ExportTest and
	 * the stored-format test check.
	 */
	static void point(CommunityDbHelper db, String task, String name) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("longitude", "116.4");
		cv.put("latitude", "39.9");
		cv.put("height", "50");
		cv.put("time", "mark");
		cv.put("task", task);
		db.insert("point", cv);
	}

	void addTask(String name, String author) {
		a.findViewById(R.id.task_create).performClick();
		a.nameEdit.setText(name);
		a.authorEdit.setText(author);
		a.findViewById(R.id.task_ok).performClick();
		// The refresh of the spinner and list after saving is posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	int rows(String sql) {
		return a.dbHelper.query(sql).getCount();
	}

	void menu(int id) {
		menu(a, id);
	}

	/** Picks a context-menu item (0 show on the map, 1 rename, 2 delete) on the list's first row. */
	public static void menu(Frm_data a, int id) {
		a.onContextItemSelected(new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
	}

	@Test
	public void emptyTaskNameIsRefused() {
		// The activity shows this toast at startup while no task exists.
		assertEquals("没有任务，请创建", ShadowToast.getTextOfLatestToast());
		addTask("", "me");
		assertEquals("任务填写不完整，请重试", ShadowToast.getTextOfLatestToast());
		// A refused name inserts nothing.
		assertEquals(0, rows("select * from task"));
	}

	@Test
	public void createPickListEditAndDelete() {
		addTask("T1", "me");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.taskLayout.getVisibility());
		addTask("T2", "you");
		point(a.dbHelper, "T1", "p1");
		point(a.dbHelper, "T2", "p2");
		point(a.dbHelper, "T2", "p3");
		ContentValues line = new ContentValues();
		line.put("name", "l1");
		line.put("length", "12");
		line.put("task", "T2");
		a.dbHelper.insert("line", line);

		// Index 1 is T2, and selecting it sets taskName and shows T2's two points.
		a.taskSpinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("T2", CoordinateEncoder.taskName);
		AdapterView list = (AdapterView) a.findViewById(R.id.task_list);
		assertEquals(2, list.getAdapter().getCount());

		// The line radio switches the list to the line table, which has one line for T2.
		a.lineRadio.setChecked(true);
		assertEquals(1, list.getAdapter().getCount());

		menu(1);
		assertEquals(View.VISIBLE, a.editDataLayout.getVisibility());
		a.dataNameEdit.setText("road");
		a.dataMarkEdit.setText("new");
		a.findViewById(R.id.task_data_save).performClick();
		assertEquals(1, rows("select * from line where name='road' and mark='new'"));

		a.pointRadio.setChecked(true);
		// Deleting the first row after confirming leaves one of T2's two points.
		menu(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rows("select * from point where task='T2'"));

		a.findViewById(R.id.task_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows("select * from task where name='T2'"));
		// Deleting a task removes its rows from both the point and line tables, while T1's data
		// stays.
		assertEquals(0, rows("select * from point where task='T2'") + rows("select * from line where task='T2'"));
		assertEquals(1, rows("select * from point where task='T1'"));
		assertEquals(1, a.taskSpinner.getCount());
		assertTrue(a.hasRecord("select * from task where name='T1'"));
		assertFalse(a.hasRecord("select * from task where name='T2'"));
	}

	@Test
	public void storedFormatShowsAfterARestartBeforeTheMap() {
		// The stored format and the static value differ, and calling the application's onCreate is
		// expected to reload the stored one, so the list shows decimal degrees with six places.
		new SettingsStore(a).setGpsFormat(GpsFormatConstants.DEGREES);
		AppConfig.gpsFormatType = GpsFormatConstants.DMS_THREE_DECIMALS;
		RuntimeEnvironment.getApplication().onCreate();
		addTask("T1", "me");
		point(a.dbHelper, "T1", "p1");
		a = Robolectric.buildActivity(Frm_data.class).setup().get();
		AdapterView list = (AdapterView) a.findViewById(R.id.task_list);
		assertEquals("经度:116.400000° 纬度:39.900000°", ((Map) list.getAdapter().getItem(0)).get("经纬度"));
	}

	@Test
	public void largeFeaturesAreReadPastTheFirstWindow() {
		ContentValues line = new ContentValues();
		// Three 900000-byte blobs, 2.7 MB in all, more than a standard 2 MB cursor window holds,
		// so reading the last row needs the cursor to move past its first window.
		line.put("geom", new byte[900000]);
		for (int i = 0; i < 3; i++) {
			a.dbHelper.insert("line", line);
		}
		Cursor c = a.dbHelper.query("select * from line");
		assertTrue(c.moveToLast());
		assertEquals(900000, c.getBlob(c.getColumnIndex("geom")).length);
	}

	@Test
	public void recordsLeaveWhatIsNotGivenUnset() {
		// The info argument is not given, so the record leaves info null.
		assertNull(new MetaRecord(-1, "T1", "me", "now", a.nameEdit.getText().toString()).info);
		// A new PointHolder keeps the int default of 0 for id.
		assertEquals(0, new PointHolder().id);
	}
}
