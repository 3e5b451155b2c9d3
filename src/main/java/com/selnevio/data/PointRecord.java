/*
 * Holds one row of the point table, with coordinates kept as text, and converts it between a
 * TableItem node, a Cursor row and ContentValues.
 */
package com.selnevio.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TextItem;

import java.util.Iterator;

/**
 * 点记录类
 */
public class PointRecord {

  public int id;
  public String name;
  public String longitude;
  public String latitude;
  public String height;
  public String time;
  public String task;

  /**
   * 用tableItem表的节点构造一个用于存数据库point表的记录
   * 
   * 点信息表
   * <p >
   * 字段名:_id,name,longitude,latitude,height,time,task 说明: '编号','名称','经度','纬度','高程','时间','任务名'
   */
  public PointRecord(TableItem element) {
    // A null node leaves every field unset (id 0, the rest null), which is the path PointHolder
    // takes. A non-null node must have a non-null child list.
    if (element != null) {
      id = Integer.valueOf(element.getName());
      if (element.getChildren().size() > 0) {
        for (Iterator iter = element.getChildren().iterator(); iter.hasNext();) {
          TableItem text = (TableItem) iter.next();
          // Keys JD, WD, GC, SJ and MC fill longitude, latitude, height, time and name, ignoring
          // case. A repeated key keeps the last value, and task is stamped only when there is at
          // least one child.
          if (text.getKey().equalsIgnoreCase("JD")) {
            longitude = text.getName();
          } else if (text.getKey().equalsIgnoreCase("WD")) {
            latitude = text.getName();
          } else if (text.getKey().equalsIgnoreCase("GC")) {
            height = text.getName();
          } else if (text.getKey().equalsIgnoreCase("SJ")) {
            time = text.getName();
          } else if (text.getKey().equalsIgnoreCase("MC")) {
            name = text.getName();
          }
          task = CoordinateEncoder.taskName;
        }

      }
    }

  }

  /**
   * 根据查询点游标构建点对象
   */
  public PointRecord(Cursor c) {
    id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
    name = c.getString(c.getColumnIndex("name"));
    longitude = c.getString(c.getColumnIndex("longitude"));
    latitude = c.getString(c.getColumnIndex("latitude"));
    height = c.getString(c.getColumnIndex("height"));
    time = c.getString(c.getColumnIndex("time"));
    task = c.getString(c.getColumnIndex("task"));
  }

  /**
   * _id is left out, and null fields are written as SQL NULL.
   */
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("name", name);
    cv.put("longitude", longitude);
    cv.put("latitude", latitude);
    cv.put("height", height);
    cv.put("time", time);
    cv.put("task", task);
    return cv;
  }
}
