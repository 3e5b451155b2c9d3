package com.pribelio.community.activity;

import android.view.View;

import com.selnevio.data.GeoUtils;
import com.selnevio.draw.DrawState;
import com.selnevio.draw.OnDrawListener;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.List;

class DrawListener implements OnDrawListener {
    final MapMainFragment mapActivity;

    DrawListener(MapMainFragment activity1) {
        mapActivity = activity1;
    }

    /**
     * 完成绘制
     */
    @Override
    public void onDrawFinished(Geometry g, int type) {
        mapActivity.showSelectPanel();
        mapActivity.editLayer.setGeometryType(type);
        DrawState.selectedGeometry = g;
        switch (type) {
            case 0:
            case 1:
            case 2:
                List<Geometry> gList = mapActivity.editLayer.getGeometries();
                gList.clear();
                gList = mapActivity.editNodeLayer.getGeometries();
                gList.clear();
                if (g != null) {
                    gList = mapActivity.editLayer.getGeometries();
                    gList.add(g);
                    mapActivity.mapView.refresh();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 实时显示绘制
     */
    @Override
    public void onDrawing(List gl, int layer) {
        GeometryFactory gf = new GeometryFactory();
        Geometry g = null;
        List<Geometry> gList;
        mapActivity.drawLayer.setGeometryType(layer);
        mapActivity.selectLayout.setVisibility(View.GONE);
        mapActivity.drawLayout.setVisibility(View.VISIBLE);
        switch (layer) {
            case 0:
                if (gl != null && gl.size() > 0) {
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList = mapActivity.drawLayer.getGeometries();
                    gList.clear();
                    gList.add(g);
                    mapActivity.mapView.refresh();
                }
                break;
            case 1:
                List<Geometry> gList1 = mapActivity.drawLayer.getGeometries();
                gList1.clear();
                if (gl != null && gl.size() == 1) {
                    mapActivity.drawLayer.setGeometryType(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList1 = mapActivity.drawLayer.getGeometries();
                    gList1.clear();
                    gList1.add(g);
                    mapActivity.mapView.refresh();
                }
                if (gl != null && gl.size() > 1) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapActivity.drawLayer.setGeometry(g);
                }
                mapActivity.mapView.refresh();
                break;
            case 2:
                List<Geometry> gList3 = mapActivity.drawLayer.getGeometries();
                gList3.clear();
                if (gl != null && gl.size() == 2) {
                    mapActivity.drawLayer.setGeometryType(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);

                    gList3 = mapActivity.drawLayer.getGeometries();
                    gList3.clear();
                    gList3.add(g);
                    mapActivity.mapView.refresh();
                }
                if (gl != null && gl.size() == 3) {
                    mapActivity.drawLayer.setGeometryType(1);
                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapActivity.drawLayer.setGeometry(g);

                }
                if (gl != null && gl.size() > 3) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createPolygon(cs);
                    mapActivity.drawLayer.setGeometry(g);
                }

                mapActivity.mapView.refresh();
                break;

            default:
                break;
        }

    }
}
