/*
 * Holds one row of the polygon table as public fields and converts it between three forms: a
 * TableItem node whose children carry values under short keys, a database Cursor row, and
 * ContentValues for writing. The TableItem path stamps the shared CoordinateEncoder.taskName as
 * the task. geom is filled only from a Cursor or by the caller.
 */
package com.selnevio.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TextItem;

import java.util.Iterator;

/**
 * 面记录类
 * <p >
 * 
 * 字段名:_id,name,length,area,geom,mark,task 说明: '编号','名称','周长(米)','面积'，
 * '几何图形'，'描述信息'， '任务名'
 * 
 */
public class AreaRecord {

  public int id;
  public String name;
  public String length;
  public String area;
  public byte[] geom;
  public String mark;
  public String task;

  /**
   * 用tableItem表的节点构造一个用于存数据库polygon表的记录
   */
  public AreaRecord(TableItem element) {
    // The node's name must be a decimal integer, or Integer.valueOf throws NumberFormatException.
    id = Integer.valueOf(element.getName());
    if (element.getChildren() != null) {
      // Keys match case-insensitively and unknown keys are ignored. A repeated key keeps the last
      // value. task is set inside the loop, so a node without children leaves it null.
      for (Iterator iter = element.getChildren().iterator(); iter.hasNext();) {
        TableItem text = (TableItem) iter.next();
        if (text.getKey().equalsIgnoreCase("CD")) // 长度
        {
          length = text.getName();
        } else if (text.getKey().equalsIgnoreCase("MC")) // 面状名称
        {
          name = text.getName();
        } else if (text.getKey().equalsIgnoreCase("MJ")) // 面积
        {
          area = text.getName();
        } else if (text.getKey().equalsIgnoreCase("BZ"))
        {
          mark = text.getName();
        }
        task = CoordinateEncoder.taskName;
      }
    }

  }

  /**
   * 根据查询面游标构建面对象
   */
  public AreaRecord(Cursor c) {
    id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
    name = c.getString(c.getColumnIndex("name"));
    length = c.getString(c.getColumnIndex("length"));
    area = c.getString(c.getColumnIndex("area"));
    geom = c.getBlob(c.getColumnIndex("geom"));
    mark = c.getString(c.getColumnIndex("mark"));
    task = c.getString(c.getColumnIndex("task"));
  }

  /**
   * _id is never included, and geom is added only when it is non-null.
   */
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("name", name);
    cv.put("length", length);
    cv.put("area", area);
    if (geom != null) {
      cv.put("geom", geom);
    }
    cv.put("mark", mark);
    cv.put("task", task);
    return cv;
  }
}
