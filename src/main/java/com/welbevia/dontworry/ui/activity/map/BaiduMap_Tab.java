/*
 * Fragment that shows a Baidu map of scenic spots in the current city, with a pager of place cards
 * and a button that turns live location tracking on and off. The first onCreateView builds the
 * views, sets up the location client and orientation sensor, and requests the city's organisation
 * list. addPageItem and addMarker give a scenic a card and a marker, recorded in two-way maps so a
 * scenic, its marker and its page index can be found from one another. Tracking starts and stops
 * the location client, the sensor and the map's location layer together.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.activity.CityService_MapActivity;
import com.welbevia.dontworry.ui.activity.ShakeSensorListener2;
import com.welbevia.pg.lib.base.OrgListRequest;
import com.welbevia.pg.lib.base.Scenic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welbevia.cityservice.R;

public class BaiduMap_Tab extends Fragment  implements OnClickListener,OnMapClickListener {
	
	
	private View rootView;
    
    LayoutInflater inflater;
    List<View> pageViews;
    ViewPager pager;
    ImageView locationButton;
    
    MapView mapView;
    BaiduMap baiduMap;
    float zoom;
    
    ShakeSensorListener2 orientationHelper;
    
    public BaiduLocationListener locationListener;
    
    private LocationClient locationClient;
    MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    
    double latitude;
    double longitude;
    LatLng myLatLng;
    
    /**
     * Reset to true on every startLocating. It is volatile so that writes are seen across threads.
     */
    volatile boolean locationPending = true;
    /**
     * True while tracking is on. onDestroy checks it to stop the client and the sensor.
     */
    private boolean tracking = false;
    
    /**
     * Two-way marker lookup, filled only by addMarker, so a scenic without usable coordinates has
     * no entry here.
     */
    HashMap<Scenic, Marker> scenicMarkers = new HashMap<Scenic, Marker>();
    HashMap<Marker, Scenic> markerScenics = new HashMap<Marker, Scenic>();
    
    /**
     * Two-way page index lookup, filled by addPageItem with the index its caller passes.
     */
    HashMap<Scenic, Integer> scenicIndexes = new HashMap<Scenic, Integer>();
    HashMap<Integer, Scenic> indexScenics = new HashMap<Integer, Scenic>();
    
    List<Scenic> scenics = new ArrayList<Scenic>();
    
    TextView titleText;
    
    BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_guide);
    BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_guide_clicked);
    
    Marker marker;
    int pageIndex;
    
 	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 		// Everything below is built only once. Later calls return the cached view, so the map, the
 		// location client and the organisation request are not created again.
 		if (rootView == null) {
 	        rootView = inflater.inflate(R.layout.city_service_map_activity, null);
 	        initViews();
 	        initLocation();
			initOrientation();
			loadOrgList();
 	    }
 		
 		// The cached view may still be attached from an earlier call, and Android will not add a
 		// view that already has a parent, so it is detached first.
 		ViewGroup parent = (ViewGroup) rootView.getParent();
 	    if(parent != null) {
 	        parent.removeView(rootView);
 	    }
 	    return rootView;
 	}
 	
 	private ProgressDialog progressDialog;
    
 	private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        titleText = (TextView) rootView.findViewById(R.id.map_title_text);
        titleText.setText(ApplicationContext.getInstance().getCityName());
        
        inflater = getActivity().getLayoutInflater();
        pageViews = new ArrayList<View>();
        pager = (ViewPager) rootView.findViewById(R.id.map_viewpager);
        // Keeps three pages on each side alive and leaves 20 pixels between pages.
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin(20);
        pager.setOnPageChangeListener(new MarkerPageChangeListener(this));
        
        locationButton = (ImageView) rootView.findViewById(R.id.map_location);
        locationButton.setOnClickListener(this);
        
        mapView = (MapView) rootView.findViewById(R.id.baidu_map);
        // Hides the built-in zoom and scale controls, and also removes the MapView's child at
        // index 1.
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        mapView.showScaleControl(false);
        
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(this);
        
        // Centres the map on the last known location when there is one, and takes it as the start
        // of navigation until a fix comes. Otherwise the map keeps its default position.
        if (ApplicationContext.getInstance().getLocation() != null) {
            myLatLng = new LatLng(ApplicationContext.getInstance().getLocation().getLatitude(), ApplicationContext.getInstance().getLocation().getLongitude());
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng));
        }
    }
 	
 	private void initLocation() {
        locationListener = new BaiduLocationListener(this);
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Asks for high-accuracy fixes with GPS on, every 1000 ms, in the bd09ll coordinate type,
        // with address, location description and nearby POI list, and with simulated GPS disabled.
        option.setLocationMode(LocationMode.Hight_Accuracy);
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
        // The sensor reports through OrientationSensorListener. It listens only between
        // startLocating and stopLocating.
        orientationHelper = new ShakeSensorListener2(getActivity());
        orientationHelper.setShakeListener(new OrientationSensorListener(this));
    }
 	
 	private void loadOrgList() {
        // Asks only for the first page of organisations for the city id held in
        // ApplicationContext. OrgListResponseHandler receives the result.
        OrgListRequest request = new OrgListRequest();
        request.setCityID(ApplicationContext.getInstance().getCityId());
        request.setPage(1);
        RemoteRequest.getOrgListByCity(request, new OrgListResponseHandler(this));
    }
 	
 	/**
 	 * Inflates one card with the scenic's name and a go button, appends it to pageViews and
 	 * records its index in both index maps.
 	 */
 	final void addPageItem(final Scenic scenic, int index) {
        View view = inflater.inflate(R.layout.city_service_map_pageritem, null);
        TextView name = (TextView) view.findViewById(R.id.map_item_name);
        name.setText(scenic.getScenicName());
        
        LinearLayout goButton = (LinearLayout) view.findViewById(R.id.map_item_go_layout);
        goButton.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View v) {
				// Tries the Baidu Maps app first, then Amap. If neither package is found, it still
				// calls navigateTo, whose alert covers a missing or outdated Baidu Maps app. The
				// start is myLatLng, which may still be null if initViews found no last known
				// location.
				if (CityService_MapActivity.isAppInstalled("com.baidu.BaiduMap")) {
					LatLng markerLatLng = new LatLng(scenic.getLat(), scenic.getLon());
					navigateTo(myLatLng, markerLatLng, "起点", scenic.getScenicName(), getActivity());
				} else if (CityService_MapActivity.isAppInstalled("com.autonavi.minimap")) {
					// Amap takes the coordinates as strings, so each double is joined with "".
					CityService_MapActivity.openAmapNavi(getActivity(), "城市服务", scenic.getScenicName(),
							scenic.getLat() + "", scenic.getLon() + "", "1", "2");
				} else {
					LatLng markerLatLng = new LatLng(scenic.getLat(), scenic.getLon());
					navigateTo(myLatLng, markerLatLng, "起点", scenic.getScenicName(), getActivity());
				}
        	}
        });
        
        pageViews.add(view);
        
        scenicIndexes.put(scenic, index);
        indexScenics.put(index, scenic);
    }
 	
 	final void addMarker(Scenic scenic) {
 		// Skips null scenics and any scenic whose latitude or longitude is exactly 0.0. For
 		// example, a scenic at (0.0, 116.4) gets no marker, although addPageItem does not check
 		// coordinates.
 		if (scenic != null && scenic.getLat() != 0.0d && scenic.getLon() != 0.0d) {
			LatLng latLng = new LatLng(scenic.getLat(), scenic.getLon());
			// Each marker starts with normalIcon. The overlay returned by addOverlay is the Marker
			// stored in both marker maps.
			MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(normalIcon).draggable(true);
			Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
			markerScenics.put(marker, scenic);
			scenicMarkers.put(scenic, marker);
        }
    }
 	
 	@Override
    public void onDestroy() {
        // Stops the client and the sensor only while tracking, then unregisters the listener.
        // mapView.onDestroy runs last, after the fragment's own teardown.
        if (tracking) {
            stopLocating();
        }
        locationClient.unRegisterLocationListener(locationListener);
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * onResume and onPause are passed on to the MapView so its rendering follows the fragment's
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
 	
 	public void onClick(View v) {
 		switch (v.getId()) {
        case R.id.map_location:
            // While tracking, the button shows map_location_ok, and map_location when tracking is
            // off.
            if (tracking) {
                locationButton.setImageResource(R.drawable.map_location);
                stopLocating();
            } else {
                locationButton.setImageResource(R.drawable.map_location_ok);
                startLocating();
            }
            break;
        }
 	}
 	
 	private void startLocating() {
        // Both flags are set before the client starts. The map's location layer is turned back on,
        // because stopLocating turns it off.
        locationPending = true;
        tracking = true;
        locationClient.start();
        orientationHelper.startListening();
        baiduMap.setMyLocationEnabled(true);
    }
 	
 	private void stopLocating() {
        tracking = false;
        locationClient.stop();
        orientationHelper.stopListening();
        baiduMap.setMyLocationEnabled(false);
    }

 	@Override
 	public void onMapClick(LatLng arg0) {
 		if (pager.getVisibility() == View.VISIBLE) {
 			pager.setVisibility(View.INVISIBLE);
        }
 	}
 	
 	@Override
 	public boolean onMapPoiClick(MapPoi mapPoi) {
 		return false;
 	}
 	
 	/**
 	 * 启动百度地图导航(Native)
 	 */
 	public static void navigateTo(LatLng start, LatLng end, String startName, String endName, final Context context) {
 	    // If the SDK throws BaiduMapAppNotSupportNaviException, the stack trace is printed and an
 	    // alert is shown. Confirming calls BaiduMapNavigation.finish on the context before
 	    // dismissing, and cancelling only dismisses. The context must be able to host a dialog,
 	    // such as the calling Activity.
 	    NaviParaOption para = new NaviParaOption().startPoint(start).startName(startName).
 	    endPoint(end).endName(endName);
 	    try {
	 	    BaiduMapNavigation.openBaiduMapNavi(para, context);  
	 	} catch (BaiduMapAppNotSupportNaviException e) {
	 	    e.printStackTrace();
	 	    AlertDialog.Builder builder = new AlertDialog.Builder(context);  
         builder.setMessage("您尚未安装百度地图app或app版本过低");
         
         builder.setTitle("提示");
         
         builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

             public void onClick(DialogInterface dialog, int which) {
                 BaiduMapNavigation.finish(context);
                 
                 dialog.dismiss();
             }
         });
         
         builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
             }
         });

         builder.create().show();
	 	}
 	}
}
