/*
 * Turns drawing progress into map layers. While a shape is being drawn, onDrawing rebuilds a
 * preview on drawLayer from the coordinates so far. When drawing ends, onDrawFinished moves the
 * result to editLayer and stores it in the static DrawState.selectedGeometry. Type codes 0, 1 and
 * 2 are handled as point, line and polygon; other codes only set the shape and panels. Both
 * methods redraw the fragment's map view after they change layer data.
 */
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
    final MapMainFragment mapFragment;

    DrawListener(MapMainFragment fragment) {
        mapFragment = fragment;
    }

    /**
     * 完成绘制
     */
    @Override
    public void onDrawFinished(Geometry g, int type) {
        // The panel, shape and selected geometry are set before the switch, so they change even
        // when g is null or the type is not 0–2.
        mapFragment.showSelectPanel();
        mapFragment.editLayer.setShape(type);
        DrawState.selectedGeometry = g;
        switch (type) {
            case 0:
            case 1:
            case 2:
                // Both edit layers are emptied so that only the finished shape remains; when g is
                // null they stay empty and no redraw happens here.
                List<Geometry> gList = (List<Geometry>) mapFragment.editLayer.getData();
                gList.clear();
                gList = (List<Geometry>) mapFragment.editNodeLayer.getData();
                gList.clear();
                if (g != null) {
                    gList = (List<Geometry>) mapFragment.editLayer.getData();
                    gList.add(g);
                    mapFragment.mapView.redraw();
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
        // Each call starts the layer's shape at the drawing type; the branches below may lower it
        // when there are too few coordinates for that type.
        mapFragment.drawLayer.setShape(layer);
        mapFragment.selectLayout.setVisibility(View.GONE);
        mapFragment.drawLayout.setVisibility(View.VISIBLE);
        switch (layer) {
            case 0:
                // Point mode previews only the first coordinate; a null or empty list leaves the
                // previous preview in place.
                if (gl != null && gl.size() > 0) {
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList = (List<Geometry>) mapFragment.drawLayer.getData();
                    gList.clear();
                    gList.add(g);
                    mapFragment.mapView.redraw();
                }
                break;
            case 1:
                // Line preview: the layer is cleared on every call. One coordinate shows as a
                // point, and two or more show as a line string, so three taps give a two-segment
                // line.
                gList = (List<Geometry>) mapFragment.drawLayer.getData();
                gList.clear();
                if (gl != null && gl.size() == 1) {
                    mapFragment.drawLayer.setShape(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);
                    gList = (List<Geometry>) mapFragment.drawLayer.getData();
                    gList.clear();
                    gList.add(g);
                    mapFragment.mapView.redraw();
                }
                if (gl != null && gl.size() > 1) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapFragment.drawLayer.addData(g);
                }
                mapFragment.mapView.redraw();
                break;
            case 2:
                // Polygon preview by list size: 2 shows the first coordinate as a point, 3 a line
                // string, and more than 3 a polygon, because JTS createPolygon needs a closed ring
                // of at least four coordinates; other sizes leave the layer empty.
                gList = (List<Geometry>) mapFragment.drawLayer.getData();
                gList.clear();
                if (gl != null && gl.size() == 2) {
                    mapFragment.drawLayer.setShape(0);
                    Coordinate c = (Coordinate) gl.get(0);
                    g = gf.createPoint(c);

                    gList = (List<Geometry>) mapFragment.drawLayer.getData();
                    gList.clear();
                    gList.add(g);
                    mapFragment.mapView.redraw();
                }
                if (gl != null && gl.size() == 3) {
                    mapFragment.drawLayer.setShape(1);
                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createLineString(cs);
                    mapFragment.drawLayer.addData(g);

                }
                if (gl != null && gl.size() > 3) {

                    Coordinate[] cs = GeoUtils.toCoordinateArray(gl);
                    g = gf.createPolygon(cs);
                    mapFragment.drawLayer.addData(g);
                }

                mapFragment.mapView.redraw();
                break;

            default:
                break;
        }

    }
}
