/*
 * Hosts the map screen: a map view with drawing overlays, zoom, location, drawing and edit
 * buttons, and a chat fragment in the title area. onAttach sets up the wake lock, the GPS
 * listeners and the broadcast receiver, and onCreateView binds the views and click listeners.
 * onResume builds or rebuilds the map, clears transient overlays, hands the overlay lists to the
 * GeometryDao and shows any feature left in the static holders. The helper listener classes take
 * this fragment and work on its package-private fields, and the receiver and each DrawController
 * share one handler.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.selnevio.data.AreaRecord;
import com.selnevio.data.GeometryDao;
import com.selnevio.data.GeometryUserData;
import com.selnevio.data.LineRecord;
import com.selnevio.data.PointHolder;
import com.selnevio.data.PointRecord;
import com.selnevio.data.PolygonHolder;
import com.selnevio.data.LineHolder;
import com.selnevio.draw.DrawCallback;
import com.selnevio.draw.DrawController;
import com.selnevio.thjd.shuili.AppConfig;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.community.R;
import com.pribelio.community.model.Friend;
import com.pribelio.community.wegit.ChatFragment;
import com.pribelio.map.overlay.BaiduMapView;
import com.pribelio.map.overlay.CoordinateListener;
import com.pribelio.map.overlay.GeometryOverlay;
import com.pribelio.map.overlay.MapViewBase;
import com.pribelio.map.overlay.OverlayType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapMainFragment
  extends Fragment
{
  private LinearLayout titleContainer;
  private Button nodeAddButton;
  private Button nodeDeleteButton;
  private Button nodeMoveButton;
  private Button selectDeleteButton;
  private Button propertyButton;
  /**
   * Recreated by initMap on each map rebuild, so it is null until the first onResume has run
   * initMap.
   */
  DrawController mapHelper;
  GeometryDao layerStore;
  Context hostContext;
  List<Friend> friendList;
  private ChatFragment titleFragment;
  Friend centerFriend;
  private MKOfflineMap offlineMap;
  GeometryOverlay polygonLayer;
  GeometryOverlay lineLayer;
  GeometryOverlay pointLayer;
  GeometryOverlay drawLayer;
  GeometryOverlay editLayer;
  GeometryOverlay editNodeLayer;
  LocationManager locationManager;
  PowerManager.WakeLock wakeLock;
  MapViewBase mapView;
  private Button zoomInButton;
  private Button zoomOutButton;
  private LinearLayout mapContainer;
  private View.OnClickListener clickListener;
  private FrameLayout mapFrame;
  private Button locationButton;
  Button gpsTakeButton;
  private Button undoButton;
  private Button okButton;
  private Button taskButton;
  private Button selectButton;
  Button mapTypeButton;
  Button mapTypeNormalButton;
  Button mapTypeSatelliteButton;
  LinearLayout selectLayout;
  LinearLayout drawLayout;
  LinearLayout mapTypeLayout;
  private final int modeSelect = 0;
  private final int modeDraw = 1;
  /**
   * Compared with AppConfig.projectionType in initMap. Its start value matters only once a map
   * view exists, since a null mapView forces a build anyway.
   */
  private int mapType = OverlayType.POINT;
  String logTag = "MainMapActivity";
  /**
   * These listeners are made with the fragment instance and keep it as their owner. The receiver
   * is registered in onAttach and unregistered in onDetach.
   */
  private BroadcastReceiver receiver = new LocationReceiver(this);
  private View.OnLongClickListener gpsTakeLongClickListener = new GpsTakeLongClickListener(this);
  private final GpsStatus.Listener gpsListener = new GpsStatusListener(this);
  LocationListener locationListener = new LocationUpdateListener(this);
  private View.OnClickListener selectClickListener = new SelectDeleteClickListener(this);
  private DrawCallback drawListener = new DrawListener(this);
  private CoordinateListener mapEventListener = new MapTouchListener(this);
  boolean initialized = false;
  
  /**
   * Shared message target: LocationReceiver posts codes 2, 3 and 4 to it, and each new
   * DrawController is given it.
   */
  Handler handler = new MapHandler(this);
  
  /**
   * Rebuilds only when there is no map view yet or the projection type has changed since the last
   * build. Otherwise a resume keeps the existing view and its overlays.
   */
  private void initMap()
  {
    if ((mapView == null) || (mapType != AppConfig.projectionType))
    {
      mapType = AppConfig.projectionType;
      // The old view is taken out of the container and destroyed before a new one is made, so this
      // method never leaves two maps in the container.
      if (mapView != null)
      {
        mapContainer.removeView(mapView);
        mapView.destroy();
        mapView = null;
      }
      if (AppConfig.projectionType == OverlayType.POINT)
      {
        try
        {
          // Any exception from SDK setup is dropped, so the view is still created.
          SDKInitializer.initialize(ModelApplication.getInstance().getApplicationContext());
        }
        catch (Exception e) {}
        mapView = new BaiduMapView(hostContext, null);
        Coordinate coordinate = new Coordinate();
        coordinate.x = 108.95D;
        coordinate.y = 39.2D;
        // The initial centre (x 108.95, y 39.2) and zoom 5 are set before the touch listener and
        // the offline import.
        mapView.setCenter(coordinate);
        mapView.setZoom(5);
        mapView.setListener(mapEventListener);
        importOfflineData(mapView);
      }
      else
      {
        int projectionType = AppConfig.projectionType;
        int lineType = OverlayType.LINE;
      }
      // Each rebuild gets a fresh controller and fresh overlays, and saveLayers in the following
      // onResume hands their lists to the dao.
      mapHelper = new DrawController(drawListener, handler);
      // Each overlay gets a name and an index. The point, line and polygon layers get shapes 0, 1
      // and 2, the same codes that onResume passes as types to showHeld.
      polygonLayer = new GeometryOverlay("user_polygon", 0);
      polygonLayer.setShape(2);
      polygonLayer.setColor(-1426063616);
      
      lineLayer = new GeometryOverlay("user_line", 1);
      lineLayer.setShape(1);
      pointLayer = new GeometryOverlay("user_point", 2);
      pointLayer.setShape(0);
      pointLayer.setColor(-1442775296);
      drawLayer = new GeometryOverlay("draw_layer", 3);
      drawLayer.setColor(-1426128641);
      editLayer = new GeometryOverlay("edit_layer", 4);
      editLayer.setColor(-65536);
      editNodeLayer = new GeometryOverlay("edit_node_layer", 5);
      editNodeLayer.setColor(-16777216);
      
      mapView.getMyLayerManager().getOverlays().add(drawLayer);
      mapView.getMyLayerManager().getOverlays().add(polygonLayer);
      mapView.getMyLayerManager().getOverlays().add(lineLayer);
      mapView.getMyLayerManager().getOverlays().add(pointLayer);
      mapView.getMyLayerManager().getOverlays().add(editLayer);
      mapView.getMyLayerManager().getOverlays().add(editNodeLayer);
      
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      // The base map type from AppConfig is applied before the view is added full size to the
      // container.
      mapView.setMapType(AppConfig.baseMapType);
      
      mapContainer.addView(mapView, params);
    }
  }
  
  /**
   * Makes the three data folders under AppConfig.communityDir, named by string resources. mkdirs
   * also creates missing parents, and its result is not checked.
   */
  private void createDataDirs()
  {
    File dir = new File(AppConfig.communityDir + "/" + getResources().getString(R.string.slqspc));
    if (!dir.exists()) {
      dir.mkdirs();
    }
    dir = new File(AppConfig.communityDir + "/" + getResources().getString(R.string.flqspc));
    if (!dir.exists()) {
      dir.mkdirs();
    }
    dir = new File(AppConfig.communityDir + "/" + getResources().getString(R.string.drqspc));
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }
  
  /**
   * Passes the data lists of the polygon, line and point overlays to the dao in that order. It
   * runs after initMap in onResume, so the lists are those of the current overlays, and it needs
   * bindViews to have made layerStore.
   */
  final void saveLayers()
  {
    layerStore.loadPolygons((List)polygonLayer.getData());
    layerStore.loadLines((List)lineLayer.getData());
    layerStore.loadPoints((List)pointLayer.getData());
  }
  
  /**
   * Needs bindViews to run first, because every button used here is looked up there. The map
   * controls share one MapControlClickListener, the edit-panel buttons share selectClickListener,
   * and the GPS button also gets a long-click listener.
   */
  public void bindClickListeners()
  {
    clickListener = new MapControlClickListener(this);
    zoomInButton.setOnClickListener(clickListener);
    zoomOutButton.setOnClickListener(clickListener);
    gpsTakeButton.setOnClickListener(clickListener);
    undoButton.setOnClickListener(clickListener);
    okButton.setOnClickListener(clickListener);
    taskButton.setOnClickListener(clickListener);
    selectButton.setOnClickListener(clickListener);
    locationButton.setOnClickListener(clickListener);
    nodeAddButton.setOnClickListener(selectClickListener);
    nodeDeleteButton.setOnClickListener(selectClickListener);
    nodeMoveButton.setOnClickListener(selectClickListener);
    propertyButton.setOnClickListener(selectClickListener);
    selectDeleteButton.setOnClickListener(selectClickListener);
    gpsTakeButton.setOnLongClickListener(gpsTakeLongClickListener);
    mapTypeButton.setOnClickListener(clickListener);
    mapTypeNormalButton.setOnClickListener(clickListener);
    mapTypeSatelliteButton.setOnClickListener(clickListener);
  }
  
  /**
   * Looks up every control in the inflated layout and sets initial string tags on the GPS and
   * map-type buttons. It then creates the dao, replaces the title container's content with a new
   * ChatFragment and finally loads AppConfig, which initMap reads in the later onResume.
   */
  public void bindViews(View view)
  {
    mapFrame = ((FrameLayout)view.findViewById(R.id.map_main_fl));
    mapContainer = ((LinearLayout)view.findViewById(R.id.map_main_lin_map));
    zoomInButton = ((Button)view.findViewById(R.id.map_main_zoomin));
    zoomOutButton = ((Button)view.findViewById(R.id.map_main_zoomout));
    locationButton = ((Button)view.findViewById(R.id.map_main_location));
    gpsTakeButton = ((Button)view.findViewById(R.id.map_main_gpstake));
    gpsTakeButton.setTag("0");
    undoButton = ((Button)view.findViewById(R.id.map_main_ando));
    okButton = ((Button)view.findViewById(R.id.map_main_ok));
    taskButton = ((Button)view.findViewById(R.id.map_main_task));
    selectButton = ((Button)view.findViewById(R.id.map_main_select));
    layerStore = new GeometryDao(hostContext);
    
    selectLayout = ((LinearLayout)view.findViewById(R.id.map_main_select_lin));
    drawLayout = ((LinearLayout)view.findViewById(R.id.map_main_draw_lin));
    
    nodeAddButton = ((Button)view.findViewById(R.id.map_main_select_nodeadd));
    nodeDeleteButton = ((Button)view.findViewById(R.id.map_main_select_nodedelete));
    nodeMoveButton = ((Button)view.findViewById(R.id.map_main_select_nodemove));
    propertyButton = ((Button)view.findViewById(R.id.map_main_select_property));
    selectDeleteButton = ((Button)view.findViewById(R.id.map_main_select_delete));
    
    mapTypeButton = ((Button)view.findViewById(R.id.map_main_mapType));
    mapTypeNormalButton = ((Button)view.findViewById(R.id.map_main_mapType_normal));
    mapTypeNormalButton.setTag("1");
    mapTypeSatelliteButton = ((Button)view.findViewById(R.id.map_main_mapType_satellite));
    mapTypeSatelliteButton.setTag("0");
    mapTypeLayout = ((LinearLayout)view.findViewById(R.id.map_main_mapType_lin));
    
    titleContainer = ((LinearLayout)view.findViewById(R.id.map_main_title_container));
    titleContainer.removeAllViews();
    
    titleFragment = new ChatFragment();
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.add(R.id.map_main_title_container, titleFragment);
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    // commit schedules the transaction, so the chat fragment is attached after this method
    // returns.
    transaction.commit();
    
    AppConfig.load(hostContext);
  }
  
  protected void hideEditPanels()
  {
    drawLayout.setVisibility(View.GONE);
    selectLayout.setVisibility(View.GONE);
  }
  
  public void importOfflineData(View view)
  {
    offlineMap = new MKOfflineMap();
    offlineMap.init(new OfflineMapListener(this));
    // A non-zero count shows a toast. For example, a count of 3 gives a message saying 3 offline
    // packages were imported and can be seen in download management.
    int count = offlineMap.importOfflineData();
    if (count != 0)
    {
      String msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", new Object[] { Integer.valueOf(count) });
      Toast.makeText(hostContext, msg, Toast.LENGTH_SHORT).show();
    }
  }
  
  /** Shows the layer's feature with this id (one Frm_data's 显示数据 handed over) as selected, and centres on it. */
  private void showHeld(GeometryOverlay layer, int id, int type)
  {
    // Every geometry whose user data id matches is handled, not just the first, so with duplicates
    // the last one decides the centre. The id -1 from onResume matches nothing unless a feature
    // has that id, and each geometry's user data must be a GeometryUserData.
    for (Geometry g : (List<Geometry>)layer.getData()) {
      if (((GeometryUserData)g.getUserData()).getId() == id)
      {
        drawListener.onDrawFinished(g, type);
        mapView.setCenter(g.getCentroid().getCoordinate());
      }
    }
  }
  
  protected void showSelectPanel()
  {
    drawLayout.setVisibility(View.GONE);
    selectLayout.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    // The wake lock is only created here. onResume acquires it and onPause releases it, so each
    // acquire is paired with one release.
    hostContext = activity;
    PowerManager pm = (PowerManager)hostContext.getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    friendList = new ArrayList();
    locationManager = (LocationManager)hostContext.getSystemService(Context.LOCATION_SERVICE);
    // GPS updates are requested every 1000 ms with no minimum distance. Any exception, such as a
    // missing provider or permission, is dropped, so attaching goes on.
    try
    {
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, locationListener);
      locationManager.addGpsStatusListener(gpsListener);
    }
    catch (Exception e) {}
    
    // These two actions are the ones LocationReceiver tells apart.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("req_location_ret");
    intentFilter.addAction("friend_location_center");
    hostContext.registerReceiver(receiver, intentFilter);
    super.onAttach(activity);
  }
  
  @Override
  public void onDetach()
  {
    // Undoes the receiver registration and GPS listeners set up in onAttach.
    hostContext.unregisterReceiver(receiver);
    try
    {
      locationManager.removeUpdates(locationListener);
      locationManager.removeGpsStatusListener(gpsListener);
    }
    catch (Exception e) {}
    super.onDetach();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
  {
    // Inflated without a parent; the fragment manager adds the returned view to its container.
    View view = inflater.inflate(R.layout.map_main, null);
    bindViews(view);
    bindClickListeners();
    
    return view;
  }
  
  @Override
  public void onPause()
  {
    wakeLock.release();
    if (mapHelper != null) {
      mapHelper.pause();
    }
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    // Order matters here. The controller is resumed only if an earlier initMap made one, initMap
    // then builds the map if needed, and every step after it uses the overlays that initMap
    // creates.
    super.onResume();
    
    wakeLock.acquire();
    if (mapHelper != null) {
      mapHelper.resume();
    }
    initMap();
    if ((drawLayer != null) && (drawLayer.getData() != null))
    {
      // The draw overlay and draw panel are cleared only when the static DrawController point list
      // exists and is empty; a non-empty list keeps the unfinished drawing.
      if ((DrawController.points != null) && (DrawController.points.size() == 0)) {
        ((List)drawLayer.getData()).clear();
        drawLayout.setVisibility(View.GONE);
      }
    }
    if ((editLayer != null) && (editLayer.getData() != null)) {
      ((List)editLayer.getData()).clear();
    }
    createDataDirs();
    saveLayers();
    // A filled holder hands over the id of its first record, and a null one gives -1. Types 0, 1
    // and 2 match the point, line and polygon layer shapes.
    showHeld(pointLayer, PointHolder.points == null ? -1 : ((PointRecord)PointHolder.points.get(0)).id, 0);
    showHeld(lineLayer, LineHolder.lines == null ? -1 : ((LineRecord)LineHolder.lines.get(0)).id, 1);
    showHeld(polygonLayer, PolygonHolder.polygons == null ? -1 : ((AreaRecord)PolygonHolder.polygons.get(0)).id, 2);
    // The holders are emptied after use, so a handed-over feature is shown on one resume only.
    PointHolder.setPoints(null);
    LineHolder.setLines(null);
    PolygonHolder.setPolygons(null);
    mapView.redraw();
  }
  
  @Override
  public void onDestroy()
  {
    // The map view may be null if the fragment is destroyed before any resume.
    if (mapView != null) {
      mapView.destroy();
    }
    super.onDestroy();
  }
}
