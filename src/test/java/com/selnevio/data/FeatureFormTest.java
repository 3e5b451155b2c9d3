/*
 * Tests for the feature form DataActivity, which edits the TableItem tree set as TableData's
 * current form and saves it to the point or polygon table for the task in
 * CoordinateEncoder.taskName. open starts the form the way the map does. edit taps a row's edit
 * button and builds the editor from the started intent, and returnTo confirms the editor and
 * passes its result back to the form. Further tests cover a nested form, row reuse in
 * TableItemAdapter and RegionNameLookup's region naming.
 */
package com.selnevio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pribelio.community.R;
import com.pribelio.table.RegionNameLookup;
import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TableItemAdapter;
import com.pribelio.table.TextItem;
import com.selnevio.thjd.shuili.EditTextActivity;
import com.selnevio.thjd.shuili.ListSelectActivity;
import com.vividsolutions.jts.geom.Coordinate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class FeatureFormTest {
	CommunityDbHelper db;

	@Before
	public void task() {
		// Every save lands under task T, and queries through this separate helper are expected to
		// see what the activity writes.
		CoordinateEncoder.taskName = "T";
		db = new CommunityDbHelper(RuntimeEnvironment.getApplication());
	}

	/** As the map does: make the form current, fill what it knows, start the form. */
	DataActivity open(String form, int type, boolean edit, String id) {
		TableItem item = TableData.findItem(TableData.loadItems(RuntimeEnvironment.getApplication()), form);
		// The root item carries "0" for a new feature, or the row id when an existing one is
		// edited.
		item.setName(id);
		TableData.setCurrent(item);
		Intent it = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class);
		// These tests use type 0 for points and 2 for polygons, with edit true for updating an
		// existing row.
		return Robolectric.buildActivity(DataActivity.class, it.putExtra("type", type).putExtra("edit", edit)).setup().get();
	}

	/** Taps a row's edit button and runs the editor it opens. */
	Activity edit(DataActivity d, int row, Class<? extends Activity> editor) {
		d.listAdapter.getView(row, null, null).findViewById(R.id.item_table_set).performClick();
		// peek leaves the intent queued, so returnTo can still take it with
		// getNextStartedActivity.
		Intent next = shadowOf(d).peekNextStartedActivity();
		assertEquals(editor.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(editor, next).setup().get();
	}

	void returnTo(DataActivity d, Activity editor) {
		editor.findViewById(R.id.title_view_right).performClick();
		ShadowActivity e = shadowOf(editor);
		// The original intent is passed back so the result matches the request the form made.
		shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), e.getResultCode(), e.getResultIntent());
	}

	@Test
	public void newPointIsNumberedEditedAndInserted() {
		// One point already exists under T, so the new point is numbered "2".
		TasksAndFeaturesTest.point(db, "T", "1");
		DataActivity d = open("POINT", 0, false, "0");
		TableItem name = (TableItem) d.listAdapter.getItem(0);
		assertEquals("2", name.getName());
		// JD and WD are filled directly, as the map would fill them from a position.
		TableData.findItem(TableData.getCurrent().getChildren(), "JD").setName("116.5");
		TableData.findItem(TableData.getCurrent().getChildren(), "WD").setName("39.5");

		EditTextActivity text = (EditTextActivity) edit(d, 0, EditTextActivity.class);
		assertEquals("2", text.getIntent().getStringExtra("value"));
		((EditText) text.findViewById(R.id.textedit_main_edit)).setText("well");
		returnTo(d, text);
		assertEquals("well", name.getName());

		ListSelectActivity list = (ListSelectActivity) edit(d, 4, ListSelectActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.listselect_main_list);
		// The picker starts with two entries; choosing the second opens a level of four, and
		// choosing the fourth gives the value checked below.
		assertEquals(2, lv.getAdapter().getCount());
		lv.performItemClick(null, 1, 1);
		assertEquals(4, lv.getAdapter().getCount());
		lv.performItemClick(null, 3, 3);
		returnTo(d, list);
		assertEquals("严重", ((TableItem) d.listAdapter.getItem(4)).getName());

		d.findViewById(R.id.title_view_right).performClick();
		assertTrue(d.isFinishing());
		// needReload is set after a save, telling the map to reload its features.
		assertTrue(TableData.needReload);
		// The value picked for row 4 is saved in the time column.
		assertEquals(1, db.query("select * from point where name='well' and longitude='116.5' and time='严重' and task='T'").getCount());
	}

	@Test
	public void editedPolygonIsUpdated() {
		ContentValues cv = new ContentValues();
		cv.put("name", "old");
		// A one-coordinate geometry lets the test check that an update keeps geom.
		cv.put("geom", CoordinateEncoder.encodeCoordinates(Arrays.asList(new Coordinate(1, 2, 0))));
		cv.put("task", "T");
		long id = db.insert("polygon", cv);
		DataActivity d = open("POLYGON", 2, true, "" + id);
		((TableItem) d.listAdapter.getItem(0)).setName("lake");
		((TableItem) d.listAdapter.getItem(2)).setName("120.5");
		d.findViewById(R.id.title_view_right).performClick();
		// Row 2 is saved as area, and a single row in total shows the save updated the row instead
		// of inserting one.
		assertEquals(1, db.query("select * from polygon where name='lake' and area='120.5' and geom is not null").getCount());
		assertEquals(1, db.query("select * from polygon").getCount());
	}

	@Test
	public void parentFormSavesAfterANestedFormIsClosed() {
		// A hand-built form with a text field (MC), a nested form (SUB) and a PANEL item as rows
		// 0, 1 and 2.
		TextItem form = new TextItem("POINT", "table", 5, "点", "0");
		form.addChild(new TextItem("MC", "POINT", 1, "名称", ""));
		TextItem nested = new TextItem("SUB", "POINT", 5, "子表", "");
		nested.addChild(new TextItem("BZ", "SUB", 1, "备注", ""));
		form.addChild(nested);
		form.addChild(new TextItem("PANEL", "POINT", 4, "面板", ""));
		TableData.setCurrent(form);
		ActivityController<DataActivity> parent = Robolectric.buildActivity(DataActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)).setup();
		DataActivity d = parent.get();
		d.listAdapter.getView(2, null, null).findViewById(R.id.item_table_set).performClick();
		// The PANEL row's edit button starts no activity.
		assertNull(shadowOf(d).peekNextStartedActivity());

		d.listAdapter.getView(1, null, null).findViewById(R.id.item_table_set).performClick();
		// The parent is paused before the child is created and resumed before the child is
		// destroyed, the order a real back navigation gives.
		parent.pause();
		ActivityController<DataActivity> child = Robolectric.buildActivity(DataActivity.class, shadowOf(d).getNextStartedActivity()).setup();
		child.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		parent.resume();
		child.pause().stop().destroy();
		d.findViewById(R.id.title_view_right).performClick();
		assertTrue(d.isFinishing());
		// With no earlier points the new point is numbered 1, and that is saved as its name.
		assertEquals(1, db.query("select * from point where name='1'").getCount());
	}

	@Test
	public void aRowReusedFromAPlainItemShowsTheEditButtonAgain() {
		TableItemAdapter adapter = new TableItemAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				new TextItem("A", "", 0, "说明", ""), new TextItem("MC", "", 1, "名称", "")), null);
		// A row built for a type 0 item hides the edit button, and reusing that view for a type 1
		// item must show it again.
		View row = adapter.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.item_table_set).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(1, row, null).findViewById(R.id.item_table_set).getVisibility());
	}

	@Test
	public void aRegionCodeJustUnderTheRootIsNamed() throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<XZQH name=\"河北省\"><SJ code=\"1301\" name=\"石家庄\"><XQ code=\"130102\" name=\"长安区\"/></SJ></XZQH>")))
				.getDocumentElement();
		// findRegionName is private, so it is called through reflection.
		Method find = RegionNameLookup.class.getDeclaredMethod("findRegionName", Element.class, String.class);
		find.setAccessible(true);
		RegionNameLookup lookup = new RegionNameLookup(RuntimeEnvironment.getApplication(), "XZQH");
		// Names are joined with hyphens from the root down to the element with the code, so 130102
		// gives three parts and 1301 gives two.
		assertEquals("河北省-石家庄-长安区", find.invoke(lookup, root, "130102"));
		assertEquals("河北省-石家庄", find.invoke(lookup, root, "1301"));
	}
}
