package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.selnevio.data.DataActivity;
import com.selnevio.data.Frm_data;
import com.selnevio.data.GeoUtils;
import com.selnevio.data.NumberUtils;
import com.selnevio.data.ProjectedDistance;
import com.selnevio.draw.DrawController;
import com.selnevio.draw.DrawState;
import com.selnevio.gps.GpsData;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;
import com.pribelio.community.R;
import com.pribelio.map.overlay.MapType;

import java.util.List;

class MapControlClickListener implements View.OnClickListener

{

    final MapMainFragment mapActivity;
    private int drawMode; // what taps drew before the select button switched them to selecting

    MapControlClickListener(MapMainFragment fragment) {
        mapActivity = fragment;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_main_zoomin:
                mapActivity.mapView.zoomIn();
                break;

            case R.id.map_main_zoomout:
                mapActivity.mapView.zoomOut();

                break;

            case R.id.map_main_location:
                if (GpsData.longitude.equalsIgnoreCase("")
                        || GpsData.latitude.equalsIgnoreCase("")) {

                    Toast.makeText(mapActivity.hostContext, "gps未定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AppConfig.followLocation) {
                    AppConfig.followLocation = false;
                    mapActivity.mapView.updateLocation(false, null, 0, 0);
                    return;
                }

                mapActivity.mapView.setZoom(16);

                AppConfig.followLocation = true;
                Coordinate coord1 = new Coordinate(Double.valueOf(GpsData.longitude).doubleValue(), Double.valueOf(GpsData.latitude).doubleValue());
                mapActivity.mapView.setCenter(coord1);
                mapActivity.mapView.updateLocation(true, coord1, Float.valueOf(GpsData.accuracy).floatValue(), Float.valueOf(GpsData.bearing).floatValue());//令精灵在地图上显示出来

                break;
            case R.id.map_main_mapType:

                if (mapActivity.mapTypeLayout.getVisibility() == View.GONE) {
                    mapActivity.mapTypeButton.setBackgroundResource(R.drawable.xml_p1_popmenu_close);
                    mapActivity.mapTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    mapActivity.mapTypeButton.setBackgroundResource(R.drawable.xml_cut_56);
                    mapActivity.mapTypeLayout.setVisibility(View.GONE);
                }


                break;
            case R.id.map_main_mapType_normal:

                if (mapActivity.mapTypeNormalButton.getTag().toString().equalsIgnoreCase("0")) {
                    AppConfig.baseMapType = MapType.NORMAL;
                    mapActivity.mapTypeNormalButton.setTag("1");
                    mapActivity.mapTypeNormalButton.setBackgroundResource(R.drawable.p1_popmenu_2dmap_press);
                    mapActivity.mapTypeSatelliteButton.setTag("0");
                    mapActivity.mapTypeSatelliteButton.setBackgroundResource(R.drawable.p1_popmenu_satellitemap);

                    mapActivity.mapView.setMapType(MapType.NORMAL);
                }
                break;

            case R.id.map_main_mapType_satellite:


                if (mapActivity.mapTypeSatelliteButton.getTag().toString().equalsIgnoreCase("0")) {
                    AppConfig.baseMapType = MapType.SATELLITE;
                    mapActivity.mapTypeSatelliteButton.setTag("1");
                    mapActivity.mapTypeSatelliteButton.setBackgroundResource(R.drawable.p1_popmenu_satellitemap_press);
                    mapActivity.mapTypeNormalButton.setTag("0");
                    mapActivity.mapTypeNormalButton.setBackgroundResource(R.drawable.p1_popmenu_2dmap);
                    mapActivity.mapView.setMapType(MapType.SATELLITE);
                }
                break;
            case R.id.map_main_gpstake:
                Coordinate fix = GpsData.toCoordinate();
                if (fix == null) {
                    Toast.makeText(mapActivity.hostContext, "未定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                mapActivity.mapHelper.addVertex(fix);
                break;
            case R.id.map_main_ando:
                mapActivity.mapHelper.undo();
                if (DrawController.points.isEmpty()) { // nothing left to show or save
                    ((List) mapActivity.drawLayer.getData()).clear();
                    mapActivity.hideEditPanels();
                    mapActivity.mapView.redraw();
                }
                break;
            case R.id.map_main_ok:
                if (DrawController.points.size() < new int[]{1, 2, 4}[DrawState.mode]) { // a polygon's ring repeats its first vertex
                    Toast.makeText(mapActivity.hostContext, "顶点太少，无法完成", Toast.LENGTH_SHORT).show();
                    return;
                }
                TableItem form = TableData.findItem(TableData.loadItems(mapActivity.hostContext), new String[]{"POINT", "LINE", "POLYGON"}[DrawState.mode]);
                if (DrawState.mode == 0) {
                    Coordinate point = (Coordinate) DrawController.points.get(0);
                    TableData.findItem(form.getChildren(), "JD").setName("" + point.x);
                    TableData.findItem(form.getChildren(), "WD").setName("" + point.y);
                }
                if (DrawState.mode > 0) { // a line's length, a polygon's perimeter (its ring is closed) and area
                    double length = 0, area = 0;
                    Coordinate a = (Coordinate) DrawController.points.get(0);
                    double[] p = ProjectedDistance.projectPoint(a.x, a.y);
                    for (int i = 1; i < DrawController.points.size(); i++) {
                        Coordinate b = (Coordinate) DrawController.points.get(i);
                        double[] q = ProjectedDistance.projectPoint(b.x, b.y);
                        length += GeoUtils.distanceBetween(a, b);
                        area += p[0] * q[1] - q[0] * p[1];
                        a = b;
                        p = q;
                    }
                    TableData.findItem(form.getChildren(), "CD").setName(NumberUtils.format(length, 2));
                    if (DrawState.mode == 2) {
                        TableData.findItem(form.getChildren(), "MJ").setName(NumberUtils.format(Math.abs(area) / 2, 2));
                    }
                }
                TableData.setCurrent(form);
                mapActivity.startActivity(new Intent(mapActivity.hostContext, DataActivity.class).putExtra("type", DrawState.mode));
                break;
            case R.id.map_main_task:
                mapActivity.startActivity(new Intent(mapActivity.hostContext, Frm_data.class));
                break;
            case R.id.map_main_select:
                if (DrawState.mode == 3) {
                    DrawState.mode = drawMode;
                } else {
                    drawMode = DrawState.mode;
                    DrawState.mode = 3;
                    mapActivity.hideEditPanels();
                }
                break;
            default:
                break;
        }
    }


}
