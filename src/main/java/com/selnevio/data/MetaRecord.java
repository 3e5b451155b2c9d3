package com.selnevio.data;

import android.content.ContentValues;

/**
 * 任务信息
 */
public class MetaRecord {
  public String author;
  public String info;
  public String name;
  public String time;
  public int id;

  /**
   * An id of -1 leaves id at 0. An empty string argument is skipped, so that field stays null.
   */
  public MetaRecord(int id, String name, String author, String time, String info) {
    if (id != -1) this.id = id;
    if (!"".equals(name)) this.name = name; //名称
    if (!"".equals(author)) this.author = author; //创建人
    if (!"".equals(time)) this.time = time;
    if (!"".equals(info)) this.info = info; //描述信息
  }

  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("name", name);
    cv.put("author", author);
    cv.put("time", time);
    cv.put("info", info);
    return cv;
  }
}
