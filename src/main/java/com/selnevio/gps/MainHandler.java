/*
 * Handles the once-per-second refresh message from MyGps on the thread it was created on: it
 * invalidates both satellite views and rewrites every status label from GpsData.
 */
package com.selnevio.gps;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	MainHandler(MyGps gps) {
		owner = gps;
	}

	public void handleMessage(Message message) {
		// Only what == 1 is acted on; other codes are ignored.
		switch (message.what) {
		default:
			return;
		case 1:
			owner.compassView.invalidate();
			owner.satelliteView.invalidate();
			owner.starCountText
					.setText((new StringBuilder("卫星：")).append(
							GpsData.satelliteCount).append("颗").toString());
			owner.fixText
					.setText((new StringBuilder("精度：")).append(
							GpsData.accuracy).append("米").toString());
			owner.heightText.setText((new StringBuilder("高程：")).append(
					GpsData.altitude).append("米").toString());
			owner.timeText.setText((new StringBuilder("时间：")).append(
					GpsData.time).toString());
			owner.lngText.setText((new StringBuilder("经度：")).append(
					GpsData.formatCoordinate(GpsData.longitude)).toString());
			owner.latText.setText((new StringBuilder("纬度：")).append(
					GpsData.formatCoordinate(GpsData.latitude)).toString());

			// Without a position, the plane-coordinate labels are cleared, which also keeps
			// Double.valueOf away from empty strings.
			if (GpsData.longitude.equalsIgnoreCase("")
					|| GpsData.latitude.equalsIgnoreCase("")) {
				owner.xText.setText("横轴：");
				owner.yText.setText("纵轴：");
			} else {
				double[] p = new double[2];
				p[0] = Double.valueOf(GpsData.longitude);
				p[1] = Double.valueOf(GpsData.latitude);
				// The labels show p after this call, each value truncated toward zero by the int
				// cast.
				owner.transformer.Trans(2, p);

				owner.xText.setText("横轴：" + (int) p[0]);
				owner.yText.setText("纵轴：" + (int) p[1]);
			}
			break;
		}

	}

	final MyGps owner;
}
