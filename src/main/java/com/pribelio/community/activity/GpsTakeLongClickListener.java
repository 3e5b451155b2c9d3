/*
 * Turns continuous GPS collection on and off with a long press on the GPS take button. The
 * button's tag holds the state: "0" means idle and "1" means collecting. The fragment's handler is
 * sent message 0 to start or 1 to stop. Starting also sets zoom 18, centers the map on the current
 * fix and shows the position marker.
 */
package com.pribelio.community.activity;

import android.view.View;
import android.widget.Toast;

import com.selnevio.draw.DrawState;
import com.selnevio.gps.GpsData;
import com.vividsolutions.jts.geom.Coordinate;
import com.pribelio.community.R;

class GpsTakeLongClickListener implements View.OnLongClickListener {
    final MapMainFragment mapFragment;

    GpsTakeLongClickListener(MapMainFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.map_main_gpstake:
                // The press does nothing in point mode (0); in any other mode, a missing GPS fix
                // only shows a short toast.
                if (DrawState.mode != 0) {
                    if (GpsData.toCoordinate() != null) {
                        //设置gps打点按钮的样式
                        if (mapFragment.gpsTakeButton.getTag().toString().equalsIgnoreCase("0")) {

                            mapFragment.gpsTakeButton.setTag("1");
                            mapFragment.gpsTakeButton.setBackgroundResource(R.drawable.p1_gpscollect_press);
                            mapFragment.handler.sendEmptyMessage(0);
                            mapFragment.mapView.setZoom(18);


                            Coordinate position = GpsData.toCoordinate();
                            mapFragment.mapView.setCenter(position);
                            mapFragment.mapView.updateLocation(true, position, Float.valueOf(com.selnevio.gps.GpsData.accuracy).floatValue(), Float.valueOf(GpsData.bearing).floatValue());//令精灵在地图上显示出来
                        } else {
                            mapFragment.gpsTakeButton.setTag("0");
                            mapFragment.gpsTakeButton.setBackgroundResource(R.drawable.p1_gpscollect);
                            mapFragment.handler.sendEmptyMessage(1);
                        }


                    } else {
                        Toast.makeText(mapFragment.hostContext, "未定位", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;
        }
        return true; // consumed: the release fires no click, which would add one more vertex
    }
}
