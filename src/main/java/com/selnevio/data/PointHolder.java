/*
 * Shares one static list of points. Its constructor passes null to PointRecord, which then leaves
 * every field unset.
 */
package com.selnevio.data;

import com.pribelio.table.TableItem;

import java.util.ArrayList;

public class PointHolder extends PointRecord {

  public static ArrayList points;

  public static void setPoints(ArrayList points) {
    PointHolder.points = points;
  }

  protected PointHolder() {
    super((TableItem) null);
  }
}
