/*
 * Tests for Frm_data's export of a task's points, lines and polygons to shapefiles and CSV files
 * under external storage. Features go straight into its dbHelper: points through
 * TasksAndFeaturesTest.point, lines and polygons through shape. export then clicks the export
 * button, the format item in the list dialog and its positive button. The assertions read the
 * output bytes through ByteBuffer and check shapefile and dBASE header fields against the file
 * sizes.
 */
package com.selnevio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.pribelio.community.R;
import com.pribelio.community.TestSupport;
import com.vividsolutions.jts.geom.Coordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/**
	 * Exactly one file in the directory must match, so a missing or duplicated layer fails here.
	 */
	static ByteBuffer read(File dir, String part) throws Exception {
		File[] f = dir.listFiles((d, n) -> n.contains(part));
		assertEquals(1, f.length);
		return ByteBuffer.wrap(Files.readAllBytes(f[0].toPath()));
	}

	/**
	 * Pairs of values become coordinates with z 0, so four values give two coordinates and an odd
	 * trailing value is dropped by the integer division; only the polygon table gets an area.
	 */
	static void shape(Frm_data a, String table, String name, double... xy) {
		Coordinate[] cs = new Coordinate[xy.length / 2];
		for (int i = 0; i < cs.length; i++) {
			cs[i] = new Coordinate(xy[2 * i], xy[2 * i + 1], 0);
		}
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("length", "10");
		cv.put("geom", CoordinateEncoder.encodeCoordinates(Arrays.asList(cs)));
		cv.put("mark", "m");
		cv.put("task", "T");
		if (table.equals("polygon")) {
			cv.put("area", "100");
		}
		a.dbHelper.insert(table, cv);
	}

	void export(Frm_data a, int format) {
		a.findViewById(R.id.task_export).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(format);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the work the export posts to the main looper finish before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shapefilesAndCsvAreWellFormed() throws Exception {
		// taskName is static and other tests set it.
		CoordinateEncoder.taskName = "";
		Frm_data a = Robolectric.buildActivity(Frm_data.class).setup().get();
		ContentValues task = new ContentValues();
		task.put("name", "T");
		a.dbHelper.insert("task", task);
		a.loadTasks();
		TasksAndFeaturesTest.point(a.dbHelper, "T", "p1");
		TasksAndFeaturesTest.point(a.dbHelper, "T", "p2");
		shape(a, "line", "l1", 116.1, 39.1, 116.2, 39.2);
		shape(a, "polygon", "g1", 116, 39, 116.1, 39, 116.1, 39.1, 116, 39);

		export(a, 0);
		File shp = new File(Environment.getExternalStorageDirectory(), "thjd/数据导出/SHP/");
		// Nine files are three layers, each written as .shp, .shx and .dbf.
		assertEquals(9, shp.list().length);
		ByteBuffer b = read(shp, "点.shp");
		// Byte 24 of a shapefile header is the file length as a big-endian count of 16-bit words,
		// so doubling it gives the size in bytes.
		assertEquals(b.capacity(), b.getInt(24) * 2);
		// The shape type and record coordinates are little-endian.
		b.order(ByteOrder.LITTLE_ENDIAN);
		// Byte 32 is the layer's shape type, 1 for points; byte 108 is the first record's own type
		// and byte 112 its X, the 116.4 that point inserts.
		assertEquals(1, b.getInt(32));
		assertEquals(1, b.getInt(108));
		assertEquals(116.4, b.getDouble(112), 1e-9);
		// Byte 104 is the first record's content length, stored big-endian: 10 words, or 20 bytes
		// for the type and two doubles.
		assertEquals(10, Integer.reverseBytes(b.getInt(104)));
		// A 100-byte header plus two records of 28 bytes each (8 bytes of record header plus 20 of
		// content).
		assertEquals(100 + 2 * 28, b.capacity());
		// Shape type 5 marks the polygon layer.
		assertEquals(5, read(shp, "面.shp").order(ByteOrder.LITTLE_ENDIAN).getInt(32));
		ByteBuffer idx = read(shp, "线.shx");
		assertEquals(idx.capacity(), idx.getInt(24) * 2);

		for (String layer : new String[] { "点", "线", "面" }) {
			ByteBuffer dbf = read(shp, layer + ".dbf").order(ByteOrder.LITTLE_ENDIAN);
			// In the dBASE header, the record count is the int at byte 4, the header length the
			// short at byte 8 and the record length the short at byte 10.
			int records = dbf.getInt(4), head = dbf.getShort(8), size = dbf.getShort(10);
			assertEquals(layer, layer.equals("点") ? 2 : 1, records);
			// The file is header plus records plus a single end-of-file byte, 0x1A.
			assertEquals(head + records * size + 1, dbf.capacity());
			for (int r = 0; r < records; r++) {
				// Each record starts with a space as its deletion flag, meaning the record is
				// live.
				assertEquals(' ', dbf.get(head + r * size));
			}
			assertEquals(0x1A, dbf.get(dbf.capacity() - 1));
		}

		export(a, 1);
		File csv = new File(Environment.getExternalStorageDirectory(), "thjd/数据导出/CSV/");
		// CSV writes one file per layer.
		assertEquals(3, csv.list().length);
		// The CSV text is decoded as GBK, the charset the export is expected to write.
		String points = new String(read(csv, "-点").array(), "GBK");
		assertTrue(points, points.contains("p1,") && points.contains("p2,"));
	}

	Frm_data withTask(String name) {
		Frm_data a = Robolectric.buildActivity(Frm_data.class).setup().get();
		ContentValues task = new ContentValues();
		task.put("name", name);
		a.dbHelper.insert("task", task);
		a.loadTasks();
		return a;
	}

	@Test
	public void aLongNameIsCutToItsDbfFieldAndNoExportLeavesItsFilesOpen() throws Exception {
		CoordinateEncoder.taskName = "T";
		Frm_data a = withTask("T");
		String name = "第一条河流的上游左岸观测点位编号甲";
		TasksAndFeaturesTest.point(a.dbHelper, "T", name);
		shape(a, "line", "l1", 116.1, 39.1, 116.2, 39.2);
		shape(a, "polygon", "g1", 116, 39, 116.1, 39, 116.1, 39.1, 116, 39);

		export(a, 0);
		assertEquals("保存完成", ShadowToast.getTextOfLatestToast());
		File shp = new File(Environment.getExternalStorageDirectory(), "thjd/数据导出/SHP/");
		ByteBuffer dbf = read(shp, "点.dbf").order(ByteOrder.LITTLE_ENDIAN);
		// Just after the deletion flag, the first field's 30 bytes must hold the name's first 15
		// characters, each two bytes in GBK.
		assertEquals(name.substring(0, 15), new String(dbf.array(), dbf.getShort(8) + 1, 30, "GBK"));
		export(a, 1);
		// openFiles counts handles still open under the export directory, so 0 shows that both
		// exports closed their streams.
		assertEquals(0, TestSupport.openFiles(new File(Environment.getExternalStorageDirectory(), "thjd/数据导出")));
	}

	@Test
	public void aShapefileLayerThatCannotBeWrittenIsNotReportedSaved() {
		// A task name containing a slash is expected to make the shapefile export report failure,
		// not success.
		Frm_data a = withTask("3/12");
		TasksAndFeaturesTest.point(a.dbHelper, "3/12", "p1");
		export(a, 0);
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
	}
}
