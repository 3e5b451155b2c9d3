/*
 * Receives the outcome of a history-location FriendRequest and draws it on the owning
 * HistoryMapFragment. On completion it reads the request's data as a list of HistoryLocation,
 * replaces the line overlay's content with a line through those points, recentres the map and
 * redraws it.
 */
package com.pribelio.community.fragment;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.base.log.Logger;
import com.pribelio.base.request.RequestListener;
import com.pribelio.community.entity.HistoryLocation;
import com.pribelio.community.model.FriendRequest;

import java.util.List;

class HistoryRequestCallback implements RequestListener {
    final HistoryMapFragment fragment;
    private final FriendRequest request;

    HistoryRequestCallback(HistoryMapFragment fragment, FriendRequest request) {
        this.request = request;
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        try {
            List<HistoryLocation> data = (List<HistoryLocation>)this.request.getData();

            if (data != null) {
                // The layer is cleared for any non-null result. For an empty or one-point list,
                // buildLine returns null, so the old line is removed and nothing new is added.
                fragment.lineLayer.clearData();

                Geometry g = fragment.buildLine(data);

                if (g != null) {
                    // The centre uses the first location's raw longitude and latitude, without the
                    // correctOffset that buildLine applies to the line's vertices.
                    Coordinate c = new Coordinate();
                    c.x = Double.valueOf(data.get(0).getLongitude());
                    c.y = Double.valueOf(data.get(0).getLatitude());

                    fragment.mapView.setCenter(c);
                    fragment.lineLayer.addData(fragment.buildLine(data));
                    fragment.mapView.redraw();
                }
            }
        } catch (Exception e) {
            // Any exception raised while reading or drawing is logged under the fragment's TAG
            // instead of being thrown.
            Logger.error(HistoryMapFragment.TAG, e.toString());
        }
    }

}
