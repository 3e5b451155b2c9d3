/*
 * Shows a user's location track on a map above a timeline list. onCreateView builds on the shared
 * loading and error container, registers with the default EventBus and posts a LocationQueryEvent
 * for a time window. onEventMainThread turns that event into a GetHistoryLocation FriendRequest,
 * and its HistoryRequestCallback draws the result on lineLayer through buildLine. initMap creates
 * the map view and its three overlays, and rebuilds them when AppConfig.projectionType differs
 * from the type last used. onDestroy unregisters from the bus and destroys the map.
 */
package com.pribelio.community.fragment;

import android.database.ContentObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.SDKInitializer;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.DateUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.activity.personal.LoadErrorView;
import com.pribelio.community.entity.HistoryLocation;
import com.pribelio.community.event.LocationQueryEvent;
import com.pribelio.community.model.FriendRequest;
import com.pribelio.community.model.RemoteFriendAction;
import com.pribelio.community.wegit.TimelineView;
import com.pribelio.map.overlay.BaiduMapView;
import com.pribelio.map.overlay.GeometryOverlay;
import com.pribelio.map.overlay.MapViewBase;
import com.pribelio.map.overlay.OverlayType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryMapFragment  extends ListLoadingFragment {

    protected static final String TAG = HistoryMapFragment.class.getName();

    /**
     * Static, so every instance shares it. It is set from UserSettings in onCreateView and reset
     * to an empty string in onDestroy.
     */
    public static String userId = "";

    public static String updateFailMsg = "更新数据失败，建议注销重新登录!";

    GeometryOverlay polygonLayer;
    GeometryOverlay lineLayer;
    GeometryOverlay pointLayer;

    ContentObserver observer;


    MapViewBase mapView;

    View emptyView;


    LoadErrorView errorView;
    private LinearLayout mapContainer;
    private LinearLayout listContainer;
    private TimelineView historyList;


    private LocationQueryEvent queryEvent;

    List<HistoryLocation> locations = new ArrayList<HistoryLocation>();
    List<HistoryLocation> cachedLocations = new ArrayList<HistoryLocation>();
    private int mapType = OverlayType.POINT;

    List<Geometry> trackPoints = new ArrayList<Geometry>();


    public HistoryMapFragment() {
        super();
    }




    boolean firstResume = true;

    boolean isLoading = false;



    /**
     * Returns null for a null list or for fewer than two locations, since a line needs at least
     * two points. Otherwise each location becomes a coordinate with x as longitude, y as latitude
     * and z as altitude, passed through mapView.correctOffset, so mapView must already exist. For
     * example, three locations give a three-vertex line string in list order.
     */
    Geometry buildLine(List<HistoryLocation> locations) {
        Geometry geom = null;
        if (locations != null && locations.size() > 1) {
            GeometryFactory factory = new GeometryFactory();
            Coordinate[] result = new Coordinate[locations.size()];
            int i = 0;
            for (HistoryLocation location : locations) {
                Coordinate coordinate = new Coordinate();
                coordinate.x = Double.valueOf(location.getLongitude());
                coordinate.y = Double.valueOf(location.getLatitude());
                coordinate.z = Double.valueOf(location.getAltitude());
                coordinate = this.mapView.correctOffset(coordinate);
                result[i++] = coordinate;
            }
            geom = factory.createLineString(result);
        }
        return geom;
    }


    private void initHistoryViews(LinearLayout view){
        mapContainer = (LinearLayout)view.findViewById(R.id.history_map_lin_map);
        listContainer = (LinearLayout)view.findViewById(R.id.history_lin_container);

        historyList = new TimelineView(getActivity());
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        listContainer.addView(historyList, params);

        // The start time is now minus 60*60*24*1000 = 86,400,000 ms, one day back.
        // onEventMainThread multiplies the step of 120 by 60*1000, so the window ends two hours
        // after that start.
        queryEvent = new LocationQueryEvent( System.currentTimeMillis() - 60 * 60 * 24 * 1000 , 60 * 2);
        queryEvent.setValid(true);

        EventBus.getDefault().post(queryEvent);

    }


    private void initMap() {
        // Prepare MapView
            if(mapView == null ||mapType != AppConfig.projectionType) {
                mapType = AppConfig.projectionType;
                if (mapView != null) {
                    mapContainer.removeView(mapView);
                    mapView.destroy();
                    mapView = null;
                }

                if (AppConfig.projectionType == OverlayType.POINT) {
                    // The Baidu SDK is initialized with the application context before the
                    // BaiduMapView is constructed. The view is then centred at x = 116.411, y =
                    // 39.888 with zoom 11.
                    SDKInitializer.initialize(getActivity().getApplicationContext());
                    mapView = new BaiduMapView(getActivity(),null);

                    Coordinate c = new Coordinate();
                    c.x = 116.411;
                    c.y = 39.888;
                    mapView.setCenter(c);
                    mapView.setZoom(11);
                }
                else if (AppConfig.projectionType == OverlayType.LINE) {
                }

                // The overlays are added to the layer manager in polygon, line, point order, with
                // second arguments 0, 1 and 2 and shapes 2, 1 and 0. lineLayer is the one that
                // HistoryRequestCallback fills.
                polygonLayer = new GeometryOverlay("user_polygon", 0);
                polygonLayer.setShape(2);
                polygonLayer.setColor(0xAAFFFF00);

                lineLayer = new GeometryOverlay("user_line", 1);
                lineLayer.setShape(1);

                pointLayer = new GeometryOverlay("user_point", 2);
                pointLayer.setShape(0);
                pointLayer.setColor(0xAA00FF00);

                mapView.getMyLayerManager().getOverlays().add(polygonLayer);
                mapView.getMyLayerManager().getOverlays().add(lineLayer);
                mapView.getMyLayerManager().getOverlays().add(pointLayer);

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);

                // The base map type is read only while the map is built. A later change to
                // AppConfig.baseMapType alone does not trigger a rebuild, because only
                // projectionType is compared.
                mapView.setMapType(AppConfig.baseMapType);
                mapContainer.addView(mapView, params);
            }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        userId = UserSettings.getInstance().getUserId();

        // The base class returns a vertical LinearLayout that already holds the loading and error
        // views, so the empty view and main layout added below come after them.
        LinearLayout contents = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout mainView = (LinearLayout) View.inflate(getActivity(), R.layout.activity_historylocation, null);

        // Registered before initHistoryViews posts the first range, so that range loads too.
        EventBus.getDefault().register(this);

        initHistoryViews(mainView);

        //empty view configuration
        emptyView = new EmptyStateView(getActivity()).getView();

        // This is the base class's error view, already inside contents, not a new view.
        errorView = getErrorView();

        emptyView.setVisibility(View.GONE);

        contents.addView(emptyView);
        contents.addView(mainView);

        // Must run after initHistoryViews, because the map is added to mapContainer and that
        // method is where mapContainer is looked up.
        initMap();

        return contents;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(observer);
        }
        // Until the next onCreateView, any code reading the static userId sees an empty string.
        // Both this fragment and the timeline view are then unregistered from the default bus.
        userId = "";
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(historyList);
        if (mapView != null) {
            mapView.destroy();
        }
    }

    /**
     * Receives LocationQueryEvents from the default EventBus on the main thread, and only events
     * marked valid start a request.
     */
    public void onEventMainThread(LocationQueryEvent event){
        // The stored queryEvent is marked invalid before the request is built, so a repost of that
        // same object is not handled again.
        if(event.isValid()){
            //create request.
            queryEvent.setValid(false);

            RemoteFriendAction action = RemoteFriendAction.GetHistoryLocation;

            RequestConfigBuilder builder = new RequestConfigBuilder();

            Date start = new Date(event.getStartTime());
            // The window ends at start + step * 60 * 1000 ms. With the event posted in
            // initHistoryViews (step 120), that gives 7,200,000 ms, two hours beginning one day
            // ago. DateUtils formats start and end, which become the builder's url and tag.
            Date end = new Date(event.getStartTime() + event.getStep() * 60 * 1000);

            builder.setUrl(DateUtils.formatDateTime(start));
            builder.setTag(DateUtils.formatDateTime(end));

            action.requestConfig = builder.build();
            FriendRequest fr = new FriendRequest(action);
            // The callback gets both this fragment and the request, because it reads the results
            // from the request and draws them on this fragment's lineLayer and mapView.
            HistoryRequestCallback callback = new HistoryRequestCallback(this, fr);
            fr.addListener(callback);
            fr.execute();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(firstResume){
            firstResume = false;
        }
    }




}
