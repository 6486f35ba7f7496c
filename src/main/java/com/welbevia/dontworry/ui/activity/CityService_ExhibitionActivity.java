/*
 * Shows a city's exhibitions in three tabs, each backed by a remote query with a different
 * exhibition-time status string, and lets the user switch city. onCreate reads the app-wide city
 * id, builds the views and starts the first query. Tab clicks and the city picker's result issue
 * later queries through the same request builder, and each remote callback receives this activity.
 * selectedTab and cityId are the shared state: selectedTab picks which status a reload uses, and
 * cityId goes into every request. A separate path sorts a given list and puts header items in
 * front of it.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SortAdapter;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticListView;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;
import com.welbevia.pg.lib.base.request.ExhibitionRequest;
import com.welbevia.pg.lib.base.request.city.CityReq;

import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_ExhibitionActivity extends Activity implements View.OnClickListener{
	ProgressDialog progressDialog;
	List<Object> headerItems;
	List<Object> listItems;
	private List<Object> sortedList;
	private ListView sortListView;
	private SortAdapter sortAdapter;
	private PinyinComparator sortComparator;
	private ImageView backButton;
	private RelativeLayout searchLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout jingqiLayout;
	private RelativeLayout nianneiLayout;
	private RelativeLayout yLayout;
	private TextView jingqiText;
	private TextView nianneiText;
	private TextView yText;
	private View jingqiView;
	private View nianneiView;
	private View yView;
	private TextView cityNameText;
	ElasticListView exhibitionListView;
	List<ExhibitionInfo> exhibitions;
	ExhibitionAdapter exhAdapter;
	/**
	 * Tab index: 1 maps to statusCurrent, 2 to statusFuture and 3 to statusPast; it starts at 1
	 * because onCreate loads the current list first.
	 */
	int selectedTab = 1;
	/**
	 * Sent as the city id in every exhibition request; set from the app context in onCreate and
	 * from a picked LocCity in onActivityResult.
	 */
	int cityId = 0;
	/**
	 * These three values are sent as the request's exhibition time and are the only values passed
	 * to loadExhibitions and reloadExhibitions here.
	 */
	private final String statusPast = "HasBeenCarried";
	private final String statusFuture = "WillBeCarried";
	private final String statusCurrent = "BeingCarried";
	int listLimit = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_exhibition);
		// Must run before the first load, since loadExhibitions copies cityId into the request.
		cityId = ApplicationContext.getInstance().getCityId();
		// initViews creates progressDialog, so it must come before loadExhibitions, which shows
		// the dialog.
		initViews();
		loadExhibitions(statusCurrent);
	}

	private void loadExhibitions(String status)
	{
		// The dialog is shown here; nothing in this method hides it again.
		progressDialog.show();
		ExhibitionRequest exReq = new ExhibitionRequest();
		exReq.setExhibitionTime(status);
		exReq.setCityId(cityId);
		// The response object gets this activity so the result can be applied to it;
		// reloadExhibitions builds the same request and differs only in its callback class.
		RemoteRequest.getExhibitions(exReq, new ExhibitionListResponse(CityService_ExhibitionActivity.this));
	}
    
	final void reloadExhibitions(String status)
	{
		progressDialog.show();
		ExhibitionRequest exReq = new ExhibitionRequest();
		exReq.setExhibitionTime(status);
		exReq.setCityId(cityId);
		// Same request as loadExhibitions, handled by ExhibitionReloadResponse instead; used after
		// a LocCity is picked.
		RemoteRequest.getExhibitions(exReq, new ExhibitionReloadResponse(CityService_ExhibitionActivity.this));
	}
    

	@SuppressLint("HandlerLeak")
	Handler handler = new ExhibitionHandler(this);

	private void initViews()
	{
		// On API 19 and later the status bar becomes translucent, so the content view is padded
		// down by the status bar height to keep the title bar from sliding under it.
		if (Build.VERSION.SDK_INT >= 19)
		{
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(CityService_ExhibitionActivity.this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(CityService_ExhibitionActivity.this), 0, 0);
		}
		searchLayout=(RelativeLayout)findViewById(R.id.exhibition_title_back_search_layout);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		exhibitionListView = (ElasticListView) findViewById(R.id.exhibition_listview);
		backButton = (ImageView) findViewById(R.id.exhibition_title_back);
		backButton.setOnClickListener(this);
		jingqiLayout = (RelativeLayout)findViewById(R.id.exhibition_layout_l_jingqi);
		nianneiLayout = (RelativeLayout)findViewById(R.id.exhibition_layout_l_niannei);
		yLayout = (RelativeLayout)findViewById(R.id.exhibition_layout_l_y);
		jingqiText = (TextView)findViewById(R.id.exhibition_layout_text_jingqi);
		nianneiText = (TextView)findViewById(R.id.exhibition_layout_text_niannei);
		yText = (TextView)findViewById(R.id.exhibition_layout_text_y);
		jingqiView = findViewById(R.id.exhibition_layout_view_jingqi);
		nianneiView = findViewById(R.id.exhibition_layout_view_niannei);
		yView = findViewById(R.id.exhibition_layout_view_y);
		jingqiLayout.setOnClickListener(this);
		nianneiLayout.setOnClickListener(this);
		yLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		// The row click listeners reach this activity through the adapter in order to start other
		// screens.
		exhAdapter = new ExhibitionAdapter(this, this);
		exhibitionListView.setAdapter(exhAdapter);
		cityLayout = (RelativeLayout) findViewById(R.id.exhibition_layout_l_city);
		cityLayout.setOnClickListener(this);
		cityNameText = (TextView) findViewById(R.id.exhibition_layout_l_text);
		// A located city wins over the stored city name; if one exists but its name is null, the
		// label keeps its layout text.
		if (ApplicationContext.getInstance().getLocCity() != null)
		{
			if (ApplicationContext.getInstance().getLocCity().getCityName() != null)
				cityNameText.setText(ApplicationContext.getInstance().getLocCity().getCityName());
		}
		else
			cityNameText.setText(ApplicationContext.getInstance().getCityName());
	}
	   

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.exhibition_title_back:
			this.finish();
			break;
		case R.id.exhibition_title_back_search_layout:
			Intent intent=new Intent(CityService_ExhibitionActivity.this,CityService_SearchActivity.class);	
			intent.putExtra("searchType", 1);
			startActivity(intent);
			break;
		case R.id.exhibition_layout_l_city:
			Intent city = new Intent(this, SelectCityActivity.class);
			// Request code 77 is matched in onActivityResult.
			startActivityForResult(city, 77);
			break;
		case R.id.exhibition_layout_l_jingqi:
			// Tapping the tab that is already selected does nothing, so no duplicate request is
			// sent. Each branch highlights its own text and underline view, hides the other two,
			// stores the tab index and loads that tab's status.
			if (selectedTab != 1)
			{
				jingqiText.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				nianneiText.setTextColor(getResources().getColor(R.color.notext));
				yText.setTextColor(getResources().getColor(R.color.notext));
				jingqiView.setVisibility(View.VISIBLE);
				nianneiView.setVisibility(View.INVISIBLE);
				yView.setVisibility(View.INVISIBLE);
				selectedTab = 1;
				loadExhibitions(statusCurrent);
			}
			break;
		case R.id.exhibition_layout_l_niannei:
			if (selectedTab != 2)
			{
				nianneiText.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				jingqiText.setTextColor(getResources().getColor(R.color.notext));
				yText.setTextColor(getResources().getColor(R.color.notext));
				nianneiView.setVisibility(View.VISIBLE);
				jingqiView.setVisibility(View.INVISIBLE);
				yView.setVisibility(View.INVISIBLE);
				selectedTab = 2;
				loadExhibitions(statusFuture);
			}
			break;
		case R.id.exhibition_layout_l_y:
			if (selectedTab != 3)
			{
				yText.setTextColor(getResources().getColor(R.color.nearby_text_blue));
				jingqiText.setTextColor(getResources().getColor(R.color.notext));
				nianneiText.setTextColor(getResources().getColor(R.color.notext));
				nianneiView.setVisibility(View.INVISIBLE);
				jingqiView.setVisibility(View.INVISIBLE);
				yView.setVisibility(View.VISIBLE);
				selectedTab = 3;
				loadExhibitions(statusPast);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Only the city picker result is handled; resultCode is not checked, so any returned
		// Intent is processed.
		case 77:
			// A picker that returns no Intent leads to an early return, which skips
			// super.onActivityResult.
			if (data == null)
				return;
			// The result comes in one of two forms: a cityName extra, or a LocCity under key "1"
			// that is read only when cityName is absent.
			String cityName = data.getStringExtra("cityName");
			if (cityName != null)
			{
				cityNameText.setText(cityName);
				// A bare name yields an id only through these lookups; this branch does not reload
				// exhibitions itself and returns before super.
				ApplicationContext.getInstance().requestCityId(cityName);
				CityReq cityReq = new CityReq();
				cityReq.setCityName(cityName);
				RemoteRequest.getCityIdByName(cityReq, new CarryStatusResponse(CityService_ExhibitionActivity.this));
				return;
			}
			else
			{
				LocCity selectLocCity = (LocCity) data.getSerializableExtra("1");
				if (selectLocCity != null)
				{
					cityNameText.setText(selectLocCity.getCityName());
					// A LocCity carries its own id, so cityId is set directly and the current
					// tab's list is reloaded; with selectedTab 2, for example, the request asks
					// for statusFuture in the new city.
					cityId = selectLocCity.getId();
					if (selectedTab == 1)
					{

						reloadExhibitions(statusCurrent);
						
					}
					else if (selectedTab == 2)
					{
						reloadExhibitions(statusFuture);
						
					}
					else if (selectedTab == 3)
					{
						reloadExhibitions(statusPast);
				
					}
				}
				else
					return;
			}
			break;
		default:
			break;
		}
		// Reached for other request codes and after the LocCity reload.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	void showSortedList(List<Object> list)
	{
		// sortedList refers to the caller's list, so the sort and the header insertion change that
		// list as well.
		sortedList = list;
		Collections.sort(sortedList, sortComparator);
		// Headers are inserted at index 0 after sorting, so they stay at the top in their own
		// order and are not sorted among the items.
		sortedList.addAll(0, headerItems);
		sortAdapter = new SortAdapter(this, (List) sortedList);
		sortListView.setAdapter(sortAdapter);

	}

}
