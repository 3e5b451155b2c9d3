/*
 * Runs the export chosen in the export dialog, reading the exportFormat value that
 * ExportTypeListener sets. Format 0 writes up to three shapefiles (point, line, polygon) under the
 * SHP folder, each from data that the owner's load methods leave in its fields. Format 1 writes
 * three CSV files through CsvExporter from the owner's query results. File names combine the task
 * name, a compact timestamp and the layer label, and any other format value writes nothing.
 */
package com.selnevio.data;

import android.content.DialogInterface;

import com.selnevio.export.CsvExporter;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

class ExportClickListener implements DialogInterface.OnClickListener {
	final Frm_data owner;

	ExportClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.exportFormat == 0) {
			Calendar.getInstance();
			// The SHP prefix is the spinner's selected task name followed by the timestamp; 点, 线
			// or 面 is then appended for each layer.
			String timePrefix = owner.taskSpinner.getSelectedItem()
					.toString()
					+ GeoUtils.compactTimestamp();

			// exportPath is joined with no separator added, so it must end with one; mkdirs also
			// creates any missing parent folders.
			File exportDir = new File(owner.exportPath + "数据导出/SHP/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			exportDir = new File(owner.exportPath + "数据导出/SHP/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			exportDir = new File(owner.exportPath + "数据导出/SHP/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			String pointShpPath = owner.exportPath + "数据导出/SHP/" + timePrefix
					+ "点";
			String lineShpPath = owner.exportPath + "数据导出/SHP/" + timePrefix
					+ "线";
			String polygonShpPath = owner.exportPath + "数据导出/SHP/" + timePrefix
					+ "面";

			// A layer is exported only if its load method returns true. An IOException from one
			// layer shows the failure message, but the remaining layers are still tried; the
			// success message is shown only when none failed.
			boolean saved = true;
			if (owner.loadPointData()) {
				try {
					// Shape type 1 is used here, 3 for lines and 5 for polygons, matching the
					// shapefile format's point, polyline and polygon codes.
					owner.exportShapefile(owner.pointLongitudes,
							owner.pointLatitudes, 1,
							pointShpPath, owner.pointCursor,
							owner.pointWidths, owner.pointTypes,
							owner.pointHeaders, owner.pointColumnNames);
				} catch (IOException e) {
					e.printStackTrace();
					owner.showSaveFailure();
					saved = false;
				}
			}

			if (owner.loadLineData()) {
				try {
					owner.exportShapefile(owner.lineXs, owner.lineYs,
							3, lineShpPath,
							owner.lineCursor, owner.lineWidths,
							owner.lineTypes, owner.lineHeaders,
							owner.lineColumnNames);
				} catch (IOException e) {
					e.printStackTrace();
					owner.showSaveFailure();
					saved = false;
				}
			}

			if (owner.loadPolygonData()) {
				try {
					owner.exportShapefile(owner.polygonXs,
							owner.polygonYs, 5,
							polygonShpPath, owner.polygonCursor,
							owner.polygonWidths, owner.polygonTypes,
							owner.polygonHeaders, owner.polygonColumnNames);
				} catch (IOException e) {
					e.printStackTrace();
					owner.showSaveFailure();
					saved = false;
				}
			}

			if (saved)
				owner.showSaveSuccess();
		} else if (owner.exportFormat == 1) {
			CsvExporter exporter = new CsvExporter();
			// CSV names use the task held in CoordinateEncoder.taskName. The timestamp is computed
			// separately for each file, so the three names can carry different times.
			String pointPath = owner.exportPath + "数据导出/CSV/" + CoordinateEncoder.taskName + "-"
					+ "点" + GeoUtils.compactTimestamp();
			String linePath = owner.exportPath + "数据导出/CSV/" + CoordinateEncoder.taskName + "-"
					+ "线" + GeoUtils.compactTimestamp();
			String polygonPath = owner.exportPath + "数据导出/CSV/" + CoordinateEncoder.taskName
					+ "-" + "面" + GeoUtils.compactTimestamp();

			File exportDir = new File(owner.exportPath + "数据导出/CSV/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			exportDir = new File(owner.exportPath + "数据导出/CSV/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			exportDir = new File(owner.exportPath + "数据导出/CSV/");
			if (!exportDir.isDirectory()) {
				exportDir.mkdirs();
			}

			// The three files are written in order inside one try, so an IOException from the
			// point file skips the line and polygon files and shows only the failure message.
			try {
				exporter.writeLocations(pointPath, owner.queryPoints());
				exporter.writeRoutes(linePath, owner.queryLines());
				exporter.writeAreas(polygonPath, owner.queryPolygons());

				owner.showSaveSuccess();
			} catch (IOException e) {
				e.printStackTrace();
				owner.showSaveFailure();
			}
		}
	}
}
