/*
 * Shows a paged, pull-to-refresh list of featured malls for one city and offers a side popup for
 * picking the city. Each request is a MarketingReq built from the shared startPage and cityId, and
 * a separate listener object handles the reply for the first load, refresh, load-more and reload.
 * The two sort tabs re-sort the already loaded marketingList in place, with reviewSelected
 * recording the active tab. The city popup gets its cities from the local store or the server,
 * then builds the rows in buildCityList, signals the handler, and shows them through showCityList.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.CharacterParser;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SideBar;
import com.welbevia.dontworry.sortlistview.SortAdapter;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.CompressType;
import com.welbevia.pg.lib.base.CityListRequest;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import com.welbevia.pg.lib.base.request.MarketingReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 电子商城Activity
 * 
 */
public class CityService_OnlineShopActivity extends Activity implements
		OnClickListener, XListViewListener {

	private RelativeLayout titleEditLayout, mainLayout;
	RelativeLayout cityLayout;
	ImageView backButton;
	TextView cityLabel, reviewSortText, distanceSortText;
	XListView shopListView;
	/**
	 * sortByReview and sortByDistance sort the list they are given in place and return it, so
	 * after a tab switch sortedMarketing and marketingList are the same list object.
	 */
	List<Marketing> marketingList, sortedMarketing;
	/**
	 * The message code that buildCityList sends to the handler once cityItems holds the built
	 * rows.
	 */
	int cityMessageWhat = 9;

	/**
	 * The page of the latest request: set back to 1 by refresh and reload, and raised by one on
	 * each load-more.
	 */
	private int startPage = 1;
	/**
	 * The first request uses 0, the same id that buildCityList gives its "全国" entry.
	 */
	int cityId = 0;
	/**
	 * True while the review tab is active; the click cases check it so that tapping the tab
	 * already selected does nothing.
	 */
	boolean reviewSelected = true;
	ScenicItemAdapter shopAdapter;
	/**
	 * The handler is built with this activity and receives cityMessageWhat from buildCityList.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShopHandler(this);

	ImageDisplayOptions displayOptions;
	ImageDisplayer loadingListener = new DefaultImageDisplayer();
	ProgressDialog progressDialog;
	/**
	 * The pattern always gives two decimals and at least one integer digit, so 0.5 becomes "0.50"
	 * and 12.3 becomes "12.30".
	 */
	DecimalFormat priceFormat = new DecimalFormat("######0.00");

	/**
	 * hotCityItems holds the "全国" entry plus up to four leading cities, and showCityList puts
	 * these above the letter-sorted rows.
	 */
	List<CityLetterSortItem> cityItems, hotCityItems;
	private List<CityLetterSortItem> sortedCityItems;
	private CharacterParser pinyinConverter;
	private PinyinComparator cityComparator;
	SortAdapter cityAdapter;
	ListView cityListView;
	SideBar sideBar;
	private TextView sideDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_onlineshop);

		initViews();
		loadData();
	}

	/** 初始化控件 */
	private void initViews() {
		// From API 19 the status bar is translucent, so the content view is padded down by the
		// status bar height to keep the title bar from sitting under it.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		// The dialog is shown before the first request goes out, and reloadData shows it again for
		// each city reload.
		progressDialog = new ProgressDialog(CityService_OnlineShopActivity.this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();

		cityLabel = (TextView) findViewById(R.id.onlineshop_layout_l_text);
		displayOptions = ApplicationContext.getInstance().getImageDisplayOptions();
		shopListView = (XListView) findViewById(R.id.onlineshop_listview);
		// Pull-up loading is enabled so that the list can call onLoadMore; this activity is set as
		// the listener on the next line.
		shopListView.setPullLoadEnable(true);
		shopListView.setXListViewListener(this);
		shopListView.setOnItemClickListener(new MarketingItemClickListener(
				this));

		titleEditLayout = (RelativeLayout) findViewById(R.id.onlineshop_titl_edi_layout);
		titleEditLayout.setOnClickListener(this);
		mainLayout = (RelativeLayout) findViewById(R.id.onlineshop_main_layout);

		cityLayout = (RelativeLayout) findViewById(R.id.onlineshop_layout_l_city);
		cityLayout.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.onlineshop_title_back);
		backButton.setOnClickListener(this);
		reviewSortText = (TextView) findViewById(R.id.onlineshop_layout_text_pl);
		distanceSortText = (TextView) findViewById(R.id.onlineshop_layout_text_jl);
		reviewSortText.setOnClickListener(this);
		distanceSortText.setOnClickListener(this);
	}

	/** 第一次访问数据 */
	private void loadData() {
		MarketingReq req = new MarketingReq();
		req.setStartPage(startPage);
		req.setCityId(cityId);
		// The first page for the starting cityId goes to MarketingReloadListener, which is not the
		// listener that pull-to-refresh uses.
		RemoteRequest.getFeaturedMalls(req, new MarketingReloadListener(this));
	}

	/** 根据距离排序 */
	final List<Marketing> sortByDistance(List<Marketing> result) {
		// The comparator is given this activity, and the list is reordered in place.
		DistanceComparator comparator = new DistanceComparator(this);
		Collections.sort(result, comparator);
		return result;
	}

	/** 根据人气排序 */
	final List<Marketing> sortByReview(List<Marketing> result) {
		StartNumComparator comparator = new StartNumComparator(this);
		Collections.sort(result, comparator);
		return result;
	}

	final double getDistance(LatLng start, LatLng end) {
		return DistanceUtil.getDistance(start, end);
	}

	/** 停止刷新 */
	final void stopRefreshing() {
		shopListView.stopRefresh();
		shopListView.stopLoadMore();
		shopListView.setRefreshTime("刚刚");
	}

	/** 下拉刷新数据 */
	@Override
	public void onRefresh() {
		MarketingReq req = new MarketingReq();
		// Paging restarts at page 1 before the request is built.
		startPage = 1;
		req.setStartPage(startPage);
		req.setCityId(cityId);
		RemoteRequest.getFeaturedMalls(req, new MarketingRefreshListener(this));
	}

	/** 加载更多数据 */
	@Override
	public void onLoadMore() {
		MarketingReq req = new MarketingReq();
		// The page is raised before the request, so after page 1 the first load-more asks for page
		// 2.
		startPage++;
		req.setStartPage(startPage);
		req.setCityId(cityId);
		RemoteRequest
				.getFeaturedMalls(req, new MarketingLoadMoreListener(this));
	}

	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onlineshop_title_back:// 返回键
			finish();
			break;
		case R.id.onlineshop_layout_text_pl:// 排序方式1，点评排序
			// This runs only when switching from the distance tab. If no adapter exists yet, only
			// the highlight and the flag change, and the data is left unsorted.
			if (!reviewSelected) {
				reviewSortText.setBackground(getResources().getDrawable(
						R.drawable.edittext_bg_lanse));
				distanceSortText.setBackground(null);

				if (shopAdapter != null) {
					sortedMarketing = sortByReview(marketingList);
					shopAdapter.setItems(sortedMarketing);
					shopAdapter.notifyDataSetChanged();
				}
				reviewSelected = true;
			}
			break;
		case R.id.onlineshop_layout_text_jl:// 排序方式2，距离排序
			// This mirrors the review case: it acts only when leaving the review tab, and it
			// re-sorts the same marketingList in place.
			if (reviewSelected) {
				distanceSortText.setBackground(getResources().getDrawable(
						R.drawable.edittext_bg_lanse));
				reviewSortText.setBackground(null);
				if (shopAdapter != null) {
					sortedMarketing = sortByDistance(marketingList);
					shopAdapter.setItems(sortedMarketing);
					shopAdapter.notifyDataSetChanged();
				}
				reviewSelected = false;
			}
			break;
		case R.id.onlineshop_layout_l_city:
			showCityPopup();
			break;
		case R.id.onlineshop_titl_edi_layout:
			startActivity(new Intent(CityService_OnlineShopActivity.this,
					CityService_SearchActivity.class));
			break;

		default:
			break;
		}
	}

	/** 弹出城市选择窗口 */
	private void showCityPopup() {
		LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflate.inflate(R.layout.city_service_ppwindows, null);

		int w = getWindow().getDecorView().getWidth();
		// The width is integer-divided before multiplying, so a 1080 px decor view gives 1080/4*3
		// = 810 px, and so does a 1081 px one.
		final PopupWindow pop = new PopupWindow(view, w / 4 * 3,
				LayoutParams.MATCH_PARENT);
		// 设置可以获得焦点
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.white)));
		pop.setAnimationStyle(R.style.mypopwindow_anim_style);

		pop.showAtLocation(
				(View) findViewById(R.id.onlineshop_endview),
				Gravity.RIGHT, view.getWidth(), 0);
		pop.setOnDismissListener(new PopupDismissListener(this));

		// The converter and comparator are set here, and buildCityList and showCityList depend on
		// this; calling them before a popup has been opened leaves the fields null.
		pinyinConverter = CharacterParser.getInstance();
		cityComparator = new PinyinComparator();
		sideBar = (SideBar) view.findViewById(R.id.search_pp_sidrbar);

		sideDialog = (TextView) view.findViewById(R.id.search_pp_dialog);
		sideBar.setTextView(sideDialog);

		cityListView = (ListView) view.findViewById(R.id.search_pp_listview);
		cityListView.setDivider(null);

		cityListView.setOnItemClickListener(new CityPopupItemClickListener(
				this, pop));

		// Cities cached locally are built on a separate thread, and when the cache is empty the
		// list is fetched from the server with GZIP compression.
		List<LocCity> cities = EntityHomeFactory.getCityHome()
				.getProviceCity(0);

		if (cities != null && cities.size() != 0) {
			new CityLoadThread(this, cities).start();
		} else {
			CityListRequest cityListReq = new CityListRequest(
					CompressType.GZIP);
			RemoteRequest.getCityList(cityListReq, new ProvinceCityResponseListener(this));
		}

	}

	/** 构建城市列表：热门城市单独保存，其余按拼音首字母分组 */
	final List<CityLetterSortItem> buildCityList(List<LocCity> cities) {
		List<CityLetterSortItem> items = new ArrayList<CityLetterSortItem>();

		hotCityItems = new ArrayList<CityLetterSortItem>();
		int hotcount = Math.min(4, cities.size());
		CityLetterSortItem aqItem = new CityLetterSortItem(
				CityService_OnlineShopActivity.this);
		LocCity aqCity = new LocCity();
		aqCity.setCityName("全国");
		aqCity.setId(0);

		aqItem.setData(aqCity);
		aqItem.setSortLetters("热门城市");
		hotCityItems.add(0, aqItem);

		for (int j = 0; j < hotcount; j++) {
			CityLetterSortItem hotItem = new CityLetterSortItem(
					CityService_OnlineShopActivity.this);
			hotItem.setData(cities.get(j));
			hotItem.setSortLetters("热门城市");
			hotCityItems.add(hotItem);
		}

		for (int i = 0; i < cities.size(); i++) {
			CityLetterSortItem item = new CityLetterSortItem(
					CityService_OnlineShopActivity.this);
			item.setData(cities.get(i));

			// The first pinyin character, upper-cased, becomes the section letter; each city name
			// needs a non-empty pinyin for substring(0, 1) to succeed.
			String pinyin = pinyinConverter.getPinyin(cities.get(i).getCityName())
					.substring(0, 1).toUpperCase();

			// Any first character outside A–Z, such as a digit, puts the city under "#".
			if (pinyin.matches("[A-Z]")) {
				item.setSortLetters(pinyin.toUpperCase());
			} else {
				item.setSortLetters("#");
			}
			items.add(item);
		}
		cityItems = items;
		// The views are left untouched here: the handler is told the rows are ready, and the list
		// is also returned to the caller.
		handler.sendEmptyMessage(cityMessageWhat);
		return items;
	}

	/**
	 * The given list is sorted in place by the comparator and then has the hot entries inserted at
	 * its head, so the caller's list is changed too. With 5 hot entries and 10 cities the adapter
	 * gets 15 rows, the hot ones first whatever their letters.
	 */
	final void showCityList(List<CityLetterSortItem> items) {
		sortedCityItems = items;
		Collections.sort(sortedCityItems, cityComparator);

		sortedCityItems.addAll(0, hotCityItems);

		cityAdapter = new SortAdapter(
				CityService_OnlineShopActivity.this, sortedCityItems);
		cityListView.setAdapter(cityAdapter);

	}

	/** 重新加载数据 */
	final void reloadData() {
		progressDialog.show();
		MarketingReq req = new MarketingReq();
		startPage = 1;
		req.setStartPage(startPage);
		req.setCityId(cityId);
		RemoteRequest.getFeaturedMalls(req, new MarketingLoadListener(this));
	}

}
