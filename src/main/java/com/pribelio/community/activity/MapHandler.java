/*
 * Carries out map updates for numbered messages. Messages 0 and 1 start and stop GPS collection, 2
 * rebuilds markers for the friends being listened to, 3 shows a failure toast, and 4 shows and
 * centers on the fragment's centerFriend. Any exception escaping a case is logged under the
 * fragment's log tag, so handleMessage returns normally.
 */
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
    final MapMainFragment mapFragment;

    MapHandler(MapMainFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            GeometryFactory gf = new GeometryFactory();
            switch (message.what) {
                case 0:
                    mapFragment.mapHelper.startGpsCollect();
                    break;
                case 1:
                    mapFragment.mapHelper.stopGpsCollect();
                    break;
                case 2:
                    // The drawing preview is emptied, and the listening-friend list is reloaded
                    // and stored on the fragment before the markers are rebuilt.
                    List<Geometry> gList = (List<Geometry>) mapFragment.drawLayer.getData();
                    gList.clear();
                    Coordinate c = new Coordinate();
                    mapFragment.friendList = FriendRepository.getInstance().queryListeningFriends();
                    mapFragment.mapView.getMyLayerManager().removeOverlays(0);
                    if (mapFragment.friendList != null && mapFragment.friendList.size() > 0) {
                        for (Friend f : mapFragment.friendList) {
                            // Each friend has its own try block, so one failure is logged and the
                            // remaining friends still get markers.
                            try {
                                if (f.isListening()) {
                                    c = f.getCoordinate();
                                    MarkerOverlay marker = new MarkerOverlay();
                                    marker.setData(f);

                                    mapFragment.mapView.getMyLayerManager().getOverlays().add(marker);
                                    f.setHasLocation(0);
                                    // Only a friend with non-zero x and y can center the map, at
                                    // zoom 18. Once initialized is set, later messages no longer
                                    // move the map.
                                    if (c != null && c.x != 0 && c.y != 0) {
                                        if (!mapFragment.initialized) {
                                            mapFragment.initialized = true;
                                            mapFragment.mapView.setCenter(c);
                                            mapFragment.mapView.setZoom(18);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.error(mapFragment.logTag, e.toString());
                            }
                        }
                    }
                    // The map is redrawn even when no friend is listening.
                    mapFragment.mapView.redraw();
                    break;
                case 3:
                    Toast.makeText(mapFragment.hostContext, "获取位置失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // If any step here throws, the error is logged and a long toast appears
                    // instead of the map moving.
                    try {
                        mapFragment.mapView.getMyLayerManager().removeOverlays(0);

                        Coordinate coor = mapFragment.centerFriend.getCoordinate();
                        MarkerOverlay marker = new MarkerOverlay();
                        marker.setData(mapFragment.centerFriend);

                        mapFragment.mapView.getMyLayerManager().getOverlays().add(marker);
                        mapFragment.centerFriend.setHasLocation(0);

                        mapFragment.mapView.setCenter(coor);
                        mapFragment.mapView.setZoom(16);
                        mapFragment.mapView.redraw();
                    } catch (Exception e) {
                        Logger.error(mapFragment.logTag, e.toString());
                        Toast.makeText(mapFragment.hostContext, "暂时无法获取位置", Toast.LENGTH_LONG).show();
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger.error(mapFragment.logTag, ex.toString());
        }
    }
}
