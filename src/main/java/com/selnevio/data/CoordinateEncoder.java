/*
 * Holds editing state shared through static fields, among them taskName, which records and queries
 * filter by. It also turns a coordinate list into the comma-separated text that GeometryDao's
 * loaders split back apart.
 */
package com.selnevio.data;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoordinateEncoder {

  public static boolean dirty = false;
  public static String layerLabel = "点";
  public static ArrayList coordinates = new ArrayList();
  public static String taskName = "";

  /**
   * Writes x,y,z for each coordinate in list order: (1,2,3),(4,5,6) gives
   * "1.0,2.0,3.0,4.0,5.0,6.0". A null or empty list gives an empty array. getBytes uses the
   * platform default charset.
   */
  public static byte[] encodeCoordinates(List coordinates) {
    String coordText = "";
    if (coordinates != null) {
      Coordinate coord;
      int index = 0;
      for (Iterator i = coordinates.iterator(); i.hasNext();) {
        coord = (Coordinate) i.next();
        if (index == 0) {
          coordText = "" + coord.x + "," + coord.y + "," + coord.z;
        } else {
          coordText += ("," + coord.x + "," + coord.y + "," + coord.z);
        }
        index++;
      }
    }
    return coordText.getBytes();
  }
}
