/*
 * Measures the distance between two longitude/latitude points by projecting each to plane
 * coordinates with MyTrans, then taking the straight-line distance between them.
 */
package com.selnevio.data;

import org.rennetor.MyTrans;

public class ProjectedDistance {

  public static double distance(double startLng, double startLat, double endLng, double endLat) {
    double[] s = ProjectedDistance.projectPoint(startLng, startLat);
    double[] e = ProjectedDistance.projectPoint(endLng, endLat);
    return planeDistance(s, e);
  }

  /**
   * Straight-line distance between two points that projectPoint has already projected.
   */
  public static double planeDistance(double[] s, double[] e) {
    // For example, s=(0,0) and e=(3,4) give sqrt(9+16)=5.
    return Math.sqrt((s[0] - e[0]) * (s[0] - e[0]) + (s[1] - e[1]) * (s[1] - e[1]));
  }

  public static double[] projectPoint(double lng, double lat) {
    double L = lng;
    double B = lat;
    double[] xy = new double[] { L, B };
    // 投影
    MyTrans TRAN = new MyTrans();
    TRAN.init();

    TRAN.Trans(2, xy);

    // 返回的就是投影后的两个平面坐标值
    return xy;
  }
}
