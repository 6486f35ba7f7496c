/*
 * Shows a screen with three text tabs and a city picker that slides in from the right as a popup.
 * Tapping a tab highlights it, clears the other two, stores the choice in selectedTab and passes
 * that tab's label to onTabChanged. Tapping the city area builds the popup and fills its list from
 * the locally stored cities, or from a remote request when none are stored. buildCityItems turns
 * the cities into index-lettered rows plus a short hot list, and showSortedCities sorts those rows
 * and puts the hot list on top. Both rely on the parser, comparator and list view that
 * showCityPopup sets, so the popup must be opened first.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.CharacterParser;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SideBar;
import com.welbevia.dontworry.sortlistview.SortAdapter;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticListView;
import com.welbevia.pg.lib.CompressType;
import com.welbevia.pg.lib.base.CityListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_ShowActivity extends Activity implements
		OnClickListener {

	ImageView backButton;
	SortAdapter cityAdapter;
	SideBar sideBar;
	/**
	 * Text view that the side bar uses to show the letter currently being touched.
	 */
	private TextView letterDialog;
	ListView cityListView;
	/**
	 * Header rows for the top of the picker: a whole-country entry followed by up to four cities
	 * from the front of the loaded list. The list is rebuilt on every buildCityItems call.
	 */
	List<CitySortItem> hotCityItems;  
	/**
	 * Every loaded city as an index-lettered row, in load order until sorted; it is the same list
	 * object that buildCityItems returns.
	 */
	List<CitySortItem> allCityItems;
	private CharacterParser characterParser;
	/**
	 * Rows currently given to cityAdapter: the sorted city rows with hotCityItems inserted at
	 * index 0.
	 */
	private List<CitySortItem> sortedItems;
	private PinyinComparator pinyinComparator;
	private TextView tabRecent;// 近期
	private TextView tabWithinYear; // 年内
	private TextView tabOpening; // 已开展
	private ProgressDialog progressDialog;
	private RelativeLayout cityLayout; // 城市名布局
	TextView cityText;
	ElasticListView elasticListView;
	private final String recentTabLabel = "近期";
	private final String yearTabLabel = "年内";
	private final String openingTabLabel = "以开展";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_show);
		initViews();
	}

	private void onTabChanged(final String tabLabel) {

	}
	
	/**
	 * Index of the highlighted tab. It starts at 1, so a first tap on the recent tab returns early
	 * without restyling.
	 */
	private int selectedTab = 1; // 1 近期, 2 年内, 3 以开展
	/**
	 * Message code that buildCityItems posts to handler once both row lists are stored.
	 */
	int updateMessage = 9;

	@SuppressLint("HandlerLeak")
	Handler handler = new ShowHandler(this);
	
			
			
	private void initViews() {
		// On API 19 and later the content view is shifted down by the status bar height after the
		// translucent-status call, so the layout does not start under the status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		cityText = (TextView) findViewById(R.id.show_layout_l_text);

		cityLayout = (RelativeLayout) findViewById(R.id.show_layout_l_city);
		cityLayout.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.show_title_back);

		tabRecent = (TextView) findViewById(R.id.show_layout_text_jingqi);
		tabWithinYear = (TextView) findViewById(R.id.show_layout_text_niannei);

		tabOpening = (TextView) findViewById(R.id.show_layout_text_y);
		elasticListView = (ElasticListView) findViewById(R.id.show_listview);
		

		backButton.setOnClickListener(this);
		tabRecent.setOnClickListener(this);
		tabWithinYear.setOnClickListener(this);
		tabOpening.setOnClickListener(this);		
	
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_title_back:
			finish();
			break;
		case R.id.show_layout_l_city:
			showCityPopup();
			break;
		case R.id.show_layout_text_jingqi:
			// Each tab case exits early when its tab is already selected, so repeated taps skip
			// the restyle and the onTabChanged call. Otherwise it highlights its own view, clears
			// the other two, then updates selectedTab.
			if (selectedTab == 1)
				return;
			tabRecent.setBackground(getResources().getDrawable(
					R.drawable.edittext_bg_lanse));
			tabRecent
					.setTextColor(this.getResources().getColor(R.color.blue_text));

			tabWithinYear.setBackground(null);
			tabWithinYear.setTextColor(this.getResources().getColor(
					R.color.notext));
			tabOpening.setBackground(null);
			tabOpening.setTextColor(this.getResources()
					.getColor(R.color.notext));

			this.selectedTab = 1;
			onTabChanged(recentTabLabel);
			break;
		case R.id.show_layout_text_niannei:
			if (selectedTab == 2)
				return;
			
			tabWithinYear.setBackground(getResources().getDrawable(
					R.drawable.edittext_bg_lanse));
			tabWithinYear
					.setTextColor(this.getResources().getColor(R.color.blue_text));

			tabRecent.setBackground(null);
			tabRecent.setTextColor(this.getResources()
					.getColor(R.color.notext));
			tabOpening.setBackground(null);
			tabOpening.setTextColor(this.getResources()
					.getColor(R.color.notext));

			this.selectedTab = 2;
			onTabChanged(yearTabLabel);
			break;
		case R.id.show_layout_text_y:
			if (selectedTab == 3)
				return;
			
			tabOpening.setBackground(this.getResources().getDrawable(
					R.drawable.edittext_bg_lanse));
			tabOpening.setTextColor(this.getResources()
					.getColor(R.color.blue_text));

			tabRecent.setBackground(null);
			tabRecent.setTextColor(this.getResources()
					.getColor(R.color.notext));
			tabWithinYear.setBackground(null);
			tabWithinYear.setTextColor(this.getResources().getColor(
					R.color.notext));

			this.selectedTab = 3;
			onTabChanged(openingTabLabel);			
			break;
		}
	}

	private void showCityPopup() {
		View ppView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.city_service_ppwindows, null);
		// Width is three quarters of the window, with the integer division done first: a 1080 px
		// decor view gives 1080/4*3 = 810, and 1081 px also gives 810.
		PopupWindow popupWindow = new PopupWindow(ppView, this.getWindow()
				.getDecorView().getWidth() / 4 * 3,
				LayoutParams.MATCH_PARENT);
		// The popup is focusable and has a background drawable, so it takes key input and can be
		// dismissed by back or by a touch outside it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation((View) this.findViewById(R.id.show_pop_view),
				Gravity.RIGHT, ppView.getWidth(), 0);
		popupWindow.setOnDismissListener(new ShowPopupDismissListener(this));

		// The parser and comparator are created here, again each time the popup opens.
		// buildCityItems and showSortedCities use them, so those methods must only run after this
		// one.
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) ppView.findViewById(R.id.search_pp_sidrbar);
		letterDialog = (TextView) ppView.findViewById(R.id.search_pp_dialog);
		// The side bar shows each touched letter in letterDialog and reports the letter to
		// LetterTouchListener.
		sideBar.setTextView(letterDialog);
		sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
		cityListView = (ListView) ppView.findViewById(R.id.search_pp_listview);
		cityListView.setDivider(null);			
		cityListView.setOnItemClickListener(new CityItemClickListener(this, popupWindow));
		List<LocCity> province = EntityHomeFactory.getCityHome()
				.getProviceCity(0);
		// When no cities are stored (null or empty), a gzip-compressed remote city list request is
		// sent and its answer goes to CityRemoteResponse. Otherwise the stored list is handed to
		// CityIndexLoadThread.
		if (province == null || province.size() == 0) {
			RemoteRequest.getCityList(new CityListRequest(CompressType.GZIP),
					new CityRemoteResponse(this));
		} else {
			new CityIndexLoadThread(this, province).start();
		}
	}

	/**
	 * Builds both row lists from the cities in the order given. With 10 cities, the hot list holds
	 * the whole-country entry plus cities 0 to 3 (5 rows) and the full list holds 10 rows. With 2
	 * cities, the hot list holds 3 rows. An empty input gives a hot list holding only the
	 * whole-country entry and an empty full list.
	 */
	List<CitySortItem> buildCityItems(List<LocCity> locCityList) {
		CitySortItem sortModel;
		List<CitySortItem> timesorts = new ArrayList<CitySortItem>();
		this.hotCityItems = new ArrayList<CitySortItem>();
		// Caps the hot list at four real cities, so a shorter list is never indexed past its end.
		int i = Math.min(4, locCityList.size());
				
		sortModel = new CitySortItem(this);
		LocCity cityT = new LocCity();
		cityT.setCityName("全国");
		// The whole-country entry is a made-up city with id -2. It goes only into the hot list and
		// never into the lettered rows.
		cityT.setId(-2);
		sortModel.setData(cityT);
		sortModel.setSortLetters("热门城市");
		hotCityItems.add(sortModel);
		for (int j = 0; j < i; j++) {
			sortModel = new CitySortItem(this);
			sortModel.setData(locCityList.get(j));
			sortModel.setSortLetters("热门城市");
			hotCityItems.add(sortModel);
		}
		
		for (int j = 0; j < locCityList.size(); j++) {
			sortModel = new CitySortItem(this);
			sortModel.setData(locCityList.get(j));
			// 汉字转换成拼音
			String pinyin = characterParser
					.getPinyin(locCityList.get(j).getCityName());
			// The index letter is the first pinyin character upper-cased, so getPinyin must
			// return a non-empty string. Anything outside A-Z is grouped under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				// A pinyin of "shanghai" gives the key "S". One starting with "1" fails the match
				// and falls through to "#".
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			timesorts.add(sortModel);
		}
		// The full list is stored before updateMessage is posted, so whatever handles that message
		// finds allCityItems and hotCityItems already set.
		this.allCityItems = timesorts;
		handler.sendEmptyMessage(updateMessage);
		
		return timesorts;
	}

	/**
	 * Sorts the passed list in place with pinyinComparator, then inserts the hot rows at index 0
	 * in their build order, unsorted. With 5 hot rows and 10 cities, the adapter gets 15 rows. The
	 * caller's list itself is changed, so if it is the list buildCityItems returned, allCityItems
	 * gains the hot rows too.
	 */
	final void showSortedCities(List<CitySortItem> sortedCity) {
		
		this.sortedItems = sortedCity;
		Collections.sort(sortedItems, pinyinComparator);
		this.sortedItems.addAll(0, this.hotCityItems);
		
		// A new adapter is created on every call rather than the old one being refreshed.
		// cityListView must already have been set by showCityPopup.
		cityAdapter = new SortAdapter(this, sortedItems);
		cityListView.setAdapter(cityAdapter);

	}
}
