// Stand-in for the Baidu map SDK's BaiduMap (not available here): keeps the map state, overlays and
// listeners; renders nothing. Taps on its view reach the listeners as on the map: a marker's icon
// (drawn with its bottom centre on the marker's position) goes to the marker listener, the rest of the
// map to the map listener with the tapped coordinates.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final MapView view;
	/** a new map shows Beijing, as the SDK's maps do */
	private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12.0f);
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	/** Without a renderer there is no animation; the status is set at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Projection getProjection() {
		return new Projection(mapStatus, view.getWidth(), view.getHeight());
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
	}

	public MyLocationData getLocationData() {
		return myLocationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	/** a tap at view pixel (x, y): the topmost marker whose icon holds it, else the map */
	void tap(float x, float y) {
		Projection projection = getProjection();
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (!(overlays.get(i) instanceof Marker)) {
				continue;
			}
			Marker marker = (Marker) overlays.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			Drawable icon = view.getResources().getDrawable(marker.getIcon().resourceId);
			int w = icon.getIntrinsicWidth();
			if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - icon.getIntrinsicHeight() && y <= p.y) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
		}
	}

	/** the map view is destroyed: markers and listeners are dropped */
	void release() {
		overlays.clear();
		markerClickListener = null;
		mapClickListener = null;
	}
}
