/*
 * Writes database query results as GBK-encoded CSV files, with one method each for saved points,
 * lines and areas, each writing to baseName plus ".csv". Each method writes a header row, then
 * walks the cursor from its first row and builds a record object for every row. The line and area
 * exports expand each stored geometry into a flat comma-separated string and write one vertex per
 * row beneath a per-shape sub-header. Rows end with a carriage return alone, and the writer is
 * closed in a finally block even when a write fails.
 */
package com.selnevio.export;

import android.database.Cursor;

import com.selnevio.data.AreaRecord;
import com.selnevio.data.LineRecord;
import com.selnevio.data.PointRecord;
import com.selnevio.data.PolygonHolder;
import com.selnevio.data.GeoUtils;
import com.selnevio.data.LineHolder;
import com.selnevio.gps.GpsData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class CsvExporter {
	double[] minBounds = new double[2];
	double[] maxBounds = new double[2];
	/**
	 * Each cursor row becomes one CSV row of name, formatted longitude and latitude, height, and
	 * the record's time in the last column; an empty cursor yields a file holding only the header.
	 */
	public void writeLocations(String baseName, Cursor cur) 
			throws IOException {
		String csvFileName = baseName + ".csv";
		File csvFile = new File(csvFileName);
		csvFile.createNewFile();
		OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(csvFile), "GBK");
		BufferedWriter bufferedWriter = new BufferedWriter(writer);
		try {
			bufferedWriter.write("名称" + "," + "经度" + "," + "纬度" + "," + "高程" + "," + "备注");
			bufferedWriter.write("\r");
			cur.moveToFirst();
			if (cur.getCount() > 0) {
				for (int i = 0; i < cur.getCount(); i++) {
					PointRecord record = new PointRecord(cur);
					bufferedWriter.write(record.name
							+ "," + GpsData.formatCoordinate(record.longitude) + "," + GpsData.formatCoordinate(record.latitude) + "," + record.height + "," + record.time);
					bufferedWriter.write("\r");

					// The cursor advances only while it is not on its last row, so the loop runs
					// exactly getCount times and reads each row once.
					if (!cur.isLast())
						cur.moveToNext();
				}
			}
		
		} finally {
			bufferedWriter.close();
		}
	}
	
	public void writeRoutes(String baseName, Cursor cur) 
			throws IOException {
		String csvFileName = baseName + ".csv";
		File csvFile = new File(csvFileName);
		csvFile.createNewFile();
		OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(csvFile), "GBK");
		BufferedWriter bufferedWriter = new BufferedWriter(writer);
		try {
			bufferedWriter.write("名称" + "," + "长度" + "," + "点数");
			bufferedWriter.write("\r");

			if (cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					LineRecord record = new LineRecord(cur);
					String coordText = LineHolder.fromBytes(record.geom);
					// The geometry text holds three values per vertex, in the order longitude,
					// latitude, height, so nine values give a point count of 3 and three vertex
					// rows.
					String[] points = coordText.split(",");

					bufferedWriter.write(record.name
							+ "," + record.length + "," + (points.length/3));
					bufferedWriter.write("\r");
					bufferedWriter.write("经度" + "," + "纬度" + "," + "高程");
					bufferedWriter.write("\r");
				
					for (int j = 0; j < points.length; j++) {
						// Only every third index starts a vertex; j+1 and j+2 supply its latitude
						// and height.
						if (j % 3 == 0) {
							bufferedWriter.write(GpsData.formatCoordinate(points[j]) + ","
									+ GpsData.formatCoordinate(points[j + 1]) + "," + points[j + 2]);
							bufferedWriter.write("\r");
						}
					}
					// A blank line separates one line's vertex block from the next shape's summary
					// row.
					bufferedWriter.write("\r");
					if( !cur.isLast())
						 cur.moveToNext(); 
				}
			}
		} finally {
			bufferedWriter.close();
		}
	}
	
	/**
	 * Same layout as writeRoutes, with the area passed through GeoUtils.formatArea and placed
	 * between length and point count in each shape's summary row.
	 */
	public void writeAreas(String baseName, Cursor cur) 
			throws IOException {
		String csvFileName = baseName + ".csv";
		File csvFile = new File(csvFileName);
		csvFile.createNewFile();
		OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(csvFile), "GBK");
		BufferedWriter bufferedWriter = new BufferedWriter(writer);
		try {
			bufferedWriter.write("名称" + "," + "长度" + "," + "面积" + "," + "点数" );
			bufferedWriter.write("\r");

			if (cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					AreaRecord record = new AreaRecord(cur);
					String coordText = PolygonHolder.bytesToString(record.geom);
					String[] points = coordText.split(",");

					bufferedWriter.write(record.name
							+ "," + record.length + "," + GeoUtils.formatArea(record.area) + "," + points.length/3);
					bufferedWriter.write("\r");
					bufferedWriter.write("经度" + "," + "纬度" + "," + "高程");
					bufferedWriter.write("\r");
				
					for (int j = 0; j < points.length; j++) {
						if (j % 3 == 0) {
							bufferedWriter.write(GpsData.formatCoordinate(points[j]) + ","
									+ GpsData.formatCoordinate(points[j + 1]) + "," + points[j + 2]);
							bufferedWriter.write("\r");
						}
					}
					if (!cur.isLast())
						cur.moveToNext();
					bufferedWriter.write("\r");
				}
			}
		
		} finally {
			bufferedWriter.close();
		}
	}
}
