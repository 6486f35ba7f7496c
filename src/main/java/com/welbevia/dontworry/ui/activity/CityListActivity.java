/*
 * Shows a searchable city list indexed by letter. Cities come from the local database, or from a
 * gzip remote request when the database has none. buildCityList turns them into sort keys and
 * sends message 9 to the handler. onCityListLoaded sorts them, puts a hot-city block on top, fills
 * the adapter and only then wires up the search box. filterCities narrows the shown rows from
 * sourceList as the user types.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.CharacterParser;
import com.welbevia.dontworry.sortlistview.ClearEditText;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SideBar;
import com.welbevia.dontworry.sortlistview.SortAdapter;
import com.welbevia.pg.lib.CompressType;
import com.welbevia.pg.lib.base.CityListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityListActivity extends Activity implements View.OnClickListener {
	private SideBar sideBar;
	private TextView dialogText;
	private ClearEditText filterEdit;
	private CharacterParser characterParser;
	/**
	 * Holds the hot-city block followed by every city in pinyin order. filterCities always
	 * searches this list, never the adapter's current contents.
	 */
	private List<CitySortKey> sourceList;
	List<CitySortKey> hotCities;
	ListView cityListView;
	SortAdapter adapter;
	private PinyinComparator pinyinComparator;
	ProgressDialog progressDialog;

	int loadedMessage = 9;
	@SuppressLint("HandlerLeak")
	Handler handler = new CityListHandler(this);
	List<CitySortKey> allCities;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		progressDialog = new ProgressDialog(this);
		progressDialog.setContentView(R.layout.city_service_mydialog);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		initViews();
	}

	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		findViewById(R.id.iv_back).setOnClickListener(this);
		sideBar.setTextView(dialogText);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new CityListLetterListener(
				this));

		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		List<LocCity> list = EntityHomeFactory.getCityHome().getProviceCity(0);
		// A null or empty database result triggers the remote request instead of local loading.
		if (list == null || list.size() == 0) {
			CityListRequest request = new CityListRequest(CompressType.GZIP);
			RemoteRequest.getCityList(request, new CityListResponseHandler(this));
		} else {
			new CityListLoadThread2(this, list).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Puts a "全国" entry with id 10000 and the first min(4, size) cities into hotCities, all with
	 * the sort letter "热门城市". Every city also gets its own entry in the returned list, so hot
	 * cities appear twice. With 2 source cities, hotCities holds 3 entries and the returned list
	 * holds 2.
	 */
	List<CitySortKey> buildCityList(List<LocCity> sourceDateList) {
		List<CitySortKey> cityList = new ArrayList<CitySortKey>();
		// 加入热门城市
		hotCities = new ArrayList<CitySortKey>();
		// 取城市前四作为热门城市
		int count = 4;
		count = Math.min(count, sourceDateList.size());
		CitySortKey allCity = new CitySortKey(this);
		LocCity tmp = new LocCity();
		tmp.setCityName("全国");
		tmp.setId(Integer.valueOf(10000));
		allCity.setData(tmp);
		allCity.setSortLetters("热门城市");
		hotCities.add(allCity);
		for (int i = 0; i < count; i++) {
			CitySortKey sortModel = new CitySortKey(this);
			sortModel.setData(sourceDateList.get(i));
			sortModel.setSortLetters("热门城市");
			hotCities.add(sortModel);
		}
		for (int i = 0; i < sourceDateList.size(); i++) {
			CitySortKey sortModel = new CitySortKey(this);
			sortModel.setData(sourceDateList.get(i));
			// 汉字转换成拼音
			String pinyin = characterParser
					.getPinyin(sourceDateList.get(i).getCityName());
			// The first pinyin character becomes the index letter. A pinyin starting with "b"
			// gives "B"; anything failing the [A-Z] test is grouped under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			cityList.add(sortModel);
		}
		allCities = cityList;
		// Stores the finished list in allCities and signals the handler, so the follow-up runs on
		// the handler's thread.
		handler.sendEmptyMessage(loadedMessage);
		return cityList;
	}

	final void onCityListLoaded(List<CitySortKey> cityList) {
		sourceList = cityList;
		// The list is sorted in place before the hot block is inserted at index 0. This keeps the
		// hot entries at the top whatever the comparator makes of their sort letter.
		Collections.sort(sourceList, pinyinComparator);
		sourceList.addAll(0, hotCities);
		adapter = new SortAdapter(this, sourceList);
		cityListView.setAdapter(adapter);
		progressDialog.dismiss();
		
		// The search box is wired only after the adapter exists, because filterCities calls
		// adapter.updateList.
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new SearchTextWatcher(this));
		filterEdit.setOnFocusChangeListener(new CityListFocusListener(this));
	}

	/**
	 * 根据输入框中的值来过滤城市数据
	 */
	void filterCities(String filterStr) {
		List<CitySortKey> filterCities = new ArrayList<CitySortKey>();

		// An empty filter shows sourceList itself without sorting, so the hot-city block stays on top.
		if (TextUtils.isEmpty(filterStr)) {
			filterCities = sourceList;
			adapter.updateList(filterCities);
			return;
		} else {
			filterCities.clear();
			for (CitySortKey city : sourceList) {
				String name = city.getDisplayName();
				// A city matches when the filter occurs anywhere in its name or its pinyin starts
				// with the filter. Hot-city entries are filtered too, so a matching hot city can
				// be listed twice.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getPinyin(name).startsWith(
								filterStr.toString())) {
					filterCities.add(city);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterCities, pinyinComparator);
		adapter.updateList(filterCities);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending message, so a late "loaded" message is not handled
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
