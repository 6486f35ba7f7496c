/*
 * Shows the current city: a header with the city's image, name and collapsible description above a
 * scenic list inside a PullToRefreshView. Creating the view starts the first scenic page load and
 * the city detail load, each handled by its own callback on this fragment. Scenics come ten per
 * page for the city id held by ApplicationContext. The page counter and the last chosen type are
 * shared by type reloads, pull-refresh and load-more, and each of these resets or advances that
 * state before sending its request.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.widget.NoScrollListview;
import com.welbevia.dontworry.views.widget.OnFooterRefreshListener;
import com.welbevia.dontworry.views.widget.OnHeaderRefreshListener;
import com.welbevia.dontworry.views.widget.PullToRefreshView;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.pg.lib.base.City;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.request.DetailReq;
import com.welbevia.pg.lib.base.request.scenic.ScenicListReq;

import java.text.DecimalFormat;
import java.util.List;

import org.welbevia.cityservice.R;

public class Tour_ScenicTab extends Fragment implements View.OnClickListener, OnFooterRefreshListener,
		OnHeaderRefreshListener {
	private View rootView;
	
	public ScrollView scrollView;
	PullToRefreshView refreshView;
	NoScrollListview scenicList;
	List<Scenic> scenics;
	ScenicListAdapter adapter;
	
	TextView cityNameText;
	
	ImageView cityImage;
	TextView cityDataText;
	TextView openToggle;
	
	ImageDisplayOptions displayOptions;
	ProgressDialog loadingDialog;
	
	//当前页
	private int page = 1;
	
	/**
	 * Type last chosen in loadScenicsByType, or null for the unfiltered list.
	 */
	private String scenicType;
	
	/**
	 * False means the description is collapsed to three lines; onClick flips it.
	 */
	private boolean expanded = false;
	
	DecimalFormat distanceFormat = new DecimalFormat( "######0.00"); 
	
	public City city;
	
	public Tour_ScenicTab() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built and both loads are started only once. After that the cached view is
		// returned, detached from any previous parent, since a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tour_scenic_tab, null);
			// initViews runs first because loadScenics shows the loadingDialog that initViews
			// creates.
			initViews();
			loadScenics();
			loadCityDetail();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	private void loadCityDetail() {
		DetailReq req = new DetailReq();
		req.setId(ApplicationContext.getInstance().getCityId());
		RemoteRequest.getCityDetail(req, new CityInfoCallback(this));
	}

	private void initViews() {
		this.loadingDialog = new ProgressDialog(getActivity());
		this.loadingDialog.setMessage("加载中");
		this.scenicList = (NoScrollListview)this.rootView.findViewById(R.id.tour_scenic_listview);
		this.displayOptions = ApplicationContext.getInstance().getDisplayOptions();
		this.scenicList.setOnItemClickListener(new ScenicItemClickListener(this));
		this.openToggle = (TextView)this.rootView.findViewById(R.id.tour_city_open);
		this.openToggle.setOnClickListener(this);
		
		this.cityDataText = (TextView)this.rootView.findViewById(R.id.tour_city_data);
		this.scrollView = (ScrollView)this.rootView.findViewById(R.id.tour_scrollview);
		
		this.refreshView = (PullToRefreshView) this.rootView.findViewById(R.id.tour_mainview);
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);
		
		this.cityNameText = (TextView)this.rootView.findViewById(R.id.tour_city_name);
		this.cityImage = (ImageView)this.rootView.findViewById(R.id.tour_city_img);
	}
	
	/**
	 * 加载城市景点列表
	 */
	private void loadScenics() {
		this.loadingDialog.show();
		ScenicListReq req = new ScenicListReq();
		// The city id comes from ApplicationContext, not from a lookup by name as in the nearby
		// tab.
		req.setCityId(ApplicationContext.getInstance().getCityId());
		req.setStartPage(this.page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new ScenicFirstLoadCallback(this));
	}
	
	final double distanceBetween(LatLng sPoint, LatLng ePoint) {
		return DistanceUtil.getDistance(sPoint, ePoint);
	}
	
	/**
	 * 根据景点属性加载景点列表(重新加载，第一页)
	 * @param type 景点属性
	 */
	public void loadScenicsByType( String type) {
		this.loadingDialog.show();
		ScenicListReq req = new ScenicListReq();
		req.setCityId(ApplicationContext.getInstance().getCityId());
		// A type reload always restarts at page 1 and remembers the type, so later load-more
		// requests keep the same filter; a null type clears the filter and requests the whole
		// list.
		this.page = 1;
		req.setStartPage(page);
		this.scenicType = type;
		if (type != null) {
			req.setType(type);
		}
		RemoteRequest.getScenicListByCity(req, new ScenicReloadCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		// Only the description toggle is handled; other clicks do nothing.
		switch (v.getId()) {
		case R.id.tour_city_open:
			// Collapsed shows three lines. Each tap switches between that and the full text, and
			// the label offers the opposite action.
			if (this.expanded) {
				this.cityDataText.setMaxLines(3);
				this.openToggle.setText("....展开");
			} else {
				// Expanded shows every line.
				this.cityDataText.setMaxLines(Integer.MAX_VALUE);
				this.openToggle.setText("....收起");
			}
			this.expanded = !this.expanded;
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ScenicListReq req = new ScenicListReq();
		req.setCityId(ApplicationContext.getInstance().getCityId());
		// Load-more sends the type last chosen in loadScenicsByType, so it pages the same list.
		// Pull-refresh sends no type. page advances even if the request fails.
		if (this.scenicType != null) {
			req.setType(this.scenicType);
		}
		// The page is incremented before the request, so the first load-more asks for page 2.
		this.page++;
		req.setStartPage(page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new ScenicAppendCallback(this));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ScenicListReq req = new ScenicListReq();
		req.setCityId(ApplicationContext.getInstance().getCityId());
		// Pull-refresh resets paging to page 1 and reloads the unfiltered list.
		this.page = 1;
		// Clearing the type here means a following load-more pages the unfiltered list too.
		this.scenicType = null;
		req.setStartPage(page);
		req.setPageSize(10);
		RemoteRequest.getScenicListByCity(req, new ScenicPullRefreshCallback(this));
	}
}
