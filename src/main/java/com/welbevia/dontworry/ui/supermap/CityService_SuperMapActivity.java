/*
 * Shows a remote GIS map for a scenic place or an exhibition and lets the user browse its points
 * of interest as map markers paired with pages in a horizontal pager. onCreate builds the views,
 * then loadMap asks the server for map records; the response handlers call setupMap and, when a
 * usable map URL exists, loadPois, whose handler calls addPoint and addPagerItem for each POI.
 * Four maps link each marker, POI and pager position in both directions, so a marker tap scrolls
 * the pager and a page change in PoiPageChangeListener restyles the marker. A long press sends a
 * spatial query at the pressed spot and shows the returned shop name in a result panel.
 */
package com.welbevia.dontworry.ui.supermap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.MapV2;
import com.welbevia.pg.lib.base.POI;
import com.welbevia.pg.lib.base.POIListByTypeRequest;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.bean.O2OShop;
import com.welbevia.pg.lib.base.request.ExhibitionFloorReq;
import com.welbevia.dontworry.ui.activity.CityService_ChainStoreDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionFloorDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.ui.activity.CityService_ShopDetailActivity;
import com.torrerio.data.Dataset;
import com.torrerio.data.Datasource;
import com.torrerio.data.DatasourceConnectionInfo;
import com.torrerio.data.EngineType;
import com.torrerio.data.GeoPoint;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.SpatialQueryMode;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.Action;
import com.torrerio.mapping.MapControl;
import com.torrerio.mapping.MapView;
import com.torrerio.mapping.dyn.DynamicElement;
import com.torrerio.mapping.dyn.DynamicPoint;
import com.torrerio.mapping.dyn.DynamicStyle;
import com.torrerio.mapping.dyn.DynamicView;
import com.torrerio.services.QueryMode;
import com.torrerio.services.QueryOption;
import com.torrerio.services.QueryService;
import com.torrerio.services.ServiceQueryParameter;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_SuperMapActivity extends Activity implements
		GestureDetector.OnGestureListener {

	protected MapView mapView;
	MapControl mapControl;
	/**
	 * Normal and highlighted marker images, decoded once in initViews and shared by every marker
	 * style.
	 */
	Bitmap pinBitmap, selectedPinBitmap;
	/**
	 * Map record chosen by a response handler; it stays null when no usable map was returned,
	 * which also makes long presses do nothing.
	 */
	MapV2 currentMap;
	TextView shopNameText;
	LinearLayout infoLayout;
	private GestureDetector gestureDetector;
	RelativeLayout queryResultLayout;

	private Workspace workspace;
	private DatasourceConnectionInfo connectionInfo;

	private Datasource datasource;

	/**
	 * Overlay holding the POI markers; it is created in setupMap, so addPoint must not run before
	 * setupMap.
	 */
	private DynamicView dynamicView = null;

	/**
	 * Shop id from the last long-press query, or -1 when there is none; the result panel opens a
	 * detail page only when it is not -1.
	 */
	int queryShopId = -1;
	ViewPager viewPager;
	List<View> pageViews;
	PoiPagerAdapter pagerAdapter;
	ImageView backButton;
	public static String superMapDir = Environment
			.getExternalStorageDirectory() + "/SuperMap/";
	private ArrayList<Integer> pointIds;
	DynamicPoint selectedPoint = null;
	/**
	 * Marker and POI lookups in both directions, filled together in addPoint.
	 */
	HashMap<POI, DynamicPoint> poiToPoint = new HashMap<POI, DynamicPoint>();
	HashMap<DynamicPoint, POI> pointToPoi = new HashMap<DynamicPoint, POI>();
	/**
	 * POI to pager position and back, filled in addPagerItem; the position is the POI's index in
	 * the server list, which matches its page because pages are appended in the same order.
	 */
	HashMap<POI, Integer> poiToIndex = new HashMap<POI, Integer>();
	HashMap<Integer, POI> indexToPoi = new HashMap<Integer, POI>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_scenic_supermap);
		initViews();
		loadMap();
	}

	private void loadMap() {
		// A missing extra gives -1. A type of 0 loads the map list for a scenic place; any other
		// value, including a missing type, loads exhibition floors.
		int id = getIntent().getIntExtra("id", -1);
		int type = getIntent().getIntExtra("type", -1);
		if (type == 0) {
			Scenic place = new Scenic();
			place.setId(id);
			RemoteRequest.getMapListByPlace(place, new MapListResponseHandler(
					this));
		} else {
			ExhibitionFloorReq req = new ExhibitionFloorReq();
			req.setExhibitionId(id);
			RemoteRequest.getExhibitionFloors(req,
					new ExhibitionFloorResponseHandler(this));
		}
	}

	/**
	 * Requests the POIs of one map; PoiListResponseHandler then builds markers and pages. The
	 * handlers call this only after setupMap, so the marker overlay already exists.
	 */
	void loadPois(int mapId) {
		POIListByTypeRequest requst = new POIListByTypeRequest();
		requst.setMapId(mapId);
		RemoteRequest.getPOIListByType(requst, new PoiListResponseHandler(this));
	}

	/**
	 * Places a marker with the normal pin at the POI's longitude and latitude and registers it in
	 * both marker maps before its click listener can fire.
	 */
	void addPoint(POI poi) {
		final DynamicPoint point = new DynamicPoint();
		point.addPoint(new Point2D(poi.getLon(), poi.getLat()));
		DynamicStyle style = new DynamicStyle();
		style.setBackground(pinBitmap);
		point.setStyle(style);
		pointToPoi.put(point, poi);
		poiToPoint.put(poi, point);
		point.setOnClickListenner(new DynamicElement.OnClickListener() {

			@Override
			public void onClick(DynamicElement ele) {
				if (viewPager.getVisibility() == View.INVISIBLE) {
					viewPager.setVisibility(View.VISIBLE);
				}

				// A tap reveals the pager and jumps to the POI's page; selecting a different page
				// makes PoiPageChangeListener highlight this marker.
				POI poi = pointToPoi.get(point);
				if (poi != null) {
					viewPager.setVisibility(View.VISIBLE);
					viewPager.setCurrentItem(poiToIndex.get(pointToPoi
							.get(point)));
				}
			}
		});
		pointIds.add(point.getID());
		dynamicView.addElement(point);
	}

	/**
	 * Inflates one pager page that shows only the POI's name, hiding the go area and the map item
	 * view. The pointId argument is the POI's list index, recorded as this page's position.
	 */
	final void addPagerItem(final POI poi, int pointId) {
		View view = getLayoutInflater().inflate(
				R.layout.city_service_map_pageritem, null);
		TextView nameText = (TextView) view.findViewById(R.id.map_item_name);
		LinearLayout goLayout = (LinearLayout) view
				.findViewById(R.id.map_item_go_layout);
		nameText.setText(poi.getPoiName());
		goLayout.setVisibility(View.GONE);
		view.findViewById(R.id.map_item_view).setVisibility(View.GONE);
		LinearLayout infoLayout = (LinearLayout) view
				.findViewById(R.id.map_item_info_layout);
		// Opens the detail page matching the POI's shop type
		infoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every branch passes the POI's child id as "id"; the scenic branch also sets
				// isyuyin to true, and shop types other than these five do nothing.
				if (poi.getO2oShopType() == O2OShop.O2OShopType.SHOP) {
					Intent intent = new Intent(CityService_SuperMapActivity.this, CityService_ShopDetailActivity.class);
					intent.putExtra("id", poi.getChildId());
					CityService_SuperMapActivity.this.startActivity(intent);
				} else if (poi.getO2oShopType() == O2OShop.O2OShopType.TOUR) {
					Intent intent =new Intent(CityService_SuperMapActivity.this, CityService_ScenicDetailsActivity.class);
					intent.putExtra("id", poi.getChildId());
					intent.putExtra("isyuyin", true);
					CityService_SuperMapActivity.this.startActivity(intent);
				}else if (poi.getO2oShopType() == O2OShop.O2OShopType.CHAIN_STORE) {
					Intent intent =new Intent(CityService_SuperMapActivity.this, CityService_ChainStoreDetailActivity.class);
					intent.putExtra("id", poi.getChildId());
					CityService_SuperMapActivity.this.startActivity(intent);
				}else if (poi.getO2oShopType() == O2OShop.O2OShopType.EXHI_FLOOR) {
					Intent intent =new Intent(CityService_SuperMapActivity.this, CityService_ExhibitionFloorDetailActivity.class);
					intent.putExtra("id", poi.getChildId());
					CityService_SuperMapActivity.this.startActivity(intent);
				}else if (poi.getO2oShopType() == O2OShop.O2OShopType.EXHIBITION) {
					Intent intent =new Intent(CityService_SuperMapActivity.this, CityService_ExhibitionDetailActivity.class);
					intent.putExtra("id", poi.getChildId());
					CityService_SuperMapActivity.this.startActivity(intent);
				}
				
			}
		});
		// The page must be appended in the same order as the indexes recorded below, so page
		// positions and POI indexes agree.
		pageViews.add(view);

		poiToIndex.put(poi, pointId);
		indexToPoi.put(pointId, poi);
	}

	/**
	 * Connects the map control to a REST datasource at the map's URL and adds its first dataset as
	 * a visible layer. It is also called with null when no map is available, which still creates
	 * the workspace and marker overlay so later calls and onDestroy find them.
	 */
	void setupMap(MapV2 map) {
		mapControl = mapView.getMapControl();
		gestureDetector = new GestureDetector(this, this);
		// Routes map gestures to this activity's OnGestureListener methods, which is how
		// onLongPress receives presses.
		mapControl.setGestureDetector(gestureDetector);
		workspace = new Workspace();
		mapControl.getMap().setWorkspace(workspace);
		mapControl.setAction(Action.SELECT);
		connectionInfo = new DatasourceConnectionInfo();
		if (map != null) {
			connectionInfo.setServer(map.getGisMapUrl());
		}
		connectionInfo.setEngineType(EngineType.Rest);
		connectionInfo.setAlias("iserver_rest");
		datasource = workspace.getDatasources().open(connectionInfo);
		// If opening fails, no layer is added and the map stays empty.
		if (datasource != null) {
			Dataset dataset = datasource.getDatasets().get(0);
			mapControl.getMap().getLayers().add(dataset, true);
		}

		// A zero scale is skipped; otherwise the reciprocal of the stored value is applied.
		if (map != null && map.getScale() != 0) {
			float scaleMatch = 1 / map.getScale();
			mapControl.getMap().setScale(scaleMatch);
		}
		mapControl.getMap().viewEntire();

		// The stored center is applied after viewEntire so it is the last view change; a center
		// with either coordinate equal to 0 is ignored.
		if (map != null && map.getCenterPointX() != 0 && map.getCenterPointY() != 0) {
			Point2D point = new Point2D(map.getCenterPointX(),
					map.getCenterPointY());
			mapControl.getMap().setCenter(point);
		}

		// The marker overlay is created last, on top of the configured map.
		dynamicView = new DynamicView(this, mapControl.getMap());
		mapView.addDynamicView(dynamicView);
		mapControl.getMap().refresh();
	}

	private void initViews() {
		// On API 19 and later the status bar is translucent, so the content is padded down by the
		// status bar's height to stay below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		pointIds = new ArrayList<Integer>();
		pinBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.poi_guide);
		selectedPinBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.poi_guide_clicked);
		backButton = (ImageView) findViewById(R.id.supermap_title_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mapView = (MapView) findViewById(R.id.supermap_mapview);
		shopNameText = (TextView) findViewById(R.id.smap_shopname);
		queryResultLayout = (RelativeLayout) findViewById(R.id.smap_infolayout);
		infoLayout = (LinearLayout) findViewById(R.id.map_item_info_layout);
		// Result panel clicks open scenic details for the shop found by the last long press.
		infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (queryShopId != -1) {
					Intent intent = new Intent(
							CityService_SuperMapActivity.this,
							CityService_ScenicDetailsActivity.class);
					intent.putExtra("id", queryShopId);
					startActivity(intent);
				}
			}
		});
		pageViews = new ArrayList<View>();
		viewPager = ((ViewPager) findViewById(R.id.smap_viewpager));
		// Keeps up to three pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		// Raised so the pager draws above the map view.
		viewPager.bringToFront();
		viewPager.setPageMargin(20);
		viewPager.setOnPageChangeListener(new PoiPageChangeListener(this));

		pagerAdapter = new PoiPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// A query needs the service address plus the layer, service and map names; if any is
		// missing, a long press does nothing.
		if (currentMap == null || currentMap.getServiceAddress() == null
				|| currentMap.getQueryLayerName() == null
				|| currentMap.getServiceName() == null
				|| currentMap.getSuperMapName() == null)
			return;
		QueryService queryService = new QueryService(
				currentMap.getServiceAddress());
		final ProgressDialog dialog = new ProgressDialog(this);
		ServiceQueryParameter queryParam = new ServiceQueryParameter();
		queryParam.setSpatialQueryMode(SpatialQueryMode.INTERSECT);
		queryParam.setQueryMapName(currentMap.getSuperMapName());
		queryParam.setQueryServiceName(currentMap.getServiceName());
		queryParam.setQueryLayerName(currentMap.getQueryLayerName());
		// Only features with a positive SMID are returned, at most 2000 records starting from the
		// first, with both attributes and geometry.
		queryParam.setAttributeFilter("SMID>0");
		queryParam.setExpectRecordCount(2000);
		queryParam.setQueryRecordStart(0);
		queryParam.setQueryOption(QueryOption.ATTRIBUTEANDGEOMETRY);
		// Query the feature under the pressed screen position
		Point point = new Point((int) e.getX(), (int) e.getY());
		// Screen pixels are converted to map coordinates before they are wrapped as the query
		// geometry.
		Point2D point2 = mapView.getMapControl().getMap().pixelToMap(point);
		GeoPoint geoPoint = new GeoPoint(point2);
		Log.d("---", " point " + geoPoint.getX() + "===" + geoPoint.getY());
		queryParam.setQueryGeomety(geoPoint);
		// The callback dismisses this dialog and fills the result panel and queryShopId.
		queryService.setResponseCallback(new QueryResponseCallback(this, dialog));

		dialog.setMessage("查询中...");
		dialog.show();
		queryService.query(queryParam, QueryMode.SpatialQuery);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Teardown clears the marker overlay first, then closes and disposes the map before its
		// control, and the workspace last.
		mapView.removeDynamicView(dynamicView);
		if (dynamicView != null) {
			dynamicView.clear();
			dynamicView.refresh();
		}
		if (mapControl != null) {
			mapControl.getMap().close();
			mapControl.getMap().dispose();
			mapControl.dispose();
		}
		if (workspace != null) {
			workspace.close();
			workspace.dispose();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
