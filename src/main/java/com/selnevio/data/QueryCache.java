package com.selnevio.data;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Holds one query result list and one cursor in static fields, shared by every user of the class.
 */
public class QueryCache {

  public static ArrayList list = new ArrayList();
  public static Cursor cursor;

}
