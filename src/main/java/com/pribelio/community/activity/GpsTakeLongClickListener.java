package com.pribelio.community.activity;

import android.view.View;
import android.widget.Toast;

import com.selnevio.draw.DrawState;
import com.selnevio.gps.GpsData;
import com.vividsolutions.jts.geom.Coordinate;
import com.pribelio.community.R;

class GpsTakeLongClickListener implements View.OnLongClickListener {
    final MapMainFragment mapActivity;

    GpsTakeLongClickListener(MapMainFragment mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.map_main_gpstake:
                if (DrawState.mode != 0) {
                    if (GpsData.toCoordinate() != null) {
                        //设置gps打点按钮的样式
                        if (mapActivity.gpsTakeButton.getTag().toString().equalsIgnoreCase("0")) {

                            mapActivity.gpsTakeButton.setTag("1");
                            mapActivity.gpsTakeButton.setBackgroundResource(R.drawable.p1_gpscollect_press);
                            mapActivity.handler.sendEmptyMessage(0);
                            mapActivity.mapView.setZoom(18);


                            Coordinate coord1 = GpsData.toCoordinate();
                            mapActivity.mapView.setCenter(coord1);
                            mapActivity.mapView.updateLocation(true, coord1, Float.valueOf(com.selnevio.gps.GpsData.accuracy).floatValue(), Float.valueOf(GpsData.bearing).floatValue());//令精灵在地图上显示出来
                        } else {
                            mapActivity.gpsTakeButton.setTag("0");
                            mapActivity.gpsTakeButton.setBackgroundResource(R.drawable.p1_gpscollect);
                            mapActivity.handler.sendEmptyMessage(1);
                        }


                    } else {
                        Toast.makeText(mapActivity.hostContext, "未定位", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;
        }
        return true; // consumed: the release fires no click, which would add one more vertex
    }
}
