/*
 * Searches Baidu POIs by a keyword within the app's current city and lists them in a
 * pull-to-refresh XListView. The keyword comes from the "searchkey" intent extra. searchPois,
 * onRefresh and onLoadMore each build a new PoiCitySearchOption from the city name, keyword and
 * pageNum, and every result arrives in onGetPoiResult. pageNum is the shared paging state: refresh
 * resets it to 0 and load-more increments it. The page number reported back with each result
 * decides whether the adapter's list is replaced or appended to. Item clicks are handled by
 * NearbyPoiClickListener.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;

import java.text.DecimalFormat;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_NearbyInfoListActivity extends Activity implements
		View.OnClickListener, OnGetPoiSearchResultListener, XListViewListener {

	private XListView listView;
	private TextView nameText;
	private ImageView backButton;
	PoiCitySearchOption citySearchOption;
	PoiListAdapter adapter;
	/**
	 * Zero-based page index sent with each city search; 0 is the first page.
	 */
	private int pageNum = 0;
	private PoiSearch poiSearch = null;
	private ProgressDialog progressDialog;
	/**
	 * Always two decimals and at least one integer digit: 1234.5 becomes "1234.50" and 0.456
	 * becomes "0.46". It is not used in this class.
	 */
	DecimalFormat distanceFormat = new DecimalFormat("######0.00");
	String searchKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_nearbyinfo_activity);
		initViews();
		searchPois();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		backButton = (ImageView) findViewById(R.id.nearbyinfo_back);
		backButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.nearbyinfo_listview);
		nameText = (TextView) findViewById(R.id.nearbyinfo_name);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		this.poiSearch = PoiSearch.newInstance();
		this.poiSearch.setOnGetPoiSearchResultListener(this);
		this.adapter = new PoiListAdapter(this, this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new NearbyPoiClickListener(this));
	}

	/**
	 * 按关键字在当前城市搜索 Poi
	 */
	private void searchPois() {
		this.searchKey = getIntent().getStringExtra("searchkey");
		// With no keyword nothing is searched, and the list stays empty without a dialog.
		if (this.searchKey != null) {
			this.progressDialog.show();
			// The keyword doubles as the screen title.
			this.nameText.setText(searchKey);
			this.citySearchOption = new PoiCitySearchOption();
			this.citySearchOption.city(ApplicationContext.getInstance()
					.getCityName());
			this.citySearchOption.keyword(searchKey);
			this.citySearchOption.pageNum(pageNum);
			this.poiSearch.searchInCity(citySearchOption);
		}
	}

	/**
	 * 获取两点间距离
	 */
	final double distanceBetween(LatLng latlan, LatLng otherLatLng) {
		// Passes both points straight to DistanceUtil and returns its value unchanged.
		return DistanceUtil.getDistance(latlan, otherLatLng);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearbyinfo_back:
			finish();
			break;
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// This local shadows the field and holds the page the result reports, not the page last
		// requested.
		final int pageNum = result.getCurrentPageNum();
		// Refresh and load-more do not show the dialog, so it is only dismissed when the first
		// search shows it.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// An empty or missing page leaves the list as it is but only stops the indicators. A
		// load-more that returns nothing still keeps the incremented pageNum.
		if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
			// Page 0 replaces the list; any other page is appended to the adapter's current list,
			// e.g. 10 shown plus a page of 10 gives 20.
			if (pageNum != 0) {
				// Appends in place to the list the adapter already holds, then sets it back. After
				// a page-0 result that list is the result's own list.
				List<PoiInfo> orgList = this.adapter.getPois();
				for (PoiInfo pf : result.getAllPoi()) {
					orgList.add(pf);
				}
				this.adapter.setPois(orgList);
				this.adapter.notifyDataSetChanged();
			} else {
				this.adapter.setPois(result.getAllPoi());
				this.adapter.notifyDataSetChanged();
			}
			// The refresh and load-more indicators are stopped whichever branch ran.
			finishRefresh();
		} else {
			finishRefresh();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult detailResult) {
		System.out.println("1359detailResult" + detailResult.getDetailUrl());
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	@Override
	protected void onDestroy() {
		// Releases the search object on exit; it is not set to null afterwards.
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		super.onDestroy();
	}

	private void finishRefresh() {
		listView.stopRefresh();
		// 重置 加载更多
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Resetting to 0 makes the result replace the list instead of appending.
		pageNum = 0;
		// Uses the keyword saved by searchPois, so a refresh repeats the original search from its
		// first page.
		citySearchOption = new PoiCitySearchOption();
		citySearchOption.city(ApplicationContext.getInstance().getCityName());
		citySearchOption.keyword(searchKey);
		citySearchOption.pageNum(pageNum);
		poiSearch.searchInCity(citySearchOption);
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// After the first page (0), the first load-more asks for page 1, the next for page 2, and
		// so on.
		pageNum++;
		citySearchOption = new PoiCitySearchOption();
		citySearchOption.city(ApplicationContext.getInstance().getCityName());
		citySearchOption.keyword(searchKey);
		citySearchOption.pageNum(pageNum);
		poiSearch.searchInCity(citySearchOption);
	}

}
