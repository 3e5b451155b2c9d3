/*
 * Reads and deletes point, line and polygon features for the current task,
 * CoordinateEncoder.taskName. Each row becomes a JTS geometry whose user data is a
 * GeometryUserData holding the row's name, _id and a type code (0 point, 1 line, 2 polygon).
 * deleteGeometry reads that same type code and _id back, so geometries must come from these
 * loaders or carry matching user data. Each load method empties the caller's list and refills it
 * in cursor order.
 */
package com.selnevio.data;

import android.content.Context;
import android.database.Cursor;

import com.selnevio.util.StringUtils;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.pribelio.table.TableData;

import java.util.List;

public class GeometryDao {

  private CommunityDbHelper dbHelper;
  private Context context;

  public GeometryDao(Context context) {
    this.context = context;
    // If the helper cannot be opened, the exception is swallowed and dbHelper stays null. Every
    // method below calls dbHelper directly.
    try {
      dbHelper = new CommunityDbHelper(context);
    } catch (Exception e) {
      if (dbHelper != null) {
        dbHelper.close();
      }
      dbHelper = null;
    }
  }

  /** 转义SQL字符串中的单引号 */
  private static String escapeSql(String value) {
    // String.valueOf turns null into "null". Doubling single quotes keeps the value inside the
    // quoted SQL literal, so a'b becomes a''b.
    return String.valueOf(value).replace("'", "''");
  }

  /** 查询点列表 */
  private Cursor queryPointCursor() {
    String sql = "SELECT * from point where task='" + escapeSql(CoordinateEncoder.taskName) + "'";
    return dbHelper.query(sql);
  }

  /** 查询线列表 */
  private Cursor queryLineCursor() {
    String sql = "SELECT * from line where task='" + escapeSql(CoordinateEncoder.taskName) + "'";
    return dbHelper.query(sql);
  }

  /** 查询面列表 */
  private Cursor queryPolygonCursor() {
    String sql = "SELECT * from polygon where task='" + escapeSql(CoordinateEncoder.taskName) + "'";
    return dbHelper.query(sql);
  }

  /**
   * 删除几何图形的数据库记录
   */
  public void deleteGeometry(Geometry geometry) {
    if (geometry != null) {
      // get geom's type and id
      GeometryUserData geoData = (GeometryUserData) geometry.getUserData();
      if (geoData != null) {
        String sql = "";
        if (geoData.getType() == 0 /* point */) {
          sql = "delete from point where _id='" + geoData.getId() + "'";
        } else if (geoData.getType() == 1 /* line */) {
          sql = "delete from line where _id='" + geoData.getId() + "'";
        } else if (geoData.getType() == 2 /* polygon */) {
          sql = "delete from polygon where _id='" + geoData.getId() + "'";
        }
        if (StringUtils.isNotEmpty(sql)) {
          dbHelper.query(sql);
        }
      }
    }
  }

  public void loadPoints(List list) {
    if (list != null) {
      if (list.size() > 0) {
        list.clear();
      }
      Cursor c = queryPointCursor();
      // The cursor starts on the first row and advances after each built point except the last, so
      // the loop visits each of the getCount rows once.
      c.moveToFirst();
      if (c.getCount() > 0) {
        GeometryFactory geoFactory = new GeometryFactory();
        for (int i = 0; i < c.getCount(); i++) {
          Coordinate coord = new Coordinate();
          // Longitude and latitude are stored as text and parsed here. A non-numeric value throws
          // NumberFormatException.
          coord.x = Double.valueOf(c.getString(c.getColumnIndex("longitude")));
          coord.y = Double.valueOf(c.getString(c.getColumnIndex("latitude")));
          Point p = geoFactory.createPoint(coord);
          GeometryUserData userData = new GeometryUserData(c.getString(c.getColumnIndex("name")),
              c.getInt(c.getColumnIndex("_id")), 0);
          p.setUserData(userData);
          list.add(p);
          if (!c.isLast()) {
            c.moveToNext();
          }
        }
      }
    }
  }

  public void loadLines(List list) {
    if (list != null) {
      if (list.size() > 0) {
        list.clear();
      }
      Cursor c = queryLineCursor();
      c.moveToFirst();
      if (c.getCount() > 0) {
        GeometryFactory geoFactory = new GeometryFactory();
        String coordText;
        for (int i = 0; i < c.getCount(); i++) {
          coordText = LineHolder.fromBytes(c.getBlob(c.getColumnIndex("geom")));
          // The geom text holds x,y,z triples. Only x and y are used, and z at every third index
          // is skipped. For example, "1,2,0,3,4,0" gives six values and the coords (1,2) and
          // (3,4). A coordinate enters the array only once its y is read.
          String[] values = coordText.split(",");
          Coordinate[] coords = new Coordinate[values.length / 3];
          Coordinate coord = null;
          for (int j = 0; j < values.length; j++) {
            if (j % 3 == 0) {
              coord = new Coordinate();
              coord.x = Double.valueOf(values[j]);
            } else if (j % 3 == 1) {
              coord.y = Double.valueOf(values[j]);
              coords[j / 3] = coord;
            }
          }
          // JTS rejects a line with exactly one coordinate, so stored lines need zero or at least
          // two points.
          LineString line = geoFactory.createLineString(coords);
          GeometryUserData userData = new GeometryUserData(c.getString(c.getColumnIndex("name")),
              c.getInt(c.getColumnIndex("_id")), 1);
          line.setUserData(userData);
          list.add(line);
          if (!c.isLast()) {
            c.moveToNext();
          }
        }
      }
    }
  }

  public void loadPolygons(List list) {
    if (list != null) {
      if (list.size() > 0) {
        list.clear();
      }
      Cursor c = queryPolygonCursor();
      c.moveToFirst();
      if (c.getCount() > 0) {
        GeometryFactory geoFactory = new GeometryFactory();
        String coordText;
        for (int i = 0; i < c.getCount(); i++) {
          // Uses the same triple format as lines, decoded through PolygonHolder.bytesToString.
          coordText = PolygonHolder.bytesToString(c.getBlob(c.getColumnIndex("geom")));
          String[] values = coordText.split(",");
          Coordinate[] coords = new Coordinate[values.length / 3];
          Coordinate coord = null;
          for (int j = 0; j < values.length; j++) {
            if (j % 3 == 0) {
              coord = new Coordinate();
              coord.x = Double.valueOf(values[j]);
            } else if (j % 3 == 1) {
              coord.y = Double.valueOf(values[j]);
              coords[j / 3] = coord;
            }
          }
          // JTS requires the shell ring to be closed with at least four points, so the stored text
          // must repeat its first coordinate at the end.
          Polygon poly = geoFactory.createPolygon(coords);
          GeometryUserData userData = new GeometryUserData(c.getString(c.getColumnIndex("name")),
              c.getInt(c.getColumnIndex("_id")), 2);
          poly.setUserData(userData);
          list.add(poly);
          if (!c.isLast()) {
            c.moveToNext();
          }
        }
      }
    }
  }
}
