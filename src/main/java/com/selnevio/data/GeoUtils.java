/*
 * Static helpers for geodata: planar distance between two longitude/latitude coordinates through
 * projection, time strings, area text in the unit chosen by GpsData.mode, and List-to-array
 * conversion for building geometry.
 */
package com.selnevio.data;

import android.location.Location;

import com.selnevio.gps.GpsData;
import com.vividsolutions.jts.geom.Coordinate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GeoUtils {
  public static double distanceBetween(Coordinate c1, Coordinate c2) {
    // x is read as longitude and y as latitude. The values pass through Location unchanged and are
    // then projected by ProjectedDistance, so the result is in projected plane units rather than a
    // great-circle distance.
    Location loc1 = new Location("point A");
    loc1.setLatitude(c1.y);
    loc1.setLongitude(c1.x);
    Location loc2 = new Location("point B");
    loc2.setLatitude(c2.y);
    loc2.setLongitude(c2.x);
    return ProjectedDistance.distance(loc1.getLongitude(), loc1.getLatitude(), loc2.getLongitude(),
        loc2.getLatitude());
  }

  /**
   * 当前时间（东八区）的字符串 yyyy-MM-dd HH:mm:ss
   */
  public static String currentTimeString() {
    long ct = System.currentTimeMillis();
    // new Date(70,0,1) is local midnight, so its time is minus the zone offset in 1970. Adding now
    // plus 8 hours and formatting in the local zone gives UTC+8 wall time when that offset equals
    // the current one. In a UTC+8 zone: -8h + now + 8h = now, printed as local time.
    return formatDate(new Date(70, 0, 1), Long.valueOf(ct + (3600000l * 8)));
  }

  /**
   * format地理面积
   * 
   * @return
   */
  public static String formatArea(String squareMetres) {
    // 原始值是平方米
    String strResult;
    // The input is parsed before a unit is chosen, so a non-numeric or null input throws even in
    // square-metre mode. For example, "10000" becomes 15 mu (×0.0015) or 1 hectare (×0.0001)
    // before NumberUtils.round.
    double value = Double.valueOf(squareMetres);
    switch (GpsData.mode) {
    case 0: // 平方米
      strResult = squareMetres + "平方米";
      break;
    case 1: // 亩
      // 1平方米=0.0015亩
      value = value * 0.0015;
      value = NumberUtils.round(value, 3);
      strResult = value + "亩";
      break;
    case 2: // 公顷
      // 1平方米=0.0001公顷
      value = value * 0.0001;
      value = NumberUtils.round(value, 4);
      strResult = value + "公顷";
      break;
    default:
      strResult = squareMetres + "平方米";
      break;
    }
    return strResult;
  }

  public static String formatDate(Date date, Long ct) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // ct is a millisecond offset added to date. The sum is formatted in the device's default zone.
    Date d = new Date(date.getTime() + ct);
    return f.format(d);
  }

  /**
   * 把几何集合List转换成数组Array（为了方便构造polygon)
   * 
   * @return
   */
  public static Coordinate[] toCoordinateArray(List lstCoords) {
    // A null or empty list gives null, not an empty array. Elements must be Coordinate instances.
    Coordinate[] arrReturn = null;
    if (lstCoords != null && lstCoords.size() > 0) {
      arrReturn = new Coordinate[lstCoords.size()];
      Iterator iter = lstCoords.iterator();
      int index = 0;
      while (iter.hasNext()) {
        arrReturn[index] = (Coordinate) iter.next();
        index++;
      }
    }
    return arrReturn;
  }

  /**
   * 获取当前时间的字符串 yyyyMMddHHmmss
   * 
   * @return
   */
  public static String compactTimestamp() {
    Calendar c = Calendar.getInstance();
    int date = c.get(Calendar.DATE);
    String strDate = date + "";
    if (date < 10) {
      strDate = "0" + strDate;
    }
    // Calendar months are 0-based, hence the +1. Each field under 10 gets a leading zero (month 3
    // becomes 03), so a four-digit year yields 14 digits.
    int month = c.get(Calendar.MONTH) + 1;
    String strMonth = month + "";
    if (month < 10) {
      strMonth = "0" + strMonth;
    }
    int year = c.get(Calendar.YEAR);

    int hour = c.get(Calendar.HOUR_OF_DAY);
    String strHour = hour + "";
    if (hour < 10) {
      strHour = "0" + strHour;
    }

    int minute = c.get(Calendar.MINUTE);
    String strMinute = minute + "";
    if (minute < 10) {
      strMinute = "0" + strMinute;
    }
    int seconds = c.get(Calendar.SECOND);
    String strSeconds = seconds + "";
    if (seconds < 10) {
      strSeconds = "0" + strSeconds;
    }
    return year + "" + strMonth + strDate + strHour + strMinute + strSeconds;
  }

}
