/*
 * Robolectric tests that drive the map tab of MainActivity through drawing, saving, selecting and
 * deleting features. Map taps become vertices, the OK button opens the DataActivity form, saving
 * it and resuming the activity brings the map back, and the result is checked in the database
 * tables and in the fragment's geometry layers. Every test starts from MapMainFragmentTest.mapTab,
 * which resets the static drawing state, the task name "T" and the database, so no test relies on
 * another's leftovers. The helpers tasks and okAndSave each take the next started activity, so
 * they must follow the button that starts it.
 */
package com.pribelio.community.activity;

import static com.pribelio.community.activity.MapMainFragmentTest.baidu;
import static com.pribelio.community.activity.MapMainFragmentTest.fix;
import static com.pribelio.community.activity.MapMainFragmentTest.idle;
import static com.pribelio.community.activity.MapMainFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.pribelio.community.R;
import com.pribelio.community.TestSupport;
import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.selnevio.data.CoordinateEncoder;
import com.selnevio.data.DataActivity;
import com.selnevio.data.Frm_data;
import com.selnevio.data.TasksAndFeaturesTest;
import com.selnevio.draw.DrawController;
import com.selnevio.draw.DrawState;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapDrawingTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own controller; open() sets
	 * it up through mapTab.
	 */
	ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
	MapMainFragment map;

	@Before
	public void open() {
		map = MapMainFragmentTest.mapTab(main);
	}

	/**
	 * Arguments are longitude first, like the x, y of the JTS coordinates the tests check later,
	 * while LatLng takes latitude first. The click listener is called directly, so no touch
	 * gesture is involved.
	 */
	void tap(double lng, double lat) {
		baidu(map).getOnMapClickListener().onMapClick(new LatLng(lat, lng));
	}

	void click(int id) {
		map.getView().findViewById(id).performClick();
	}

	/**
	 * The final test adds to the returned list and redraws, so it relies on this being the layer's
	 * own list and not a copy.
	 */
	List<Geometry> data(com.pribelio.map.overlay.GeometryOverlay layer) {
		return (List<Geometry>) layer.getData();
	}

	/** OK opens the feature form; it is named and saved, and the map comes back. */
	void okAndSave(int type, String name) {
		click(R.id.map_main_ok);
		Intent form = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(type, form.getIntExtra("type", -1));
		// The form must be built and set up before TableData.getCurrent() holds its items, so the
		// name can be written into "MC".
		DataActivity d = Robolectric.buildActivity(DataActivity.class, form).setup().get();
		TableData.findItem(TableData.getCurrent().getChildren(), "MC").setName(name);
		d.findViewById(R.id.title_view_right).performClick();
		assertTrue(d.isFinishing());
		// Pausing and resuming brings the map back so it can reload the saved layers; idle then
		// runs the work that was posted.
		main.pause().resume();
		idle();
	}

	/** The map's 任务 button opens the task screen; a task is made there (if named) and the kind to draw picked. */
	Frm_data tasks(String task, int kind) {
		click(R.id.map_main_task);
		Intent i = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Frm_data.class.getName(), i.getComponent().getClassName());
		Frm_data tasks = Robolectric.buildActivity(Frm_data.class, i).setup().get();
		// With null no task is created, and drawing goes into the current task, which is "T" from
		// mapTab unless an earlier call changed it.
		if (task != null) {
			tasks.findViewById(R.id.task_create).performClick();
			((EditText) tasks.findViewById(R.id.task_name)).setText(task);
			((EditText) tasks.findViewById(R.id.task_author)).setText("me");
			tasks.findViewById(R.id.task_ok).performClick();
		}
		((RadioButton) tasks.findViewById(kind)).setChecked(true);
		idle();
		return tasks;
	}

	@Test
	public void lineDrawnUndoneAndSavedIntoTheTask() {
		tasks("T1", R.id.task_line);
		// Picking the line kind sets mode 1 and makes T1 the task that saved features go to; the
		// form type checked later is 0 for points, 1 for lines and 2 for polygons.
		assertEquals(1, DrawState.mode);
		assertEquals("T1", CoordinateEncoder.taskName);

		tap(110, 30);
		tap(111, 31);
		tap(112, 30);
		assertEquals(View.VISIBLE, map.drawLayout.getVisibility());
		assertEquals(3, data(map.drawLayer).get(0).getNumPoints());
		assertTrue(baidu(map).getOverlays().get(0) instanceof PolylineOptions);
		// Undo drops the last vertex, (112, 30), and leaves two.
		click(R.id.map_main_ando);
		assertEquals(2, data(map.drawLayer).get(0).getNumPoints());

		okAndSave(1, "road");
		// The saved row must carry the task, the name, a geometry and a computed length; the bound
		// only needs the length to be a real, large number.
		assertEquals(1, rows("select * from line where task='T1' and name='road' and geom is not null and cast(length as real) > 140000"));
		assertEquals(2, data(map.lineLayer).get(0).getNumPoints());
		// After a save the vertex list and the draw layer are both empty again.
		assertEquals(0, DrawController.points.size());
		assertEquals(0, data(map.drawLayer).size());
	}

	@Test
	public void savedLayersShowAndTheSelectedOneIsDeleted() {
		// Mode 0 is left from mapTab, so a single tap draws a point; undoing its only vertex hides
		// the draw panel.
		tap(115, 41);
		click(R.id.map_main_ando);
		assertEquals(View.GONE, map.drawLayout.getVisibility());
		assertEquals(0, data(map.drawLayer).size());
		tap(116, 40);
		okAndSave(0, "well");
		// The point goes to the default task "T", and the longitude is stored as text, here
		// '116.0'.
		assertEquals(1, rows("select * from point where task='T' and name='well' and longitude='116.0'"));

		tasks(null, R.id.task_polygon);
		tap(110, 30);
		tap(112, 30);
		tap(111, 32);
		// Three taps give four entries, one more than tapped, which fits a polygon ring whose last
		// coordinate repeats the first.
		assertEquals(4, DrawController.points.size());
		assertTrue(data(map.drawLayer).get(0) instanceof Polygon);
		okAndSave(2, "lake");
		assertTrue(data(map.pointLayer).get(0) instanceof Point);
		assertTrue(data(map.polygonLayer).get(0) instanceof Polygon);

		click(R.id.map_main_select);
		// At latitude 30.8 the triangle spans longitudes 110.4 to 111.6, so (111, 30.8) falls
		// inside the polygon and far from the point at (116, 40).
		tap(111, 30.8);
		assertEquals(View.VISIBLE, map.selectLayout.getVisibility());
		click(R.id.map_main_select_delete);
		assertEquals(0, rows("select * from polygon"));
		assertEquals(0, data(map.polygonLayer).size());
		assertEquals(1, data(map.pointLayer).size());
		// A second press of select lets the next tap draw again, and one tap in polygon mode
		// leaves two entries, as the closing copy above suggests.
		click(R.id.map_main_select);
		tap(111, 31);
		assertEquals(2, DrawController.points.size());
	}

	@Test
	public void tooFewVerticesAreRefused() {
		tasks(null, R.id.task_line);
		tap(110, 30);
		click(R.id.map_main_ok);
		assertEquals("顶点太少，无法完成", ShadowToast.getTextOfLatestToast());
		click(R.id.map_main_ando);
		tasks(null, R.id.task_polygon);
		tap(110, 30);
		tap(112, 30);
		click(R.id.map_main_ok);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void drawPanelHidesAfterASave() {
		// After the save nothing is being drawn, so OK must open no form.
		tap(116, 40);
		okAndSave(0, "well");
		assertEquals(View.GONE, map.drawLayout.getVisibility());
		click(R.id.map_main_ok);
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void releasingALongPressOnCollectAddsNoVertex() {
		tasks(null, R.id.task_line);
		fix(map, 116.1, 39.1);
		View take = map.getView().findViewById(R.id.map_main_gpstake);
		TestSupport.touch(take, MotionEvent.ACTION_DOWN, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.touch(take, MotionEvent.ACTION_UP, 5);
		assertEquals("1", take.getTag());
		assertEquals(1, DrawController.points.size());
	}

	@Test
	public void formGetsTheDrawnPerimeterAndArea() {
		tasks(null, R.id.task_polygon);
		tap(116, 39);
		tap(116.01, 39);
		tap(116.01, 39.01);
		click(R.id.map_main_ok);
		List<TableItem> form = TableData.getCurrent().getChildren();
		assertEquals(866 + 1110 + 1409, Double.valueOf(TableData.findItem(form, "CD").getName()), 10);
		// in the projection's plane: its central meridian and scale (static, set by the settings screens and other tests) move it by under 1 %
		assertEquals(866 * 1110 / 2, Double.valueOf(TableData.findItem(form, "MJ").getName()), 5000);
	}

	@Test
	public void featureShownFromTheTaskListIsSelectedAndCentred() {
		tasks("T", R.id.task_polygon);
		tap(110, 30);
		tap(112, 30);
		tap(111, 33);
		okAndSave(2, "lake");
		Frm_data tasks = tasks(null, R.id.task_polygon);
		TasksAndFeaturesTest.menu(tasks, 0);
		assertTrue(tasks.isFinishing());
		main.pause().resume();
		assertEquals(View.VISIBLE, map.selectLayout.getVisibility());
		assertEquals(data(map.polygonLayer).get(0), DrawState.selectedGeometry);
		assertEquals(DrawState.selectedGeometry, data(map.editLayer).get(0));
		assertEquals(31, baidu(map).getMapStatus().target.latitude, 1e-9);
		main.pause().resume();
		assertEquals(0, data(map.editLayer).size());
	}

	@Test
	public void gpsCollectByLongPressAndByClick() {
		tasks(null, R.id.task_line);
		View take = map.getView().findViewById(R.id.map_main_gpstake);
		take.performLongClick();
		assertEquals("未定位", ShadowToast.getTextOfLatestToast());

		fix(map, 116.1, 39.1);
		take.performLongClick();
		idle();
		assertEquals("1", take.getTag());
		assertEquals(1, DrawController.points.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		fix(map, 116.2, 39.2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, DrawController.points.size());
		take.performLongClick();
		assertEquals("0", take.getTag());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		fix(map, 116.3, 39.3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, DrawController.points.size());

		take.performClick();
		assertEquals(116.3, ((com.vividsolutions.jts.geom.Coordinate) DrawController.points.get(2)).x, 1e-9);
	}

	@Test
	public void aLineWithoutVerticesDrawsNoSecondCopyOfTheLineBeforeIt() {
		GeometryFactory gf = new GeometryFactory();
		data(map.lineLayer).add(gf.createLineString(new Coordinate[] { new Coordinate(110, 30), new Coordinate(111, 31) }));
		data(map.lineLayer).add(gf.createLineString(new Coordinate[0]));
		map.mapView.redraw();
		int lines = 0;
		for (OverlayOptions o : baidu(map).getOverlays())
			if (o instanceof PolylineOptions) lines++;
		assertEquals(1, lines);
	}
}
