/*
 * Reacts to a broadcast carrying a media content URI. onReceive looks up that item's file path in
 * the "_data" column, and setLocation writes the current position from the static GpsData fields
 * into that file's EXIF GPS tags. Nothing is written when either coordinate string is empty, so
 * GpsData must already hold a position when the broadcast arrives.
 */
package com.pribelio.community.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;

import com.selnevio.gps.GpsData;
import com.pribelio.base.log.Logger;
import com.pribelio.base.util.StringUtils;

import java.io.IOException;

public class CameraBroadCastReceiver extends BroadcastReceiver {

	private String logTag = "CameraBroadCastReiver";

	private void setLocation(String imageFilepath) {
		String lon = GpsData.longitude;
		String lat = GpsData.latitude;

		try {
			// The check reads GpsData directly rather than the lon/lat copies taken above, and
			// both strings must be non-empty for any tag to be written.
			if (!GpsData.longitude.equalsIgnoreCase("")
					&& !GpsData.latitude.equalsIgnoreCase("")) {
				Logger.info(logTag, "set location" + imageFilepath);
				ExifInterface exifInterface = new ExifInterface(imageFilepath);

				// EXIF keeps each value unsigned; its reference gives the side (S, W, below sea level)
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE,
						GpsData.toExifRational(Math.abs(Double.valueOf(lat))));
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
						Double.valueOf(lat) < 0 ? "S" : "N");
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
						GpsData.toExifRational(Math.abs(Double.valueOf(lon))));
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
						Double.valueOf(lon) < 0 ? "W" : "E");
				// Altitude is stored in hundredths of a metre. For example, "-12.34" gives
				// round(-1234.0) = -1234, whose absolute value gives "1234/100", with reference
				// "1" for below sea level.
				exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE,
						Math.abs(Math.round(Double.valueOf(GpsData.altitude) * 100)) + "/100");
				exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF,
						Double.valueOf(GpsData.altitude) < 0 ? "1" : "0");
				// The setAttribute calls only change the tags held in memory; saveAttributes is
				// what writes them back into the file.
				exifInterface.saveAttributes();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String where = null;
		String[] arguments = null;
		// The query has no selection, so the row is whatever the intent's URI points to, and only
		// the first row is read.
		Cursor mediaCursor = context.getContentResolver().query(intent.getData(), null,
				where, arguments, null);
		mediaCursor.moveToFirst();
		String imageFilepath = mediaCursor.getString(mediaCursor.getColumnIndex("_data"));
		mediaCursor.close();
		// Files whose path is null or empty are skipped.
		if (StringUtils.isNotEmpty(imageFilepath)) {
			setLocation(imageFilepath);
		}
	}

}
