/*
 * Shows the shops passed in the intent's "list" extra as markers on a Baidu map, plus a swipeable
 * pager with one card per shop; each card offers navigation and a details screen. onCreate builds
 * the views, takes the application's stored location as the starting point, configures the
 * location client and orientation helper, and then loads the shops. Four maps link each bean to
 * its marker and its pager index in both directions. Location tracking is off until the location
 * button calls startLocation; stopLocation reverses every step, and the locating flag records
 * which state is active.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.welbevia.app.lib.bean.ShopPoiBean;
import com.welbevia.app.lib.bean.ShopPoiBean.PoiType;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.Scenic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_ShopMapActivity extends Activity implements OnClickListener, OnMapClickListener {
    /**
     * Registered with locationClient in initLocation, so it receives the fixes while the client
     * runs.
     */
    public MapLocationListener2 locationListener;
    List<Scenic> scenics = new ArrayList<Scenic>();
    ShakeSensorListener2 orientationHelper;
    MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Used as the start point for navigation; onCreate sets it from the application's stored
     * location and leaves it null if none was stored then.
     */
    LatLng myLatLng;
    /**
     * Set back to true every time startLocation runs.
     */
    volatile boolean firstFix = true;
    private LocationClient locationClient;
    /**
     * True only between startLocation and stopLocation; the location button and onDestroy read it
     * to decide which of the two to call.
     */
    private boolean locating = false;
    float mapScale;
    MapView mapView;
    BaiduMap baiduMap;
    ImageView locationButton, backButton, menuButton;
    LinearLayout titleLayout;
    ViewPager viewPager;
    List<View> pageViews;
    LayoutInflater inflater;
    double latitude, longitude;
    int selectedIndex;
    /**
     * Inverse maps filled together in addMarker; a bean skipped there for a zero coordinate has an
     * entry in neither. Lookups rely on ShopPoiBean's equals and hashCode.
     */
    HashMap<ShopPoiBean, Marker> beanMarkers = new HashMap<ShopPoiBean, Marker>();
    HashMap<Marker, ShopPoiBean> markerBeans = new HashMap<Marker, ShopPoiBean>();
    /**
     * Filled together in addPageItem for every bean, including beans without a marker, so index i
     * is always the i-th bean of the intent list.
     */
    HashMap<ShopPoiBean, Integer> beanIndex = new HashMap<ShopPoiBean, Integer>();
    HashMap<Integer, ShopPoiBean> indexBeans = new HashMap<Integer, ShopPoiBean>();
    /**
     * Built once per activity instance during field initialization; normalIcon is shared by every
     * marker addMarker creates.
     */
    BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_guide);
    BitmapDescriptor clickedIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_guide_clicked);
    Marker currentMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_service_map_activity);
        // initViews must run first because initShopList uses the map, pager, inflater and page
        // list that it creates.
        initViews();
        if (ApplicationContext.getInstance().getLocation() != null) {
            myLatLng = new LatLng(ApplicationContext.getInstance().getLocation().getLatitude(), ApplicationContext
                    .getInstance().getLocation().getLongitude());
        }
        // The location client is only configured here; nothing is located until the location
        // button is pressed.
        initLocation();
        initOrientation();
        initShopList();
    }

    private void initShopList() {
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        List<ShopPoiBean> list = (List<ShopPoiBean>) intent.getSerializableExtra("list");
        // With no "list" extra, nothing is added and the pager never gets an adapter.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // The camera is centred on the first shop only, and this happens even if that shop has
            // a zero coordinate and gets no marker.
            if (i == 0) {
                LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLon());
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.setMapStatus(mapStatusUpdate);
            }
            // Example: for three shops where the second has latitude 0, this produces two markers
            // but three pages, with indexes 0, 1 and 2.
            addMarker(list.get(i));
            addPageItem(list.get(i), i);
        }
        // The adapter is created after the loop, when pageViews is complete; an empty list still
        // gets an adapter, with no pages.
        ShopPagerAdapter adapter = new ShopPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    private void initViews() {
        // On API 19 and above the status bar is translucent, so the content is padded down by the
        // status-bar height to keep the title below it.
        if (Build.VERSION.SDK_INT >= 19) {
            UiUtils.setTranslucentStatus(true, this);
            UiUtils.setTitleBar(this, R.color.titlecolor);
            findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
        }
        inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.map_viewpager);
        // Keeps up to three pages on each side of the current one alive, and page margins are in
        // pixels.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(20);
        ShopPagerPageChangeListener pageChangeListener = new ShopPagerPageChangeListener(this);
        viewPager.setOnPageChangeListener(pageChangeListener);
        titleLayout = (LinearLayout) findViewById(R.id.map_title_layout);
        locationButton = (ImageView) findViewById(R.id.map_location);
        locationButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.map_title_back);
        menuButton = (ImageView) findViewById(R.id.map_title_menu);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.baidu_map);
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        // The my-location layer is enabled before any fix exists; stopLocation turns it off and
        // startLocation turns it back on.
        baiduMap.setMyLocationEnabled(true);
        // Marker taps go to a separate listener object built with this activity, while taps on
        // empty map reach onMapClick.
        MapMarkerClickListener2 markerClickListener = new MapMarkerClickListener2(this);
        baiduMap.setOnMarkerClickListener(markerClickListener);
        baiduMap.setOnMapClickListener(this);
    }

    private void initLocation() {
        // 定位初始化
        locationListener = new MapLocationListener2(this);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        // The interval is in milliseconds, so while the client runs a fix is requested about once
        // a second.
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 使用gps
        option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
        option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
        // The options take effect once set on the client, but no request is made until
        // startLocation calls start().
        locationClient.setLocOption(option);
    }

    private void initOrientation() {
        // The listener is attached here, but the helper listens only between startLocation and
        // stopLocation.
        orientationHelper = new ShakeSensorListener2(this);
        MapOrientationListener2 listener = new MapOrientationListener2(this);
        orientationHelper.setShakeListener(listener);
    }

    /**
     * Inflates one card showing the shop name, wires its navigation and detail areas to this bean,
     * appends it to pageViews and records its index in both index maps.
     */
    private void addPageItem(final ShopPoiBean bean, int index) {
        // Because the parent is null, the layout attributes of the card's root view are not
        // applied here.
        View view = inflater.inflate(R.layout.city_service_map_pageritem, null);
        TextView shopNameTextView = (TextView) view.findViewById(R.id.map_item_name);
        shopNameTextView.setText(bean.getPoiName());
        LinearLayout goLayout = (LinearLayout) view.findViewById(R.id.map_item_go_layout);
        LinearLayout infoLayout = (LinearLayout) view.findViewById(R.id.map_item_info_layout);
        goLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the first navigation package, then the second; when neither is installed,
                // the third branch makes the same startNavi call as the first.
                if (CityService_MapActivity.isAppInstalled("com.baidu.BaiduMap")) {
                    LatLng endLatLng = new LatLng(bean.getLat(), bean.getLon());
                    // myLatLng can still be null here if no location was stored when the activity
                    // was created.
                    CityService_MapActivity.startNavi(myLatLng, endLatLng, "起点", bean.getPoiName(),
                            CityService_ShopMapActivity.this);
                } else if (CityService_MapActivity.isAppInstalled("com.autonavi.minimap")) {
                    // The coordinates are passed as decimal strings from the bean's latitude and
                    // longitude.
                    CityService_MapActivity.openAmapNavi(CityService_ShopMapActivity.this, "城市服务", bean.getPoiName(),
                            String.valueOf(bean.getLat()), String.valueOf(bean.getLon()), "1", "2");
                } else {
                    LatLng endLatLng = new LatLng(bean.getLat(), bean.getLon());
                    CityService_MapActivity.startNavi(myLatLng, endLatLng, "起点", bean.getPoiName(),
                            CityService_ShopMapActivity.this);
                }
            }
        });
        infoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shop opens shop details and Store opens chain-store details, both keyed by the
                // POI id; any other type does nothing.
                if (bean.getPoiType() == PoiType.Shop) {
                    Intent intent = new Intent(CityService_ShopMapActivity.this, CityService_ShopDetailActivity.class);
                    intent.putExtra("id", bean.getPoiId());
                    startActivity(intent);
                }
                if (bean.getPoiType() == PoiType.Store) {
                    Intent intent = new Intent(CityService_ShopMapActivity.this, CityService_ChainStoreDetailActivity.class);
                    intent.putExtra("id", bean.getPoiId());
                    startActivity(intent);
                }

            }
        });
        // Pages are appended in loop order, so a page's position equals the index recorded below.
        pageViews.add(view);
        beanIndex.put(bean, index);
        indexBeans.put(index, bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client and sensor are stopped only if tracking is on; MapView lifecycle calls are
        // forwarded here and in onResume and onPause, as the Baidu SDK expects.
        if (locating) {
            stopLocation();
        }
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
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.map_title_back:
            finish();
            break;
        case R.id.map_title_menu:
            showPopupMenu();
            break;
        case R.id.map_location:
            // Toggles tracking; the icon shows the new state, with map_location_ok while tracking
            // and map_location once stopped.
            if (locating) {
                locationButton.setImageResource(R.drawable.map_location);
                stopLocation();
            } else {
                locationButton.setImageResource(R.drawable.map_location_ok);
                startLocation();
            }
            break;
        default:
            break;
        }
    }

    private void showPopupMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.city_service_map_popwindow, null);
        // Width uses integer math: on a 1080-pixel decor, 1080 / 100 * 19 = 10 * 19 = 190. Height
        // is the decor height minus the title bar and the status bar.
        final PopupWindow popupWindow = new PopupWindow(view, getWindow().getDecorView().getWidth() / 100 * 19,
                getWindow().getDecorView().getHeight() - titleLayout.getHeight()
                        - UiUtils.getStatusBarHeight(CityService_ShopMapActivity.this));
        // Being focusable with a non-null background lets the popup take key events and be
        // dismissed by a touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        popupWindow.setAnimationStyle(R.style.map_popwindow_anim_style);
        // view has not been laid out yet, so view.getWidth() is 0. The popup sits flush against
        // the right edge, offset down by the title height to sit below the title bar.
        popupWindow.showAtLocation((View) findViewById(R.id.map_pop_view), Gravity.RIGHT, view.getWidth(),
                titleLayout.getHeight());
        popupWindow.setOnDismissListener(new MapPopupDismissListener2(this));
        // Each of the five entries only dismisses the popup, after which the dismiss listener set
        // above runs.
        view.findViewById(R.id.map_pop_qizhi).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.map_pop_eye).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.map_pop_shop).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.map_pop_loc).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.map_pop_wc).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void startLocation() {
        // Flags are reset before the client starts, so the first callback sees firstFix true.
        firstFix = true;
        locating = true;
        locationClient.start();
        orientationHelper.startListening();
        baiduMap.setMyLocationEnabled(true);
    }

    private void stopLocation() {
        // Reverses startLocation step for step and also hides the my-location layer.
        locating = false;
        locationClient.stop();
        orientationHelper.stopListening();
        baiduMap.setMyLocationEnabled(false);
    }

    private void addMarker(ShopPoiBean bean) {
        if (bean == null) {
            return;
        }
        // A coordinate of exactly 0 on either axis counts as missing, so the bean gets a page but
        // no marker.
        if (bean.getLat() == 0 || bean.getLon() == 0) {
            return;
        }
        LatLng latLng = new LatLng(bean.getLat(), bean.getLon());
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(normalIcon).draggable(true);
        // addOverlay returns an Overlay; it is a Marker because the options passed are
        // MarkerOptions.
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        beanMarkers.put(bean, marker);
        markerBeans.put(marker, bean);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap hides the card pager as INVISIBLE, which keeps its space in the layout.
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returns false, so POI taps are not handled here.
        return false;
    }
}
