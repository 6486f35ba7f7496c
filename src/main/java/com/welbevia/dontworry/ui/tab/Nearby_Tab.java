/*
 * Fragment for a nearby-places screen: category entries that open search or list activities, and a
 * four-page pager whose title bar highlights the page shown. The title bar and the pager stay in
 * step in both directions: a title tap calls selectTab, which moves the pager, and a swipe reports
 * onPageSelected, which calls selectTab. Four PoiSearch instances, created at the end of
 * initViews, each run a city search for the current city name when the application reports a city
 * change. Each search reports to its own listener class, which is given this fragment. The root
 * view is built once and reused, and the fragment stays the registered city change listener until
 * onDestroy clears it.
 */
package com.welbevia.dontworry.ui.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.CityChangeListener;
import com.welbevia.dontworry.ui.activity.CityService_NearbyInfoListActivity;
import com.welbevia.dontworry.ui.activity.CityService_SearchActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ControlScrollViewPager;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class Nearby_Tab extends Fragment implements View.OnClickListener,CityChangeListener{

	private View rootView;

	private ControlScrollViewPager viewPager;
	private View pagerView1;
	private View pagerView2;
	private View pagerView3;
	private View pagerView4;
	/**
	 * One list per pager page, in page order; each gets a different item click listener in
	 * initViews.
	 */
	XListView listView1;
	XListView listView2;
	XListView listView3;
	XListView listView4;

	LinearLayout allLayout; 
	LinearLayout foodLayout;
	LinearLayout hotelLayout;
	LinearLayout shoppingLayout;
	LinearLayout scenicLayout;
	LinearLayout leisureLayout;
	LinearLayout medicalLayout;
	LinearLayout carServiceLayout;
	LinearLayout carLayout;
	LinearLayout movieLayout;
	RelativeLayout searchLayout;

	RelativeLayout tabTitleLayout1;
	RelativeLayout tabTitleLayout2;
	RelativeLayout tabTitleLayout3;
	RelativeLayout tabTitleLayout4;
	TextView tabTitleText1;
	TextView tabTitleText2;
	TextView tabTitleText3;
	TextView tabTitleText4;
	View tabTitleView1;
	View tabTitleView2;
	View tabTitleView3;
	View tabTitleView4;
	/**
	 * Filled with the four inflated pages in title order before the pager's adapter is created.
	 */
	List<View> pagerViews;

	// 搜索相关
	private PoiSearch allSearch = null;
	private PoiSearch foodSearch = null;
	private PoiSearch hotelSearch = null;
	private PoiSearch leisureSearch = null;
	/**
	 * Shared by all four search methods and replaced on each call, so it only ever holds the
	 * options of the most recent search.
	 */
	PoiCitySearchOption searchOption;
	
	/**
	 * One-based number of the highlighted title (1 to 4), which matches pager item currentTab - 1.
	 * Because it starts at 1, selectTab(1) does nothing until another title has been chosen.
	 */
	int currentTab = 1;
	
	/**
	 * Always prints two decimal places and at least one integer digit: 1234.5 becomes "1234.50"
	 * and 0.126 becomes "0.13".
	 */
	DecimalFormat distanceFormat = new DecimalFormat("######0.00");
	
	private ImageDisplayer loadingListener = new DefaultImageDisplayer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The listener is cleared first, so a city change after destruction no longer calls
		// startSearches on this fragment.
		ApplicationContext.getInstance().setCityChangeListener(null);
		// The four searches are created together in initViews, so testing one stands for all; if
		// the view was never built they are all null and this is skipped.
		if(allSearch != null){
			allSearch.destroy();
			foodSearch.destroy();
			leisureSearch.destroy();
			hotelSearch.destroy();
		}
		super.onDestroy();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views, listeners and searches are built only on the first call; later calls reuse
		// rootView, so the selected tab and list contents carry over.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.city_service_nearby, null);
			initViews();
			ApplicationContext.getInstance().setCityChangeListener(this);
		}
		// A reused rootView may still sit in the previous container, and a view can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	/**
	 * Each call only sends requests; results arrive later in the listener set on each PoiSearch.
	 * It needs initViews to have run first, since the PoiSearch fields are null until then.
	 */
	public void startSearches(){
		searchAll();
		searchFood();
		searchLeisure();
		searchHotel();
	}
	
	public void searchAll(){
		allSearch.setOnGetPoiSearchResultListener(new NearbyPoiSearchListener(this));
		searchOption = new PoiCitySearchOption();
		searchOption.city(ApplicationContext.getInstance().getCityName());
		searchOption.keyword("全部");
		// Only page 0 is asked for; none of these methods requests later pages.
		searchOption.pageNum(0);
		allSearch.searchInCity(searchOption);
	}
	
	public void  searchFood(){
		foodSearch.setOnGetPoiSearchResultListener(new NearbyPoiSearchAltListener(this));
		searchOption = new PoiCitySearchOption();
		searchOption.city(ApplicationContext.getInstance().getCityName());
		searchOption.keyword("美食");
		searchOption.pageNum(0);
		foodSearch.searchInCity(searchOption);
	}
	

	public void  searchLeisure(){
		leisureSearch.setOnGetPoiSearchResultListener(new NearbyPoiSearchBackupListener(this));
		searchOption = new PoiCitySearchOption();
		searchOption.city(ApplicationContext.getInstance().getCityName());
		searchOption.keyword("休闲娱乐");
		searchOption.pageNum(0);
		leisureSearch.searchInCity(searchOption);
	}
	
	public void  searchHotel(){
		hotelSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(this));
		searchOption = new PoiCitySearchOption();
		searchOption.city(ApplicationContext.getInstance().getCityName());
		searchOption.keyword("酒店");
		searchOption.pageNum(0);
		hotelSearch.searchInCity(searchOption);
	}

	@SuppressLint("InflateParams")
	private void initViews(){
		// On API 19 and later the content is padded down by the status bar height; older versions
		// get no padding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			rootView.findViewById(R.id.nearby_layout).setPadding(0, UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}
		
		allLayout = (LinearLayout)rootView.findViewById(R.id.nearby_all);
		foodLayout = (LinearLayout)rootView.findViewById(R.id.nearby_food);
		hotelLayout = (LinearLayout)rootView.findViewById(R.id.nearby_hotel);
		shoppingLayout = (LinearLayout)rootView.findViewById(R.id.nearby_shopping);
		scenicLayout = (LinearLayout)rootView.findViewById(R.id.nearby_scenic);
		leisureLayout = (LinearLayout)rootView.findViewById(R.id.nearby_xiuxian);
		medicalLayout = (LinearLayout)rootView.findViewById(R.id.nearby_yiliao);
		carServiceLayout = (LinearLayout)rootView.findViewById(R.id.nearby_cartservice);
		carLayout = (LinearLayout)rootView.findViewById(R.id.nearby_cart);
		movieLayout = (LinearLayout)rootView.findViewById(R.id.nearby_movie);
		
		// Every category entry, the search bar and the four titles all route to onClick, which
		// tells them apart by view id.
		allLayout.setOnClickListener(this);
		foodLayout.setOnClickListener(this);
		hotelLayout.setOnClickListener(this);
		shoppingLayout.setOnClickListener(this);
		scenicLayout.setOnClickListener(this);
		leisureLayout.setOnClickListener(this);
		medicalLayout.setOnClickListener(this);
		carServiceLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		movieLayout.setOnClickListener(this);
		
		searchLayout = (RelativeLayout)rootView.findViewById(R.id.nearby_title_search_layout);
		searchLayout.setOnClickListener(this);
		
		tabTitleLayout1 = (RelativeLayout)rootView.findViewById(R.id.nearby_tabtitle_layout1);
		tabTitleLayout2 = (RelativeLayout)rootView.findViewById(R.id.nearby_tabtitle_layout2);
		tabTitleLayout3 = (RelativeLayout)rootView.findViewById(R.id.nearby_tabtitle_layout3);
		tabTitleLayout4 = (RelativeLayout)rootView.findViewById(R.id.nearby_tabtitle_layout4);
		tabTitleLayout1.setOnClickListener(this);
		tabTitleLayout2.setOnClickListener(this);
		tabTitleLayout3.setOnClickListener(this);
		tabTitleLayout4.setOnClickListener(this);
		
		tabTitleText1 = (TextView)rootView.findViewById(R.id.nearby_tabtitle_text1);
		tabTitleText2 = (TextView)rootView.findViewById(R.id.nearby_tabtitle_text2);
		tabTitleText3 = (TextView)rootView.findViewById(R.id.nearby_tabtitle_text3);
		tabTitleText4 = (TextView)rootView.findViewById(R.id.nearby_tabtitle_text4);
		
		tabTitleView1 = rootView.findViewById(R.id.nearby_tabtitle_view1);
		tabTitleView2 = rootView.findViewById(R.id.nearby_tabtitle_view2);
		tabTitleView3 = rootView.findViewById(R.id.nearby_tabtitle_view3);
		tabTitleView4 = rootView.findViewById(R.id.nearby_tabtitle_view4);
		
		viewPager = (ControlScrollViewPager)rootView.findViewById(R.id.nearby_viewpager);
		//控制快速滑动切换时的停留时间
		setScrollDuration(1000);
		// With four pages, a limit of three keeps every page alive once built, so switching tabs
		// never rebuilds a page or its list.
		viewPager.setOffscreenPageLimit(3);
		//创建ItemView
		LayoutInflater mInflater = getActivity().getLayoutInflater();
		// The same layout is inflated four times, giving four separate pages, each with its own
		// list view.
		pagerView1 = mInflater.inflate(R.layout.city_service_nearby_pager_item, null); 
		pagerView2 = mInflater.inflate(R.layout.city_service_nearby_pager_item, null); 
		pagerView3 = mInflater.inflate(R.layout.city_service_nearby_pager_item, null); 
		pagerView4 = mInflater.inflate(R.layout.city_service_nearby_pager_item, null); 
		listView1 = (XListView)pagerView1.findViewById(R.id.nearby_pager_item_listview);
		listView2 = (XListView)pagerView2.findViewById(R.id.nearby_pager_item_listview);
		listView3 = (XListView)pagerView3.findViewById(R.id.nearby_pager_item_listview);
		listView4 = (XListView)pagerView4.findViewById(R.id.nearby_pager_item_listview);
			
		// Both pull gestures are turned off on all four lists, so they neither page nor refresh by
		// dragging.
		listView1.setPullLoadEnable(false);
		listView2.setPullLoadEnable(false);
		listView3.setPullLoadEnable(false);
		listView4.setPullLoadEnable(false);
		listView1.setPullRefreshEnable(false);
		listView2.setPullRefreshEnable(false);
		listView3.setPullRefreshEnable(false);
		listView4.setPullRefreshEnable(false);
		
		// Each page's list has its own click listener class, each built around this fragment.
		listView1.setOnItemClickListener(new NearbyPoiItemClickListener(this));
		listView2.setOnItemClickListener(new NearbyPoiListClickListener(this));
		listView3.setOnItemClickListener(new NearbyPoiDetailClickListener(this));
		listView4.setOnItemClickListener(new NearbyPoiInfoClickListener(this));
		
		pagerViews = new ArrayList<View>();
		pagerViews.add(pagerView1);
		pagerViews.add(pagerView2);
		pagerViews.add(pagerView3);
		pagerViews.add(pagerView4);
		viewPager.setAdapter(new NearbyPagerAdapter(this));
		// A swiped page moves the title highlight with it.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Pages are zero-based and titles one-based, so page 2 selects title 3.
				selectTab(position + 1);
			}
		});

		// The searches are created last, after the views; startSearches and onDestroy both rely on
		// these fields.
		allSearch   = PoiSearch.newInstance();
		foodSearch = PoiSearch.newInstance();
		leisureSearch   = PoiSearch.newInstance();
		hotelSearch = PoiSearch.newInstance();
	}

	//控制切换时的滑动速度
	private void setScrollDuration(int duration){
		Field field;
		try {
			// Replaces ViewPager's private mScroller field by reflection with a DurationScroller
			// set to the given duration. If any step throws, the exception is dropped and the
			// pager keeps whatever scroller it has at that point.
			field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			DurationScroller scroller = new DurationScroller(this, viewPager.getContext(),new AccelerateInterpolator());
			field.set(viewPager, scroller);
			scroller.setDuration(duration);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		// One Intent is built per click. The category entries open the same list activity and
		// differ only in the searchkey extra, which carries a fixed keyword for that entry.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.nearby_title_search_layout:
			intent.setClass(getActivity(), CityService_SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.nearby_food:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "美食");
			startActivity(intent);
			break;
			
		case R.id.nearby_hotel:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "酒店");
			startActivity(intent);
			break;
		case R.id.nearby_shopping:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "购物");
			startActivity(intent);
			break;
		case R.id.nearby_scenic:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "景点");
			startActivity(intent);
			break;
		case R.id.nearby_xiuxian:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "休闲");
			startActivity(intent);
			break;
		case R.id.nearby_yiliao:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "医疗");
			startActivity(intent);
			break;
		case R.id.nearby_cartservice:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "汽车服务");
			startActivity(intent);
			break;
		case R.id.nearby_cart:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "用车");
			startActivity(intent);
			break;
		case R.id.nearby_movie:
			intent.setClass(getActivity(), CityService_NearbyInfoListActivity.class);
			intent.putExtra("searchkey", "电影");
			startActivity(intent);
			break;
		// The all entry opens its own activity and passes no search key.
		case R.id.nearby_all:
			intent.setClass(getActivity(), Nearby_All_Activity.class);
			startActivity(intent);
			break;
		// Title clicks go through selectTab, which moves the pager and the highlight together.
		case R.id.nearby_tabtitle_layout1:
			selectTab(1);
			break;	
		case R.id.nearby_tabtitle_layout2:
			selectTab(2);
			break;	
		case R.id.nearby_tabtitle_layout3:
			selectTab(3);
			break;	
		case R.id.nearby_tabtitle_layout4:
			selectTab(4);
			break;	
		default:
			break;
		}
	}
	
    /**
     * Clears the current title's highlight, highlights the chosen one and jumps to its page, then
     * records it. Selecting the current tab does nothing. An index outside 1 to 4 clears the
     * highlight, highlights nothing, leaves the page as it is, and still becomes currentTab.
     */
    private void selectTab(int index){
    	if(index != currentTab){
    		switch (currentTab) {
			case 1:
				tabTitleText1.setTextColor(getResources().getColor(R.color.nearby_text));
				tabTitleView1.setVisibility(View.INVISIBLE);
				break;
			case 2:
				tabTitleText2.setTextColor(getResources().getColor(R.color.nearby_text));
				tabTitleView2.setVisibility(View.INVISIBLE);
				break;
			case 3:
				tabTitleText3.setTextColor(getResources().getColor(R.color.nearby_text));
				tabTitleView3.setVisibility(View.INVISIBLE);
				break;
			case 4:
				tabTitleText4.setTextColor(getResources().getColor(R.color.nearby_text));
				tabTitleView4.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
    		
    		switch (index) {
			case 1:
				// Passing false skips the scroll animation, so a title tap jumps straight to its
				// page.
				viewPager.setCurrentItem(0, false);
				tabTitleText1.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				tabTitleView1.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewPager.setCurrentItem(1, false);
				tabTitleText2.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				tabTitleView2.setVisibility(View.VISIBLE);
				break;
			case 3:
				viewPager.setCurrentItem(2, false);
				tabTitleText3.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				tabTitleView3.setVisibility(View.VISIBLE);
				break;
			case 4:
				viewPager.setCurrentItem(3, false);
				tabTitleText4.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				tabTitleView4.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
    		
    		currentTab = index;
    	}
    }

	
	/**
	 * Delegates to the map library's DistanceUtil with no checks of its own, so null points go
	 * straight into that call.
	 */
	final double getDistance(LatLng location1,LatLng location2){
		return DistanceUtil.getDistance(location1, location2);
	}

	@Override
	public void onCityChanged() {
		startSearches();		
	}
}
