/*
 * Shows the current city's places on a map. onCreate builds the views, centres the map on a stored
 * position when one exists, and sets up a location client and an orientation helper without
 * starting them. It then requests page 1 of the city's place list. addMarker and addPageItem
 * register each place in paired lookup maps, so a marker or a pager position can be resolved to
 * its place and back. The location button toggles startLocating and stopLocating, which keep the
 * locating flag, the location client, the orientation helper and the map's my-location layer in
 * step.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.OrgListRequest;
import com.welbevia.pg.lib.base.Scenic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welbevia.cityservice.R;

@SuppressWarnings("deprecation")
public class CityService_MapActivity extends Activity implements
		OnClickListener, OnMapClickListener 

{

	MapView mapView;
	BaiduMap baiduMap;
	private LocationClient locationClient;
	List<Scenic> scenics = new ArrayList<Scenic>();
	public MapLocationListener locationListener;
	ShakeSensorListener2 orientationHelper;
	ImageView locationButton;
	ImageView titleBackButton;
	ImageView titleMenuButton;
	TextView titleText;
	/**
	 * Starts in NORMAL mode; nothing in this class changes it.
	 */
	MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
	/**
	 * Set true by every startLocating call; volatile, so a write from one thread is seen by the
	 * others.
	 */
	volatile boolean locationRequested = true;

	/**
	 * True only between startLocating and stopLocating; onClick and onDestroy branch on it, so the
	 * two methods must be the only code that sets it.
	 */
	private boolean locating = false;

	/* markers */
	HashMap<Scenic, Marker> scenicMarkers = new HashMap<Scenic, Marker>();
	/**
	 * Reverse of scenicMarkers, so a clicked marker can be resolved to its place; addMarker fills
	 * both maps together.
	 */
	HashMap<Marker, Scenic> markerScenics = new HashMap<Marker, Scenic>();
	/**
	 * Filled with positionScenics in addPageItem; position is the index the caller gives, which
	 * should match the page's index in pageViews.
	 */
	HashMap<Scenic, Integer> scenicPositions = new HashMap<Scenic, Integer>();
	HashMap<Integer, Scenic> positionScenics = new HashMap<Integer, Scenic>();

	/**
	 * Default marker icon used by addMarker; markerIconClicked is the alternative for a selected
	 * marker.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.poi_guide);

	BitmapDescriptor markerIconClicked = BitmapDescriptorFactory
			.fromResource(R.drawable.poi_guide_clicked);

	/* viewpager */
	ViewPager viewPager;
	List<View> pageViews;
	LayoutInflater inflater;
	int currentPage;
	LinearLayout titleLayout;
	float mapZoom;
	double curLatitude;
	double curLongitude;
	Marker selectedMarker;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_map_activity);

		initViews();

		// The stored position seeds myLatLng, the start point for navigation; when it is absent,
		// myLatLng stays null until set elsewhere.
		if (ApplicationContext.m().j() != null) {
			myLatLng = new LatLng(ApplicationContext.m().j().getLatitude(),
					ApplicationContext.m().j().getLongitude());
		}

		// The location client is only configured here; it runs after the user taps the location
		// button.
		initLocation();
		initOrientation();
		// Runs last, so the response listener can use a map, pager and inflater that are already
		// set up.
		loadScenics();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			// With a translucent status bar the content would slide under it, so it is pushed down
			// by the bar's height.
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		titleText = (TextView) findViewById(R.id.map_title_text);
		titleText.setText(ApplicationContext.m().h());

		inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.map_viewpager);
		// Keeps up to three pages on each side alive, so swiping does not re-inflate them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setPageMargin(20);
		viewPager.setOnPageChangeListener(new ScenicPageChangeListener(this));

		titleLayout = (LinearLayout) findViewById(R.id.map_title_layout);
		locationButton = (ImageView) findViewById(R.id.map_location);
		locationButton.setOnClickListener(this);
		titleBackButton = (ImageView) findViewById(R.id.map_title_back);
		titleMenuButton = (ImageView) findViewById(R.id.map_title_menu);
		titleBackButton.setOnClickListener(this);
		titleMenuButton.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.baidu_map);
		mapView.showZoomControls(false);
		// Removes the map view's child at index 1 among its built-in overlay views.
		mapView.removeViewAt(1);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
		baiduMap.setOnMapClickListener(this);

		// Same stored position as in onCreate; moving the camera here centres the first frame on
		// it.
		if (ApplicationContext.m().j() != null) {
			LatLng l = new LatLng(ApplicationContext.m().j().getLatitude(),
					ApplicationContext.m().j().getLongitude());
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(l));
		}
	}

	private void initLocation() {
		locationListener = new MapLocationListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		// Asks for high-accuracy fixes in bd09ll coordinates, repeated every 1000 ms, with
		// address, description and nearby-POI data.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		locationClient.setLocOption(option);
	}

	private void initOrientation() {

		// The orientation helper is created stopped; startLocating and stopLocating turn its
		// sensor listening on and off.
		orientationHelper = new ShakeSensorListener2(this);
		orientationHelper.setShakeListener(new MapOrientationListener(this));

	}

	private void loadScenics() {
		OrgListRequest request = new OrgListRequest();
		request.setCityID(ApplicationContext.m().getCityId());
		request.setPage(1);
		RemoteRequest.getOrgListByCity(request, new MapRemoteResponseListener(
				this));
	}

	final void addPageItem(final Scenic s, int position) {
		// One page per place. The go button picks a navigation app by checking installed packages
		// in order and falls back to startNavi, whose catch block tells the user when navigation
		// cannot open.
		View view = inflater.inflate(R.layout.city_service_map_pageritem, null);
		((TextView) view.findViewById(R.id.map_item_name)).setText(s
				.getScenicName());
		((LinearLayout) view.findViewById(R.id.map_item_go_layout))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isAppInstalled("com.baidu.BaiduMap")) {
							LatLng l = new LatLng(s.getLat(), s.getLon());
							startNavi(myLatLng, l, "起点", s.getScenicName(),
									CityService_MapActivity.this);
						} else if (isAppInstalled("com.autonavi.minimap")) {
							openAmapNavi(CityService_MapActivity.this, "城市服务",
									s.getScenicName(), s.getLat() + "",
									s.getLon() + "", "1", "2");
						} else {
							LatLng l = new LatLng(s.getLat(), s.getLon());
							startNavi(myLatLng, l, "起点", s.getScenicName(),
									CityService_MapActivity.this);
						}
					}
				});
		pageViews.add(view);
		scenicPositions.put(s, position);
		positionScenics.put(position, s);
	}



	void addMarker(Scenic scenic) {
		// Places that are null, or have a latitude or longitude of exactly 0, get no marker and do
		// not appear in either marker map.
		if (scenic == null || scenic.getLat() == 0 || scenic.getLon() == 0) {
			return;
		}

		LatLng ll = new LatLng(scenic.getLat(), scenic.getLon());
		OverlayOptions oo = new MarkerOptions().position(ll)
				.icon(markerIcon).draggable(true);

		Marker marker = (Marker) baiduMap.addOverlay(oo);
		markerScenics.put(marker, scenic);
		scenicMarkers.put(scenic, marker);
	}

	LatLng myLatLng;
	@Override
	protected void onDestroy() {
		// Stops the client and sensor only if they are running, before the map view is destroyed.
		if (locating) {
			stopLocating();
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_title_back:
			finish();
			break;
		case R.id.map_title_menu:
			showPopupMenu();
			break;
		case R.id.map_location:
			// The icon shows the new state: map_location_ok while locating, map_location after
			// stopping.
			if (locating) {
				locationButton.setImageResource(R.drawable.map_location);
				stopLocating();
			} else {
				locationButton.setImageResource(R.drawable.map_location_ok);
				startLocating();
			}
			break;
		}

	}

	private void showPopupMenu() {
		View popupView = ((LayoutInflater) getSystemService("layout_inflater"))
				.inflate(R.layout.city_service_map_popwindow, null);
		// The width uses integer division. For a 1080 px wide decor view, 1080 / 100 = 10 and 10 *
		// 19 = 190 px, not 205. The height is the area below the title bar and status bar.
		final PopupWindow popWin = new PopupWindow(popupView,
				(getWindow().getDecorView().getWidth()) / 100 * 19,
				getWindow().getDecorView().getHeight()
						- titleLayout.getHeight()
						- UiUtils.getStatusBarHeight(this));
		popWin.setFocusable(true);
		popWin.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
		popWin.setAnimationStyle(R.style.map_popwindow_anim_style);
		// Anchored to the right edge and offset down by the title height so it sits under the
		// title bar.
		popWin.showAtLocation((View) findViewById(R.id.map_pop_view), Gravity.RIGHT,
				popupView.getWidth(), titleLayout.getHeight());

		popWin.setOnDismissListener(new MapPopupDismissListener(this));

		// Each of the five menu entries only dismisses the popup, which then triggers the dismiss
		// listener.
		popupView.findViewById(R.id.map_pop_qizhi).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popWin.dismiss();
					}
				});
		popupView.findViewById(R.id.map_pop_eye).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popWin.dismiss();
					}
				});
		popupView.findViewById(R.id.map_pop_shop).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popWin.dismiss();
					}
				});
		popupView.findViewById(R.id.map_pop_loc).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popWin.dismiss();
					}

				});
		popupView.findViewById(R.id.map_pop_wc).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popWin.dismiss();
					}
				});
	}

	private void startLocating() {
		// Order: flags first, then the location client and sensor, then the map's my-location
		// layer, mirroring stopLocating.
		locationRequested = true;
		locating = true;
		locationClient.start();
		orientationHelper.startListening();
		baiduMap.setMyLocationEnabled(true);
	}

	private void stopLocating() {
		locating = false;
		locationClient.stop();
		orientationHelper.stopListening();
		baiduMap.setMyLocationEnabled(false);
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping empty map hides the place pager; INVISIBLE keeps its layout space.
		if (viewPager.getVisibility() == View.VISIBLE) {
			viewPager.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves POI taps unhandled by this screen.
		return false;
	}

	/**
	 * Opens turn-by-turn navigation in the external map app from start to end with the given
	 * labels. If that app is missing or too old, the SDK throws, and a dialog offers to finish the
	 * navigation session or cancel.
	 */
	public static void startNavi(LatLng mylatLng, LatLng otherLatLng,
			String mystr, String otherStr, final Context context) {
		// 构建 导航参数
		NaviParaOption naviPara = new NaviParaOption();
		// 起点坐标
		naviPara.startPoint(mylatLng);
		// 起点名称
		naviPara.startName(mystr);
		// 终点坐标
		naviPara.endPoint(otherLatLng);
		// 终点名称
		naviPara.endName(otherStr);

		// 开启
		try {
			BaiduMapNavigation.openBaiduMapNavi(naviPara, context);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("您尚未安装百度地图app或app版本过低");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							BaiduMapNavigation.finish(context);
							dialog.dismiss();
						}
					});

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

	public static boolean isAppInstalled(String uri) {
		// Treats an app as installed when its package's private data directory path exists.
		return new File("/data/data/" + uri).exists();
	}

	public static void openAmapNavi(Context context, String sourceApplication,
			String poiname, String lat, String lon, String dev, String style) {

		StringBuffer stringBuffer = new StringBuffer(
				"androidamap://navi?sourceApplication=")
				.append(sourceApplication);
		if (!TextUtils.isEmpty(poiname)) {
			stringBuffer.append("&poiname=").append(poiname);
		}
		stringBuffer.append("&lat=").append(lat).append("&lon=").append(lon)
				.append("&dev=").append(dev).append("&style=").append(style);
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse(stringBuffer.toString()));
		// Restricting the intent to this package stops other apps that handle the scheme from
		// receiving it.
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);

	}

}
