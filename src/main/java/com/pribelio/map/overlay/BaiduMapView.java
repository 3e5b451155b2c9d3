/*
 * Shows a Baidu map inside a LinearLayout and draws the overlays kept in the inherited
 * LayerManager. Callers add overlays there and call redraw, which clears the map and passes each
 * one to addOverlay. Geometry layers are converted from GPS to map coordinates, while friend
 * markers, setCenter, updateLocation and coordinateToScreen use coordinates as given. Taps reach
 * the listener from setListener through MapClickListener. After destroy the map fields are null,
 * so no other method may be called.
 */
package com.pribelio.map.overlay;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.selnevio.data.GeometryUserData;
import com.selnevio.util.StringUtils;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.base.log.Logger;
import com.pribelio.community.R;
import com.pribelio.community.image2.ImageUtil;
import com.pribelio.community.model.Friend;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapView extends MapViewBase {

	private MapView mapView;
	private BaiduMap baiduMap;
	private MyLocationData locationData;
	private String tag = "BaiduMapView";
	/**
	 * Package-private so MapClickListener reads it on each tap; while it is null, taps are
	 * dropped.
	 */
	CoordinateListener listener;
	
	private OnMapClickListener mapClickListener = new MapClickListener(this);

	public BaiduMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mapView = new MapView(context, attrs);
		baiduMap = mapView.getMap();
		baiduMap.setBuildingsEnabled(false);
		baiduMap.setOnMapClickListener(mapClickListener);
		// Hides the built-in zoom buttons by scanning the map view's direct children.
		int childCount = mapView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mapView.getChildAt(i);
			if (view instanceof ZoomControls) {
				view.setVisibility(View.INVISIBLE);
			}
		}
		addView(mapView);
	}

	/**
	 * Reads x as longitude and y as latitude, since LatLng takes latitude first, and converts the
	 * GPS value into the map's coordinate system.
	 */
	private LatLng toLatLng(Coordinate coordinate) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		converter.coord(new LatLng(coordinate.y, coordinate.x));
		return converter.convert();
	}

	/**
	 * @param screenPoint
	 *            屏幕坐标
	 * @return GIS系统坐标
	 */
	@Override
	public Coordinate screenToCoordinate(Point screenPoint) {
		// The projection gives map coordinates; they become a JTS coordinate with z set to 0 and
		// are then shifted back by correctOffset.
		Projection projection = baiduMap.getProjection();
		LatLng latLng = projection.fromScreenLocation(screenPoint);
		Coordinate coordinate = new Coordinate();
		coordinate.x = latLng.longitude;
		coordinate.y = latLng.latitude;
		coordinate.z = 0;
		// 对坐标进行纠偏
		return correctOffset(coordinate);
	}

	@Override
	public void redraw() {
		// Removes every overlay from the map, so each redraw rebuilds the whole picture from the
		// layer manager.
		baiduMap.clear();
		if (layerManager.getOverlays() != null) {
			List<Overlay> overlays = layerManager.getOverlays();
			for (Overlay overlay : overlays) {
				addOverlay(overlay);
			}
		}
		mapView.refreshDrawableState();
	}

	@Override
	public void setZoom(int zoomLevel) {
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel);
		baiduMap.setMapStatus(update);
	}

	@Override
	public void setCenter(Coordinate point) {
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(
				point.y, point.x));
		baiduMap.setMapStatus(update);
	}

	/**
	 * Category 1 reads the data as a list of JTS geometries and draws each by the overlay's shape;
	 * category 0 reads it as a Friend and draws a card marker; other categories draw nothing.
	 */
	public void addOverlay(Overlay overlay) {
		if (overlay.getCategory() == 1) {
			List<Geometry> geometries = (List<Geometry>) overlay.getData();
			if (geometries != null) {
				for (Geometry geometry : geometries) {
					OverlayOptions overlayOptions = null;
					// Each geometry has its own try, so a geometry that fails is skipped and the
					// rest still draw.
					try {
						Coordinate[] coordinates = geometry.getCoordinates();
						GeometryUserData geometryUserData = (GeometryUserData) geometry
								.getUserData();
						if (overlay.getShape() == OverlayType.POINT) {
							// 点图
							LatLng point = toLatLng(coordinates[0]);
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromResource(R.drawable.loc);
							// A named point also gets a text label at the same spot, besides the
							// dot added below.
							if (geometryUserData != null && 
									StringUtils.isNotEmpty(geometryUserData.getName())) {
								overlayOptions = new TextOptions()
								.bgColor(0xAAFFFF00).fontSize(24)
								.fontColor(geometryUserData.getColor())
								.text(geometryUserData.getName()).rotate(0)
								.position(point);
								baiduMap.addOverlay(overlayOptions);
							}
							// For a GeometryOverlay left black, getColor returns a new random
							// color on each call, so such dots may change color on every redraw.
							overlayOptions = new DotOptions().center(point)
									.radius(10).color(overlay.getColor());
						} else if (overlay.getShape() == OverlayType.LINE) {
							// 线图
							if (coordinates.length > 1) {
								List<LatLng> points = new ArrayList<LatLng>();
								for (int i = 0; i < coordinates.length; i++) {
									LatLng latLng = toLatLng(coordinates[i]);
									points.add(latLng);
								}
								int color = 0xffff0000;
								overlayOptions = new PolylineOptions()
										.points(points).color(color).width(5);
							}
						} else if (overlay.getShape() == OverlayType.POLYGON) {
							// 面图
							if (coordinates.length > 3) {
								List<LatLng> points = new ArrayList<LatLng>();
								for (int i = 0; i < coordinates.length; i++) {
									LatLng latLng = toLatLng(coordinates[i]);
									points.add(latLng);
								}
								overlayOptions = new PolygonOptions()
										.points(points)
										.stroke(new Stroke(2, 0xAA00FF00))
										.fillColor(overlay.getColor());
							}
						}
						baiduMap.addOverlay(overlayOptions);
					} catch (Exception ex) {
					}
				}
			}
			
		} else if (overlay.getCategory() == 0) {
			try {
				MarkerOptions options = new MarkerOptions();
				Friend friend = (Friend) overlay.getData();
				Coordinate coordinate = friend.getCoordinate();
				LatLng point = new LatLng(coordinate.y, coordinate.x);
				// Puts the position 5% in from the card's left edge and 25% down from its top.
				options.anchor(0.05f, 0.25f);
				options.position(point);
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(ImageUtil.createUserCard(friend));
				options.icon(bitmap);
				baiduMap.addOverlay(options);
			} catch (Exception ex) {
				Logger.error(tag, ex.toString());
			}
		}
	}

	@Override
	public void setListener(CoordinateListener listener) {
		this.listener = listener;
	}

	@Override
	public void updateLocation(boolean enable, Coordinate coordinate, float accuracy,
			float direction) {
		if (enable) {
			baiduMap.setMyLocationEnabled(true);
			// Turns on the direction display, keeps the default icon (null) and uses NORMAL mode;
			// the configuration is reapplied on every enabled update.
			MyLocationConfiguration config = new MyLocationConfiguration(
					LocationMode.NORMAL, true, null);
			baiduMap.setMyLocationConfigeration(config);
			LatLng point = new LatLng(coordinate.y, coordinate.x);
			locationData = new MyLocationData.Builder().accuracy(accuracy)
					.direction(direction).latitude(point.latitude)
					.longitude(point.longitude).build();
			baiduMap.setMyLocationData(locationData);
		} else {
			baiduMap.setMyLocationEnabled(false);
		}
	}

	/**
	 * 对坐标进行纠偏：按GPS坐标转换到底图坐标的偏移量反向修正
	 * 
	 * @param c 待纠偏的坐标
	 * @return 纠偏后的坐标
	 */
	@Override
	public Coordinate correctOffset(Coordinate c) {
		// Undoes the GPS-to-map shift: converted minus c is the offset, and 2c minus converted is
		// c minus that offset. For x 116.000 converting to 116.006, the result is 115.994.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		converter.coord(new LatLng(c.y, c.x));
		LatLng latLng = converter.convert();
		Coordinate coordinate = new Coordinate();
		coordinate.x = c.x * 2 - latLng.longitude;
		coordinate.y = c.y * 2 - latLng.latitude;
		coordinate.z = 0;
		return coordinate;
	}

	@Override
	public void zoomIn() {
		MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();
		baiduMap.setMapStatus(update);
	}

	@Override
	public Point coordinateToScreen(Coordinate coordinate) {
		// Neither GPS conversion nor correctOffset is applied, so this is not the exact inverse of
		// screenToCoordinate.
		LatLng latLng = new LatLng(coordinate.y, coordinate.x);
		Projection projection = baiduMap.getProjection();
		return projection.toScreenLocation(latLng);
	}

	@Override
	public void zoomOut() {
		MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();
		baiduMap.setMapStatus(update);
	}

	@Override
	public void destroy() {
		// Detaches the map view and nulls both map references; any later map call on this object
		// would throw.
		this.removeAllViews();
		this.destroyDrawingCache();
		mapView = null;
		baiduMap = null;
	}

	@Override
	public int getOverlaySize() {
		// Counts overlays of every category; if no list exists, an empty one is created, giving 0.
		return layerManager.getOverlays() == null ? 0 : layerManager
				.getOverlays().size();
	}

	@Override
	public void setMapType(int mapType) {
		// Other values leave the map type unchanged.
		if (mapType == MapType.NORMAL) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		} else if (mapType == MapType.SATELLITE) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		}
	}

}
