/*
 * Lists scenics in the user's city in pages of ten. Creating the view resolves the city name to an
 * id, and that callback loads page one. Pull-to-refresh reloads page one and load-more fetches the
 * next page, each through its own callback, which writes scenics, adapter or cityId back here and
 * stops the list's indicators.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.request.city.CityReq;
import com.welbevia.pg.lib.base.request.scenic.ScenicListReq;

import java.text.DecimalFormat;
import java.util.List;

import org.welbevia.cityservice.R;

public class Tour_NearbyTab extends Fragment implements XListViewListener {
	private View rootView;
	
	XListView listView;
	List<Scenic> scenics;
	ScenicAdapter adapter;
	ImageDisplayOptions displayOptions;
	ProgressDialog loadingDialog;
	
	//当前页
	private int page = 1;
	
	//城市id
	int cityId = 0;
	/**
	 * Always prints two decimals and at least one integer digit: 0.5 prints as "0.50".
	 */
	DecimalFormat distanceFormat = new DecimalFormat( "######0.00"); 
	
	public Tour_NearbyTab() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built and loading is started only once per fragment instance; later calls
		// return the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tour_nearby_tab, null);
			// initViews must run before loadCityId, because the callbacks it triggers show and
			// dismiss loadingDialog and set the listView adapter.
			initViews();
			loadCityId();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned again.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	private void loadCityId() {
		CityReq req = new CityReq();
		req.setCityName(ApplicationContext.getInstance().getCityName());
		RemoteRequest.getCityIdByName(req, new NearbyCityIdCallback(this));
	}
	
	/**
	 * 加载城市景点列表
	 * @param cityId 城市id
	 */
	final void loadScenics(int cityId) {
		loadingDialog.show();
		ScenicListReq req = new ScenicListReq();
		// cityId is the looked-up id, or 0 if the lookup failed before any id arrived.
		req.setCityId(cityId);
		// Uses the current page, which is 1 on the first load.
		req.setStartPage(this.page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new NearbyFirstPageCallback(this));
	}

	private void initViews() {
		this.loadingDialog = new ProgressDialog(getActivity());
		this.loadingDialog.setMessage("加载中");
		this.listView = (XListView)this.rootView.findViewById(R.id.tour_nearby_listview);
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this);
		this.listView.setOnItemClickListener(new NearbyItemClickListener(this));
		this.displayOptions = ApplicationContext.getInstance().getDisplayOptions();
	}
	
	@Override
	public void onRefresh() {
		ScenicListReq req = new ScenicListReq();
		req.setCityId(cityId);
		this.page = 1;
		req.setStartPage(page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new NearbyRefreshCallback(this));
	};
	
	@Override
	public void onLoadMore() {
		ScenicListReq req = new ScenicListReq();
		req.setCityId(cityId);
		// The page advances before the request is sent and is not rolled back if the request
		// fails.
		this.page++;
		req.setStartPage(page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new NearbyLoadMoreCallback(this));
	}
	
	/**
	 * Ends both the pull-refresh and the load-more indicators, whichever was active, then sets the
	 * refresh-time label.
	 */
	final void stopRefreshing() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime("刚刚");
	}
	
	final double distanceBetween(LatLng sPoint, LatLng ePoint) {
		return DistanceUtil.getDistance(sPoint, ePoint);
	}
}
