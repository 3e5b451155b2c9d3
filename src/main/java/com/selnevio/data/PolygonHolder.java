/*
 * Shares one static polygon list and decodes stored geom bytes to text with the platform default
 * charset, reversing CoordinateEncoder.encodeCoordinates.
 */
package com.selnevio.data;

import com.pribelio.table.TableItem;

import java.util.ArrayList;

public class PolygonHolder extends AreaRecord {

  public static ArrayList polygons;

  public static String bytesToString(byte[] bytes) {
    return new String(bytes);
  }

  public static void setPolygons(ArrayList polygons) {
    PolygonHolder.polygons = polygons;
  }

  protected PolygonHolder() {
    super((TableItem) null);
  }
}
