/*
 * Handles taps on the map. Any tap closes the base-map menu and stops following the GPS position,
 * and DrawState.mode decides the rest. In modes 0–2, the tap, corrected through the map view's
 * correctOffset, becomes a new vertex. In mode 3, a small square around the tap selects a feature
 * from the point, line or polygon layer, tried in that order.
 */
package com.pribelio.community.activity;

import android.graphics.Point;
import android.view.View;

import com.selnevio.draw.DrawState;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import com.pribelio.community.R;
import com.pribelio.map.overlay.CoordinateListener;

class MapTouchListener implements CoordinateListener {
    final MapMainFragment mapFragment;

    MapTouchListener(MapMainFragment fragment) {
        mapFragment = fragment;
    }

    /**
     * 操作时地图
     */

    @Override
    public void onCoordinateSelected(Coordinate mapCenter) {
        if (mapFragment.mapTypeLayout.getVisibility() == View.VISIBLE) {
            mapFragment.mapTypeLayout.setVisibility(View.GONE);
            mapFragment.mapTypeButton.setBackgroundResource(R.drawable.xml_cut_56);
        }

        AppConfig.followLocation = false;


        // The position marker is hidden only while GPS collection is off (tag "0"), so it stays
        // visible during collection.
        if (mapFragment.gpsTakeButton.getTag().toString().equalsIgnoreCase("0")) {
            mapFragment.mapView.updateLocation(false, null, 0, 0);
        }


        Coordinate c = null;
        Point point = null;
        switch (DrawState.mode) {
            case 0:
            case 1:
            case 2:
                mapFragment.hideEditPanels();
                c = mapFragment.mapView.correctOffset(mapCenter);
                mapFragment.mapHelper.addVertex(c);
                break;
            case 3:
                //选取区域
                GeometryFactory gf = new GeometryFactory();
                // The square reaches selectTolerance pixels to each side of the tap in screen
                // space, and its corners are converted to map coordinates. With tolerance 10 at
                // (100, 200), the corners are (90,190), (110,190), (110,210) and (90,210); the
                // fifth entry repeats the first to close the ring.
                Coordinate[] cs = new Coordinate[5];
                point = mapFragment.mapView.coordinateToScreen(mapCenter);
                c = new Coordinate();
                Point corner = new Point();
                corner.x = point.x - AppConfig.selectTolerance;
                corner.y = point.y - AppConfig.selectTolerance;
                c = mapFragment.mapView.screenToCoordinate(corner);
                cs[0] = c;
                cs[4] = c;
                corner.x = point.x + AppConfig.selectTolerance;
                corner.y = point.y - AppConfig.selectTolerance;
                c = mapFragment.mapView.screenToCoordinate(corner);
                cs[1] = c;
                corner.x = point.x + AppConfig.selectTolerance;
                corner.y = point.y + AppConfig.selectTolerance;
                c = mapFragment.mapView.screenToCoordinate(corner);
                cs[2] = c;
                corner.x = point.x - AppConfig.selectTolerance;
                corner.y = point.y + AppConfig.selectTolerance;
                c = mapFragment.mapView.screenToCoordinate(corner);
                cs[3] = c;
                Polygon g = gf.createPolygon(cs);
                // stop at the first layer that has a hit
                if (!mapFragment.mapHelper.select(mapFragment.pointLayer, g, 0)
                        && !mapFragment.mapHelper.select(mapFragment.lineLayer, g, 1)) {
                    mapFragment.mapHelper.select(mapFragment.polygonLayer, g, 2);
                }
                break;
            default:
                break;
        }


    }
}
