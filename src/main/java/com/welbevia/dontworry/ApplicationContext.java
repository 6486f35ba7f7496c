/*
 * Holds process-wide state. onCreate loads the server settings and the stored configuration, takes
 * the device uuid from the configuration key and builds a Volley queue whose URLs pass through
 * ServerUrlRewriter. It then starts push, registers the device when there is no uuid yet, and
 * starts location updates. Each location fix may start a city-id lookup: onReceiveLocation calls
 * requestCityId, whose CityIdResponse calls back onCityIdFound, and cityChanged then notifies both
 * listeners. The static getters return null until onCreate has run.
 */
package com.welbevia.dontworry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.handler.DownloadHandler;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.imageloader.core.DisplayImageOptions;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.APPClient;
import com.welbevia.pg.lib.base.request.city.CityReq;

/**
 * 应用入口：保存配置、设备 uuid、当前位置与城市、请求队列、图片选项与下载任务。
 */
public class ApplicationContext extends Application implements BDLocationListener {

	/**
	 * Set in onCreate; getInstance, m and getContext return null before that.
	 */
	private static ApplicationContext instance;
	private static String uuid;
	private static APPClient apiClient;

	private Ini configure;
	private RequestQueue requestQueue;
	private ImageDisplayOptions displayOptions;
	private ImageDisplayer imageCache;
	private DownloadHandler handler;
	private LocationClient locationClient;
	private BDLocation location;
	private String cityName;
	/**
	 * Stays 0 while no id is known, including after a failed lookup.
	 */
	private int cityId;
	private LocCity locCity;
	/** 商城(S1)登录的 key：应用中没有 S1 登录，保持为空串 */
	private String loginKey = "";
	/**
	 * Is -1 when no shop user id is stored.
	 */
	private int userId = -1;
	private String pendingTask;
	private Activity homeActivity;
	private AlertDialog networkDialog;
	private CityNameListener cityNameListener;
	private CityChangeListener cityChangeListener;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance already returns this application during the steps below.
		instance = this;
		// The URL rewriter given to the queue reads the server settings loaded here.
		AppPaths.load(this);
		reloadConfigure();
		// Needs reloadConfigure first, because configure is null before it runs.
		uuid = configure.getKey();
		requestQueue = Volley.newRequestQueue(this, new HurlStack(new ServerUrlRewriter()));
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		imageCache = new DefaultImageDisplayer();
		handler = new DownloadHandler();
		JPushInterface.init(this);
		// A null or empty key counts as a first start.
		if (uuid == null || uuid.length() == 0) {
			// 首次启动：向服务器登记设备，取得 uuid 并绑定推送
			PreferencesManager.getUUID(configure,
					((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo(),
					(SensorManager) getSystemService(Context.SENSOR_SERVICE));
		}
		startLocation();
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		// Uses Baidu coordinates; requesting the address makes each result carry the city name
		// that onReceiveLocation reads.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/** 定位结果：保存位置；城市变化或尚无城市 id 时查询城市 id 并通知监听者 */
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation == null) {
			return;
		}
		location = bdLocation;
		String city = bdLocation.getCity();
		// A fix in the same city skips the lookup once an id is known. While cityId is still 0,
		// because a lookup is pending or has failed, every fix sends a new one.
		if (city != null && (!city.equals(cityName) || cityId == 0)) {
			requestCityId(city);
		}
	}

	public static ApplicationContext getInstance() {
		return instance;
	}

	public static ApplicationContext m() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		ApplicationContext.uuid = uuid;
	}

	public static APPClient getApiClient() {
		// Created on first use and shared after that.
		if (apiClient == null) {
			apiClient = new APPClient();
		}
		return apiClient;
	}

	public static String getRegistrationId() {
		return JPushInterface.getRegistrationID(instance);
	}

	public static String getMacAddress() {
		return UiUtils.getMacAddress2(instance);
	}

	public String getIniFileName() {
		return getPackageName() + ".ini";
	}

	public Ini getConfigure() {
		return configure;
	}

	public void reloadConfigure() {
		configure = PreferencesManager.getConfigure();
		userId = PreferencesManager.getShopUserId() != 0 ? PreferencesManager.getShopUserId() : -1; // 0: no shop login kept
	}

	public BDLocation getLocation() {
		return location;
	}

	public BDLocation j() {
		return location;
	}

	public String getCityName() {
		return cityName;
	}

	public String h() {
		return cityName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public LocCity getLocCity() {
		return locCity;
	}

	/** 选定的城市成为当前城市，并通知首页与附近页 */
	public void setLocCity(LocCity locCity) {
		this.locCity = locCity;
		cityName = locCity.getCityName();
		// locCity and its id must be non-null, because the id is unboxed here.
		cityId = locCity.getId().intValue();
		cityChanged();
	}

	/** 按城市名查询城市 id；得到后记下并通知首页与附近页 */
	public void requestCityId(String name) {
		// Set before the request, so onCityIdFound can drop answers for a city that is no longer
		// current.
		cityName = name;
		CityReq req = new CityReq();
		req.setCityName(name);
		RemoteRequest.getCityIdByName(req, new CityIdResponse(name));
	}

	/** 城市 id 查询结束后（查不到时 id 为 0）：仍是当前城市时记下 id，并通知首页与附近页 */
	void onCityIdFound(String name, int id) {
		// Example: with lookups for A and then B, A's late answer finds cityName set to B and is
		// ignored.
		if (!name.equals(cityName)) {
			return;
		}
		cityId = id;
		cityChanged();
	}

	/**
	 * Each slot holds a single listener, and a later setter call replaces the earlier one.
	 */
	private void cityChanged() {
		if (cityNameListener != null) {
			cityNameListener.onCityNameChanged(cityName);
		}
		if (cityChangeListener != null) {
			cityChangeListener.onCityChanged();
		}
	}

	public void setCityNameListener(CityNameListener listener) {
		cityNameListener = listener;
	}

	public void setCityChangeListener(CityChangeListener listener) {
		cityChangeListener = listener;
	}

	public void setHomeActivity(Activity activity) {
		homeActivity = activity;
	}

	/** 网络断开时在首页提示，恢复时关闭提示 */
	public void toggleNetworkDialog(boolean online) {
		if (online) {
			if (networkDialog != null) {
				networkDialog.dismiss();
				// Cleared so that the next offline call can show a new dialog.
				networkDialog = null;
			}
		} else if (homeActivity != null && networkDialog == null && !homeActivity.isFinishing()) {
			networkDialog = new AlertDialog.Builder(homeActivity).setMessage("网络连接不可用")
					.setPositiveButton("确定", null).show();
		}
	}

	public void setPendingTask(String bssid) {
		pendingTask = bssid;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/**
	 * getDisplayOptions, getImageOptions and getImageDisplayOptions all return this one options
	 * object.
	 */
	public ImageDisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public ImageDisplayOptions getImageOptions() {
		return displayOptions;
	}

	public ImageDisplayOptions getImageDisplayOptions() {
		return displayOptions;
	}

	/**
	 * getImageCache, getImageListener and getImageLoadingListener share one displayer.
	 */
	public ImageDisplayer getImageCache() {
		return imageCache;
	}

	public ImageDisplayer getImageListener() {
		return imageCache;
	}

	public ImageDisplayer getImageLoadingListener() {
		return imageCache;
	}

	/**
	 * getHandler and getTaskManager return the same DownloadHandler.
	 */
	public DownloadHandler getHandler() {
		return handler;
	}

	public DownloadHandler getTaskManager() {
		return handler;
	}

	public String getLoginKey() {
		return loginKey;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
