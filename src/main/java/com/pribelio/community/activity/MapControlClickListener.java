/*
 * Handles clicks on the map screen's controls by view id: zoom, following the location, base-map
 * choice, GPS vertex, undo, finishing a shape, the task list, and switching between drawing and
 * selecting. Finishing fills the matching attribute form from the drawn points, with length and
 * area measured on projected coordinates, makes that form current in TableData and opens
 * DataActivity. State lives in DrawState.mode, DrawController.points, AppConfig and the fragment's
 * views.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.selnevio.data.DataActivity;
import com.selnevio.data.Frm_data;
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

    final MapMainFragment mapFragment;
    private int drawMode; // what taps drew before the select button switched them to selecting

    MapControlClickListener(MapMainFragment fragment) {
        mapFragment = fragment;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_main_zoomin:
                mapFragment.mapView.zoomIn();
                break;

            case R.id.map_main_zoomout:
                mapFragment.mapView.zoomOut();

                break;

            case R.id.map_main_location:
                // If either string is empty, the button only shows a toast and nothing else
                // changes.
                if (GpsData.longitude.equalsIgnoreCase("")
                        || GpsData.latitude.equalsIgnoreCase("")) {

                    Toast.makeText(mapFragment.hostContext, "gps未定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A press while following turns following off and hides the marker; otherwise
                // following starts at zoom 16, centered on the fix.
                if (AppConfig.followLocation) {
                    AppConfig.followLocation = false;
                    mapFragment.mapView.updateLocation(false, null, 0, 0);
                    return;
                }

                mapFragment.mapView.setZoom(16);

                AppConfig.followLocation = true;
                Coordinate position = new Coordinate(Double.valueOf(GpsData.longitude).doubleValue(), Double.valueOf(GpsData.latitude).doubleValue());
                mapFragment.mapView.setCenter(position);
                mapFragment.mapView.updateLocation(true, position, Float.valueOf(GpsData.accuracy).floatValue(), Float.valueOf(GpsData.bearing).floatValue());//令精灵在地图上显示出来

                break;
            case R.id.map_main_mapType:

                if (mapFragment.mapTypeLayout.getVisibility() == View.GONE) {
                    mapFragment.mapTypeButton.setBackgroundResource(R.drawable.xml_p1_popmenu_close);
                    mapFragment.mapTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    mapFragment.mapTypeButton.setBackgroundResource(R.drawable.xml_cut_56);
                    mapFragment.mapTypeLayout.setVisibility(View.GONE);
                }


                break;
            case R.id.map_main_mapType_normal:

                // Tags "1" and "0" mark which base-map button is active. Pressing the active one
                // does nothing; choosing the other one flips both tags and images and stores the
                // choice in AppConfig.baseMapType.
                if (mapFragment.mapTypeNormalButton.getTag().toString().equalsIgnoreCase("0")) {
                    AppConfig.baseMapType = MapType.NORMAL;
                    mapFragment.mapTypeNormalButton.setTag("1");
                    mapFragment.mapTypeNormalButton.setBackgroundResource(R.drawable.p1_popmenu_2dmap_press);
                    mapFragment.mapTypeSatelliteButton.setTag("0");
                    mapFragment.mapTypeSatelliteButton.setBackgroundResource(R.drawable.p1_popmenu_satellitemap);

                    mapFragment.mapView.setMapType(MapType.NORMAL);
                }
                break;

            case R.id.map_main_mapType_satellite:


                // Mirrors the normal-map branch with the roles swapped.
                if (mapFragment.mapTypeSatelliteButton.getTag().toString().equalsIgnoreCase("0")) {
                    AppConfig.baseMapType = MapType.SATELLITE;
                    mapFragment.mapTypeSatelliteButton.setTag("1");
                    mapFragment.mapTypeSatelliteButton.setBackgroundResource(R.drawable.p1_popmenu_satellitemap_press);
                    mapFragment.mapTypeNormalButton.setTag("0");
                    mapFragment.mapTypeNormalButton.setBackgroundResource(R.drawable.p1_popmenu_2dmap);
                    mapFragment.mapView.setMapType(MapType.SATELLITE);
                }
                break;
            case R.id.map_main_gpstake:
                Coordinate fix = GpsData.toCoordinate();
                if (fix == null) {
                    Toast.makeText(mapFragment.hostContext, "未定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                mapFragment.mapHelper.addVertex(fix);
                break;
            case R.id.map_main_ando:
                // Undo runs first, so the emptiness check below sees the points that are left
                // afterwards.
                mapFragment.mapHelper.undo();
                if (DrawController.points.isEmpty()) { // nothing left to show or save
                    ((List) mapFragment.drawLayer.getData()).clear();
                    mapFragment.hideEditPanels();
                    mapFragment.mapView.redraw();
                }
                break;
            case R.id.map_main_ok:
                // Minimum counts are indexed by mode: 1, 2 and 4. A triangle, for example, needs
                // its three corners plus the repeated first corner.
                if (DrawController.points.size() < new int[]{1, 2, 4}[DrawState.mode]) { // a polygon's ring repeats its first vertex
                    Toast.makeText(mapFragment.hostContext, "顶点太少，无法完成", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The form is found by the type name of the mode; for a point, the JD and WD
                // children receive x and y as text.
                TableItem form = TableData.findItem(TableData.loadItems(mapFragment.hostContext), new String[]{"POINT", "LINE", "POLYGON"}[DrawState.mode]);
                if (DrawState.mode == 0) {
                    Coordinate point = (Coordinate) DrawController.points.get(0);
                    TableData.findItem(form.getChildren(), "JD").setName("" + point.x);
                    TableData.findItem(form.getChildren(), "WD").setName("" + point.y);
                }
                if (DrawState.mode > 0) { // a line's length, a polygon's perimeter (its ring is closed) and area
                    // Segment lengths between projected points are summed, and the same loop adds
                    // the shoelace cross terms, of which half the absolute sum is the area. For
                    // the square (0,0),(10,0),(10,10),(0,10),(0,0) the terms are 0, 100, 100, 0,
                    // so the length is 40 and the area is 200/2 = 100.
                    double length = 0, area = 0;
                    Coordinate a = (Coordinate) DrawController.points.get(0);
                    double[] p = ProjectedDistance.projectPoint(a.x, a.y);
                    for (int i = 1; i < DrawController.points.size(); i++) {
                        Coordinate b = (Coordinate) DrawController.points.get(i);
                        double[] q = ProjectedDistance.projectPoint(b.x, b.y);
                        length += ProjectedDistance.planeDistance(p, q);
                        area += p[0] * q[1] - q[0] * p[1];
                        p = q;
                    }
                    TableData.findItem(form.getChildren(), "CD").setName(NumberUtils.format(length, 2));
                    if (DrawState.mode == 2) {
                        TableData.findItem(form.getChildren(), "MJ").setName(NumberUtils.format(Math.abs(area) / 2, 2));
                    }
                }
                // The form is made current before DataActivity starts; the intent itself carries
                // only the mode, under "type".
                TableData.setCurrent(form);
                mapFragment.startActivity(new Intent(mapFragment.hostContext, DataActivity.class).putExtra("type", DrawState.mode));
                break;
            case R.id.map_main_task:
                mapFragment.startActivity(new Intent(mapFragment.hostContext, Frm_data.class));
                break;
            case R.id.map_main_select:
                // Mode 3 means selecting. Entering it saves the drawing mode in drawMode and hides
                // the edit panels, and leaving it restores that mode. Before the first switch,
                // drawMode is 0.
                if (DrawState.mode == 3) {
                    DrawState.mode = drawMode;
                } else {
                    drawMode = DrawState.mode;
                    DrawState.mode = 3;
                    mapFragment.hideEditPanels();
                }
                break;
            default:
                break;
        }
    }


}
