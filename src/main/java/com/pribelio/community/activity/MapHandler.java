package com.pribelio.community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.pribelio.base.log.Logger;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.map.overlay.MarkerOverlay;

import java.util.List;

class MapHandler extends Handler {
    final MapMainFragment mapActivity;

    MapHandler(MapMainFragment fragment) {
        mapActivity = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            GeometryFactory gf = new GeometryFactory();
            switch (message.what) {
                case 0:
                    mapActivity.mapHelper.startGpsCollect();
                    break;
                case 1:
                    mapActivity.mapHelper.stopGpsCollect();
                    break;
                case 2:
                    List<Geometry> gList = (List<Geometry>) mapActivity.drawLayer.getData();
                    gList.clear();
                    Coordinate c = new Coordinate();
                    mapActivity.friendList = FriendRepository.getInstance().queryListeningFriends();
                    mapActivity.mapView.getMyLayerManager().removeOverlays(0);
                    if (mapActivity.friendList != null && mapActivity.friendList.size() > 0) {
                        for (Friend f : mapActivity.friendList) {
                            try {
                                if (f.isListening()) {
                                    c = f.getCoordinate();
                                    MarkerOverlay marker = new MarkerOverlay();
                                    marker.setData(f);

                                    mapActivity.mapView.getMyLayerManager().getOverlays().add(marker);
                                    f.setHasLocation(0);
                                    if (c != null && c.x != 0 && c.y != 0) {
                                        if (!mapActivity.initialized) {
                                            mapActivity.initialized = true;
                                            mapActivity.mapView.setCenter(c);
                                            mapActivity.mapView.setZoom(18);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.error(mapActivity.logTag, e.toString());
                            }
                        }
                    }
                    mapActivity.mapView.redraw();
                    break;
                case 3:
                    Toast.makeText(mapActivity.hostContext, "获取位置失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    try {
                        mapActivity.mapView.getMyLayerManager().removeOverlays(0);

                        Coordinate coor = mapActivity.centerFriend.getCoordinate();
                        MarkerOverlay marker = new MarkerOverlay();
                        marker.setData(mapActivity.centerFriend);

                        mapActivity.mapView.getMyLayerManager().getOverlays().add(marker);
                        mapActivity.centerFriend.setHasLocation(0);

                        mapActivity.mapView.setCenter(coor);
                        mapActivity.mapView.setZoom(16);
                        mapActivity.mapView.redraw();
                    } catch (Exception e) {
                        Logger.error(mapActivity.logTag, e.toString());
                        Toast.makeText(mapActivity.hostContext, "暂时无法获取位置", Toast.LENGTH_LONG).show();
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger.error(mapActivity.logTag, ex.toString());
        }
    }
}
