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

    DrawListener(MapMainFragment fragment) {
        mapActivity = fragment;
    }

    /**
     * 完成绘制
     */
    @Override
    public void onDrawFinished(Geometry g, int type) {
        mapActivity.showSelectPanel();
        mapActivity.editLayer.setShape(type);
        DrawState.selectedGeometry = g;
        switch (type) {
            case 0:
            case 1:
            case 2:
                List<Geometry> gList = (List<Geometry>) mapActivity.editLayer.getData();
                gList.clear();
                gList = (List<Geometry>) mapActivity.editNodeLayer.getData();
                gList.clear();
                if (g != null) {
                    gList = (List<Geometry>) mapActivity.editLayer.getData();
                    gList.add(g);
                    mapActivity.mapView.redraw();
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
        mapActivity.drawLayer.setShape(layer);
        mapActivity.selectLayout.setVisibility(View.GONE);
        mapActivity.drawLayout.setVisibility(View.VISIBLE);
        switch (layer) {
            case 0:
                if (gl != null && gl.size() > 0) {
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList = (List<Geometry>) mapActivity.drawLayer.getData();
                    gList.clear();
                    gList.add(g);
                    mapActivity.mapView.redraw();
                }
                break;
            case 1:
                List<Geometry> gList1 = (List<Geometry>) mapActivity.drawLayer.getData();
                gList1.clear();
                if (gl != null && gl.size() == 1) {
                    mapActivity.drawLayer.setShape(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList1 = (List<Geometry>) mapActivity.drawLayer.getData();
                    gList1.clear();
                    gList1.add(g);
                    mapActivity.mapView.redraw();
                }
                if (gl != null && gl.size() > 1) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapActivity.drawLayer.addData(g);
                }
                mapActivity.mapView.redraw();
                break;
            case 2:
                List<Geometry> gList3 = (List<Geometry>) mapActivity.drawLayer.getData();
                gList3.clear();
                if (gl != null && gl.size() == 2) {
                    mapActivity.drawLayer.setShape(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);

                    gList3 = (List<Geometry>) mapActivity.drawLayer.getData();
                    gList3.clear();
                    gList3.add(g);
                    mapActivity.mapView.redraw();
                }
                if (gl != null && gl.size() == 3) {
                    mapActivity.drawLayer.setShape(1);
                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapActivity.drawLayer.addData(g);

                }
                if (gl != null && gl.size() > 3) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createPolygon(cs);
                    mapActivity.drawLayer.addData(g);
                }

                mapActivity.mapView.redraw();
                break;

            default:
                break;
        }

    }
}
