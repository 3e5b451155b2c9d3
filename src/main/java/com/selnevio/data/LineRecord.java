/*
 * Holds one row of the line table and converts it between a TableItem node, a Cursor row and
 * ContentValues. It works like the polygon record but has no area.
 */
package com.selnevio.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TextItem;

import java.util.List;

/**
 * 线记录类
 */
public class LineRecord {

  public int id = 0;
  public String name = "";
  public String length = "";
  public byte[] geom = null;
  public String mark = "";
  public String task = "";

  /**
   * 用tableItem表的节点构造一个用于存数据库line表的记录
   */
  public LineRecord(TableItem element) {
    // The node's name must parse as an integer. Keys CD, MC and BZ map case-insensitively to
    // length, name and mark, and other keys are ignored. task takes CoordinateEncoder.taskName
    // only when the node has children; otherwise it stays "". geom stays null.
    id = Integer.valueOf(element.getName());
    if (element.getChildren() != null) {
      for (TableItem text : (List<TableItem>) element.getChildren()) {
        if (text.getKey().equalsIgnoreCase("CD")) {
          length = text.getName();
        } else if (text.getKey().equalsIgnoreCase("MC")) {
          name = text.getName();
        } else if (text.getKey().equalsIgnoreCase("BZ")) {
          mark = text.getName();
        }
        task = CoordinateEncoder.taskName;
      }
    }
  }

  /**
   * 根据查询游标构建线对象
   */
  public LineRecord(Cursor c) {
    id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
    name = c.getString(c.getColumnIndex("name"));
    length = c.getString(c.getColumnIndex("length"));
    geom = c.getBlob(c.getColumnIndex("geom"));
    mark = c.getString(c.getColumnIndex("mark"));
    task = c.getString(c.getColumnIndex("task"));
  }

  /**
   * _id is not included, and geom is added only when non-null.
   */
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("name", name);
    cv.put("length", length);
    if (geom != null) {
      cv.put("geom", geom);
    }
    cv.put("mark", mark);
    cv.put("task", task);
    return cv;
  }
}
