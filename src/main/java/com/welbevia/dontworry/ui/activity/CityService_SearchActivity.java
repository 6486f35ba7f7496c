/*
 * Searches O2O shops for the app's current city and shows the results in a paged list with
 * pull-to-refresh. The first load, the search button, refresh and load-more all build a
 * SearchO2OShopReq with page size 10, the shop type taken from the intent, the city id, and the
 * location when one is known. Each of these sends the reply to its own response class. All of them
 * share startPage and keyword, so refresh and load-more repeat the last filter.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.bean.O2OShop;
import com.welbevia.pg.lib.base.bean.O2OShop.O2OShopType;
import com.welbevia.pg.lib.base.request.SearchO2OShopReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_SearchActivity extends Activity implements
		OnClickListener, XListViewListener {

	ImageView backButton, searchButton;
	EditText searchEdit;
	XListView shopListView;
	/**
	 * This stays null until a valid search, so a refresh or load-more before any search sends a
	 * null filter, while loadData sends "".
	 */
	String keyword;

	List<O2OShop> shops;
	RelativeLayout noResultLayout;

	ShopListAdapter shopAdapter;

	/**
	 * The "searchType" extra maps 1 to EXHIBITION and 2 to TOUR; a missing extra or any other
	 * value, such as 3, leaves ALL.
	 */
	O2OShopType shopType = O2OShopType.ALL;
	private int startPage = 1;
	DecimalFormat priceFormat = new DecimalFormat("######0.00");

	ImageDisplayer loadingListener = new DefaultImageDisplayer();
	ProgressDialog progressDialog;

	/**
	 * The watcher is given this activity and is attached to searchEdit in initViews.
	 */
	private TextWatcher textWatcher = new SearchEditWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_search_);
		progressDialog = new ProgressDialog(
				CityService_SearchActivity.this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();

		initViews();
		loadData();
	}

	private void initViews() {

		int shopTypeInteger = getIntent().getIntExtra("searchType", -1);
		if (shopTypeInteger != -1) {
			if (shopTypeInteger == 1) {
				shopType = O2OShopType.EXHIBITION;
			}
			if (shopTypeInteger == 2) {
				shopType = O2OShopType.TOUR;
			}
		}

		if (android.os.Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backButton = (ImageView) findViewById(R.id.search_title_back);

		searchEdit = (EditText) findViewById(R.id.search_title_edi);
		searchEdit.addTextChangedListener(textWatcher);

		shopListView = (XListView) findViewById(R.id.search_listview);
		searchButton = (ImageView) findViewById(R.id.search_title_search);
		noResultLayout = (RelativeLayout) findViewById(R.id.search_nolayout);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		shopListView.setPullLoadEnable(true);
		shopListView.setPullRefreshEnable(true);
		shopListView.setXListViewListener(this);
		shopListView.setOnItemClickListener(new SearchItemClickListener(this));
		// An empty list until the first reply, so a search, refresh or load-more always finds an
		// adapter.
		shops = new ArrayList<O2OShop>();
		shopAdapter = new ShopListAdapter(this, shops, this);
		shopListView.setAdapter(shopAdapter);
	}

	/** 初始化数据 */
	private void loadData() {
		// The dialog is shown again here, even though onCreate has just shown it.
		progressDialog.show();
		SearchO2OShopReq req = new SearchO2OShopReq();
		req.setSearchtype(shopType);
		req.setStartPage(startPage);
		int pageSize = 10;
		req.setPageSize(pageSize);
		req.setCityId(ApplicationContext.getInstance().getCityId());
		// Longitude and latitude are set only when a location is known; otherwise the request is
		// sent without them.
		if (ApplicationContext.getInstance().getLocation() != null) {
			req.setLon(ApplicationContext.getInstance().getLocation().getLongitude());
			req.setLat(ApplicationContext.getInstance().getLocation().getLatitude());
		}
		// The first load uses an empty filter instead of a keyword.
		req.setFilterBy("");
		RemoteRequest.searchO2OShop(req, new SearchRemoteResponse(this));
	}

	final double getDistance(LatLng start, LatLng end) {
		return DistanceUtil.getDistance(start, end);
	}

	/** 隐藏输入键盘 */
	final void hideKeyboard() {
		// peekDecorView returns null if the window's decor has not been created yet, and in that
		// case there is no keyboard to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_title_search:// 搜索按钮
			// Paging is reset before the input is checked, so even a rejected empty search sets
			// startPage back to 1.
			startPage = 1;
			keyword = searchEdit.getText().toString();
			// Empty input shows a toast and returns without sending a request.
			if (keyword == null || keyword.equals("")) {
				MessageUtils.showShortToast("输入不能为空");
				return;
			}
			// This only changes the dialog's text.
			progressDialog.setMessage("搜索中");
			SearchO2OShopReq req = new SearchO2OShopReq();
			req.setStartPage(startPage);
			req.setPageSize(10);
			req.setSearchtype(shopType);
			req.setCityId(ApplicationContext.getInstance().getCityId());
			if (ApplicationContext.getInstance().getLocation() != null) {
				req.setLon(ApplicationContext.getInstance().getLocation().getLongitude());
				req.setLat(ApplicationContext.getInstance().getLocation().getLatitude());
			}
			req.setFilterBy(keyword);
			RemoteRequest.searchO2OShop(req, new SearchResultResponse(this));
			break;
		case R.id.search_title_back://返回键
			finish();
			break;

		default:
			break;
		}
	}

	/** 停止刷新 */
	final void stopRefreshing() {
		shopListView.stopRefresh();
		shopListView.stopLoadMore();
		shopListView.setRefreshTime("刚刚");
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		startPage = 1;
		SearchO2OShopReq req = new SearchO2OShopReq();
		req.setStartPage(startPage);
		req.setPageSize(10);
		req.setSearchtype(shopType);
		req.setCityId(ApplicationContext.getInstance().getCityId());
		if (ApplicationContext.getInstance().getLocation() != null) {
			req.setLon(ApplicationContext.getInstance().getLocation().getLongitude());
			req.setLat(ApplicationContext.getInstance().getLocation().getLatitude());
		}
		req.setFilterBy(keyword);

		RemoteRequest.searchO2OShop(req, new RefreshResultResponse(this));
	}

	/** 加载更多 */
	@Override
	public void onLoadMore() {
		// The page is raised before the request and the stored keyword is reused, so after a
		// search's page 1 this fetches page 2 of the same search.
		startPage++;
		SearchO2OShopReq req = new SearchO2OShopReq();
		req.setStartPage(startPage);
		req.setPageSize(10);
		req.setSearchtype(shopType);
		req.setCityId(ApplicationContext.getInstance().getCityId());
		if (ApplicationContext.getInstance().getLocation() != null) {
			req.setLon(ApplicationContext.getInstance().getLocation().getLongitude());
			req.setLat(ApplicationContext.getInstance().getLocation().getLatitude());
		}
		req.setFilterBy(keyword);
		RemoteRequest.searchO2OShop(req, new LoadMoreResultResponse(this));
	}

}
