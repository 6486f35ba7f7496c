/*
 * Builds the home page fragment: a title bar with city and search, a weather area, a grid of
 * category tiles, a banner carousel and a list of recommended marketing items. The view is
 * inflated once and cached in rootView. Only on that first pass does onCreateView wire the views,
 * register the fragment as the app's city-name listener, set up the banner and request
 * recommendations for the current city id. Taps on the title, the cart and the tiles start other
 * screens or show a placeholder toast. A city change reported to onCityNameChanged updates the
 * label, starts a weather thread and asks for recommendations again, while HomeActivity instead
 * calls setCityName and loadWeather directly.
 */
package com.welbevia.dontworry.ui.tab;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.CityNameListener;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SortAdapter;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionActivity;
import com.welbevia.dontworry.ui.activity.CityService_OnlineShopActivity;
import com.welbevia.dontworry.ui.activity.CityService_SearchActivity;
import com.welbevia.dontworry.ui.activity.CityService_ShoppingCartActivity;
import com.welbevia.dontworry.ui.activity.CityService_TourActivity;
import com.welbevia.dontworry.ui.activity.SelectCityActivity;
import com.welbevia.dontworry.ui.activity.map.MapHomeActivity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticScrollView;
import com.welbevia.dontworry.views.widget.NoScrollListview;
import com.welbevia.dontworry.views.widget.homeviewpager.BannerViewFactory;
import com.welbevia.dontworry.views.widget.homeviewpager.CycleItemClickListener;
import com.welbevia.dontworry.views.widget.homeviewpager.CycleViewPager;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.bean.Advertisement;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import com.welbevia.pg.lib.base.request.MarketingReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class Home_Tab extends Fragment implements OnClickListener,
		CityNameListener {

	public static String HOTEL_TAG = "home_hotel";

	private LinearLayout zhanhuiLayout;
	private LinearLayout renxianLayout;
	private LinearLayout jiaotongLayout;
	private LinearLayout tuanLayout;
	private LinearLayout bianmingLayout;
	public static int requestCodeBase = 17;

	/**
	 * Kept across onCreateView calls, so the view and its state survive as long as the fragment
	 * instance does. The first-time setup in onCreateView depends on this field being null.
	 */
	private View rootView;

	static ImageDisplayer imageDisplayer = new DefaultImageDisplayer();

	ImageView weatherIcon;
	// listview
	private ListView listView;
	/** Sort adapter classes */
	private SortAdapter sortAdapter;

	/** PinyinComparator */
	private PinyinComparator comparator;

	/** Usually sortedList store data */
	private List<Object> sortedList;

	// title
	RelativeLayout locLayout;
	RelativeLayout searchLayout;
	public ElasticScrollView scrollView;
	public TextView celsiusText, cityNameText;
	public String cityInfo = "";
	/** 当前温度文字（天气线程写入，HomeTabHandler 显示在 celsiusText 上） */
	public String cityName;
	ImageView spCartIcon;

	List<Object> headerItems;// header items
	List<Object> extraItems;// extra items

	private ImageView sheshuduIcon;

	List<Marketing> marketings;
	MarketingListAdapter guessAdapter;
	NoScrollListview guessListView;
	private MarketingItemClickListener itemClickListener;

	CycleViewPager cycleViewPager;// 轮播广告栏

	private LinearLayout lvyouLayout;
	private LinearLayout shangchengLayout;
	private LinearLayout mapLayout;
	private LinearLayout jiajuLayout;
	private LinearLayout mjLayout;

	private List<ImageView> cycleImages = new ArrayList<ImageView>();

	private final int requestCode = 17;

	public Home_Tab() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Clears the city-name listener set in registerCityListener, so city changes are no longer
		// sent to this fragment once it is destroyed.
		ApplicationContext.getInstance().setCityNameListener(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// scrollView is assigned in initViews during the first onCreateView, which runs before
		// onResume, so it is set here. Each resume puts the page back at the top.
		scrollView.smoothScrollTo(0, 0);// 滚动到顶部
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only the first call inflates and sets up the view. Later calls return the same view with
		// its state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.city_service_home, null);
			initViews();
			registerCityListener();
			initCycleViewPager();
			loadGuessYouLikes();
		}

		// A view can have only one parent, and the cached view may still sit in the container it
		// was given last time, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/** 首页商品 猜你喜欢商品 */
	private void loadGuessYouLikes() {
		// Uses the city id held at call time; onCityNameChanged sends it again for a new city.
		MarketingReq req = new MarketingReq();
		req.setCityId(ApplicationContext.getInstance().getCityId());
		// The answer is handled by MarketingResponseHandler, which is given this fragment.
		RemoteRequest.getGuessYouLikes(req, new MarketingResponseHandler(this));
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	private void initViews() {

		// From API 19, the status bar is made translucent and tinted with titlecolor.
		if (Build.VERSION.SDK_INT >= 19) {// 顶部状态栏背景设置为透明
			UiUtils.setTranslucentStatus(true, getActivity());
			UiUtils.setTitleBar(getActivity(), R.color.titlecolor);
			// the content starts below the tinted status bar, as on the other tabs
			rootView.setPadding(0, UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}

		scrollView = (ElasticScrollView) rootView
				.findViewById(R.id.home_scrollview);
		if (Build.VERSION.SDK_INT >= 8) {
			// Turns off the over-scroll effect for the elastic scroll view.
			scrollView.setOverScrollMode(ElasticScrollView.OVER_SCROLL_NEVER);
		}

		guessListView = (NoScrollListview) rootView
				.findViewById(R.id.home_listview);
		itemClickListener = new MarketingItemClickListener(this);
		guessListView.setOnItemClickListener(itemClickListener);// 猜你喜欢

		weatherIcon = (ImageView) rootView.findViewById(R.id.home_img_weather);
		// bringToFront raises the weather icon, the temperature text and the sheshudu icon above
		// their siblings in the same parent, so they are drawn on top.
		weatherIcon.bringToFront();

		locLayout = (RelativeLayout) rootView
				.findViewById(R.id.home_title_loclayout);
		searchLayout = (RelativeLayout) rootView
				.findViewById(R.id.home_title_searchlayout);
		locLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);

		cityNameText = (TextView) rootView
				.findViewById(R.id.home_title_text_cityname);

		celsiusText = (TextView) rootView.findViewById(R.id.home_text_celsius);
		celsiusText.bringToFront();
		sheshuduIcon = (ImageView) rootView.findViewById(R.id.home_img_sheshudu);
		sheshuduIcon.bringToFront();

		// 各个分类
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		lvyouLayout = (LinearLayout) (rootView.findViewById(R.id.home_lvyou));// 旅游
		shangchengLayout = (LinearLayout) (rootView
				.findViewById(R.id.home_shangcheng));// 商城
		mapLayout = (LinearLayout) (rootView.findViewById(R.id.home_map));// 地图
		jiajuLayout = (LinearLayout) (rootView.findViewById(R.id.home_jiaju));// 家居
		mjLayout = (LinearLayout) (rootView.findViewById(R.id.home_mj));

		zhanhuiLayout = (LinearLayout) (rootView.findViewById(R.id.home_zhanhui));
		renxianLayout = (LinearLayout) (rootView.findViewById(R.id.home_renxian));

		lvyouLayout.setOnClickListener(this);
		shangchengLayout.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		jiajuLayout.setOnClickListener(this);
		mjLayout.setOnClickListener(this);

		zhanhuiLayout.setOnClickListener(this);
		renxianLayout.setOnClickListener(this);

		jiaotongLayout = (LinearLayout) (rootView.findViewById(R.id.home_jiaotong));
		tuanLayout = (LinearLayout) (rootView.findViewById(R.id.home_tuan));
		bianmingLayout = (LinearLayout) (rootView.findViewById(R.id.home_bianming));
		bianmingLayout.setOnClickListener(this);

		jiaotongLayout.setOnClickListener(this);
		tuanLayout.setOnClickListener(this);

		// 购物车按钮
		spCartIcon = (ImageView) rootView.findViewById(R.id.home_img_spcart);
		spCartIcon.setOnClickListener(this);

		guessAdapter = new MarketingListAdapter(this, getActivity());
		guessListView.setAdapter(guessAdapter);

		cityNameText.setMaxLines(1);// 同一行
	}

	final double distanceBetween(LatLng ll1, LatLng ll2) {
		// Returns the distance between two map points as computed by Baidu's DistanceUtil.
		return DistanceUtil.getDistance(ll1, ll2);
	}

	private void registerCityListener() {
		ApplicationContext.getInstance().setCityNameListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.home_title_loclayout:// location
			// The 77 here is the request code. HomeActivity's onActivityResult treats a result
			// code of 77 as a city choice.
			startActivityForResult(new Intent(getActivity(),
					SelectCityActivity.class), 77);
			break;
		case R.id.home_title_searchlayout:// 搜索
			startActivity(new Intent(getActivity(),
					CityService_SearchActivity.class));
			break;
		case R.id.home_img_spcart:// 购物车
			startActivity(new Intent(getActivity(),
					CityService_ShoppingCartActivity.class));
			break;
		case R.id.home_lvyou:// 旅游
			startActivity(new Intent(getActivity(),
					CityService_TourActivity.class));
			break;
		case R.id.home_shangcheng:// 网上商城
			startActivity(new Intent(getActivity(),
					CityService_OnlineShopActivity.class));
			break;
		case R.id.home_map:// 地图
			startActivity(new Intent(getActivity(), MapHomeActivity.class));
			break;
		case R.id.home_bianming:
			// The tiles with no screen yet (bianming, renxian, jiaotong, tuan, mj and jiaju) all
			// show the same short toast.
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;
		case R.id.home_renxian:
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;
		case R.id.home_jiaotong:
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;

		case R.id.home_zhanhui:
			startActivity(new Intent(getActivity(),
					CityService_ExhibitionActivity.class));
			break;

		case R.id.home_tuan:
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;
		case R.id.home_mj:
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;
		case R.id.home_jiaju:
			MessageUtils.showShortToast("暂无内容,敬请期待");
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void initCycleViewPager() {
		// The banner is a platform fragment, added through the activity's platform fragment
		// manager (this needs API 11); the layout only holds its container, because support-v4
		// inflates every <fragment> tag as a support Fragment. The fragment's view is made at once
		// and put into the container by hand.
		cycleViewPager = new CycleViewPager();
		FragmentManager fragmentManager = getActivity().getFragmentManager();
		fragmentManager.beginTransaction().add(cycleViewPager, "cycleViewPager").commit();
		// Without this call the queued add would not have run yet, and getView() below would
		// return null.
		fragmentManager.executePendingTransactions();
		((ViewGroup) rootView.findViewById(R.id.fragment_cycle_viewpager_content))
				.addView(cycleViewPager.getView());

		// Each banner entry holds a local drawable id in its scenic id field, and the five entries
		// are shown in this order.
		Advertisement ad1 = new Advertisement();
		ad1.setScenicid(R.drawable.pager_chengyang);
		Advertisement ad2 = new Advertisement();
		ad2.setScenicid(R.drawable.pager_kanas);
		Advertisement ad3 = new Advertisement();
		ad3.setScenicid(R.drawable.pager_t);
		Advertisement ad4 = new Advertisement();
		ad4.setScenicid(R.drawable.pager_m);
		Advertisement ad5 = new Advertisement();
		ad5.setScenicid(R.drawable.pager_n);

		final List<Advertisement> infos = new ArrayList<Advertisement>();
		infos.add(ad1);
		infos.add(ad2);
		infos.add(ad3);
		infos.add(ad4);
		infos.add(ad5);

		// The image list wraps the five entries with a copy of the last one in front and a copy of
		// the first one at the end. That gives seven views: pager_n, pager_chengyang, pager_kanas,
		// pager_t, pager_m, pager_n, pager_chengyang. The info list keeps only the five.
		cycleImages = new ArrayList<ImageView>();
		// 将最后一个ImageView添加进来
		cycleImages.add(BannerViewFactory.createBannerFromResource(
				getActivity(), infos.get(infos.size() - 1).getScenicid()));
		for (int i = 0; i < infos.size(); i++) {
			cycleImages.add(BannerViewFactory.createBannerFromResource(
					getActivity(), infos.get(i).getScenicid()));
		}
		// 将第一个ImageView添加进来
		cycleImages.add(BannerViewFactory.createBannerFromResource(
				getActivity(), infos.get(0).getScenicid()));

		// cycleListener comes from a field initialiser, so it is already built when this runs from
		// onCreateView.
		cycleViewPager.setDataWithListener(cycleImages, infos, cycleListener);
		cycleViewPager.setAutoPlay(true);
		// Pages turn automatically every 5000 ms.
		cycleViewPager.setIntervalMillis(5000);
		cycleViewPager.initIndicatorLayout();
	}

	/**
	 * Created with the fragment, before any view exists, because field initialisers run at
	 * construction.
	 */
	private CycleItemClickListener cycleListener = new HomeAdClickListener(this);

	int pageSize = 9;

	/**
	 * Sorts the passed list in place with comparator, then puts headerItems at its start, so the
	 * headers stay first and unsorted. The caller's list is changed, and a new SortAdapter is made
	 * on each call. For example, items [b, a] with one header h end up as [h, a, b], given a
	 * comparator that orders by letter.
	 */
	private void refreshList(List<Object> objects) {
		sortedList = objects;
		Collections.sort(sortedList, comparator);

		sortedList.addAll(0, headerItems);
		sortAdapter = new SortAdapter(getActivity(), sortedList);
		listView.setAdapter(sortAdapter);

	}

	/** Message pageSize (never sent) redraws the sorted list with the given items. */
	void updateData(List<Object> items) {
		refreshList(items);
	}

	/** number format keeping two decimal places */
	DecimalFormat priceFormat = new DecimalFormat("######0.00");

	Handler updateHandler = new HomeTabHandler(this);

	public void loadWeather(String city) {
		// Each call starts its own thread. An earlier thread started for another city is not
		// stopped.
		new WeatherLoadThread(this, city).start();
	}

	@Override
	public void onCityNameChanged(String cityName) {

		// The list is redrawn only when the adapter already holds marketing items. An empty or
		// missing list is left alone.
		if (guessAdapter != null && guessAdapter.getMarketings() != null
				&& guessAdapter.getMarketings().size() > 0) {
			guessAdapter.notifyDataSetChanged();
		}
		cityNameText.setText(cityName);
		// This path uses WeatherFetchThread, while loadWeather uses WeatherLoadThread.
		new WeatherFetchThread(this, cityName).start();// 获取城市天气
		// Asks again for recommendations, using the city id the app holds at this moment.
		loadGuessYouLikes();
	}

	public void setCityName(String cityName) {
		// A null name shows as an empty label.
		cityNameText.setText(cityName == null ? "" : cityName);
	}
}
