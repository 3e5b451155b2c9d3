/*
 * Holds static settings shared by the settings screens and the rest of the process. load copies
 * five stored values from SettingsStore into these fields. Listeners such as JianGeClickListener
 * and SetGpsFormatClickListener write a new choice both to SettingsStore and to the matching
 * field, so the change is seen at once and again after the next load.
 */
package com.selnevio.thjd.shuili;

import android.content.Context;
import android.os.Environment;

import com.selnevio.common.CoorTypeConstants;
import com.selnevio.gps.GpsFormatConstants;
import com.pribelio.map.overlay.MapType;
import com.pribelio.map.overlay.OverlayType;

/**
 * Process-wide mutable settings read and written from several screens. The fields return to these
 * initializers whenever the process starts again, until load reads them from SettingsStore.
 */
public class AppConfig {
    public static boolean defaultTakePoint = false;

    public static boolean secondFlag = false;
    
    public static boolean thirdFlag = false;
    
    public static boolean followLocation = false;
    
    /**
     * 系统后台Community文件夹
     */
    public static String communityDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+"/Community/";
    
    /**
     * 采点方式
     */
    public static int  sourceMode = CoorTypeConstants.AUTO;
    public static int  takeTime = 1;
    public static int  takeLength = 10;
    public static int  selectTolerance = 30;
    
    public static  int projectionType = OverlayType.POINT;
    public static  int baseMapType = MapType.NORMAL;
    /**
     * 经纬度格式
     */
   public static  int gpsFormatType = GpsFormatConstants.DMS_THREE_DECIMALS;

   /**
    * With no stored keys, each getter's default equals the initializer it overwrites (POINT,
    * DMS_THREE_DECIMALS, AUTO, 1, 10), so a first run changes nothing. baseMapType,
    * selectTolerance and the four booleans are not read here.
    */
   public static void load(Context context) {
       SettingsStore settings = new SettingsStore(context);
       AppConfig.projectionType = settings.getMapType();
       AppConfig.gpsFormatType = settings.getGpsFormat();
       AppConfig.sourceMode = settings.getTakeMethod();
       AppConfig.takeTime = settings.getTakeMethodTime();
       AppConfig.takeLength = settings.getTakeMethodLen();
   }
}
