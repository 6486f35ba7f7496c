/*
 * City picker that shows the current location city, a grid of cities with a nationwide entry first
 * and, when any are stored, a grid of past cities. onCreate calls initViews first because it
 * creates the progress dialog and finds the views that loadHistoryCities and loadCities use.
 * Cities come from the local stores reached through EntityHomeFactory; when the store has none, a
 * GZIP city list request goes out and its reply goes to CityLoadResponse along with the nationwide
 * entry. Both grids share one CitySelectClickListener, and tapping the location city sends it back
 * to the caller.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.dontworry.views.widget.ElasticScrollView;
import com.welbevia.pg.lib.CompressType;
import com.welbevia.pg.lib.base.CityListRequest;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class SelectCityActivity extends Activity implements View.OnClickListener {
	private TextView locationCityView;
	ImageView backButton;
	ElasticScrollView scrollView;
	CitySelectClickListener itemClickListener;
	MGridView hotCityGrid;
	MGridView historyCityGrid;
	RelativeLayout historyLayout;
	/**
	 * Package-private and starts empty; loadCities fills it from the local store.
	 */
	List<LocCity> cities=new ArrayList<LocCity>();
	private List<LocCity> historyCities =new ArrayList<LocCity>();
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_selectcity);
		initViews();
		loadHistoryCities();
		loadCities();
	}
	private void loadCities(){
		// The dialog is dismissed in this method only when stored cities exist; on the remote path
		// it stays shown after this returns.
		progressDialog.show();
		LocCity nationwideCity=new LocCity();
		nationwideCity.setCityName("全国");
		// The nationwide entry uses id 0, the same value passed to getProviceCity below.
		nationwideCity.setId(0);
		List<LocCity> storedCities=EntityHomeFactory.getCityHome().getProviceCity(0);
		// A null result from the store is treated the same as an empty list.
		if(storedCities!=null) cities.addAll(storedCities);
		// If the store returns 12 cities, the grid gets 13 with the nationwide entry at index 0;
		// if it returns none, the request is sent and this method does not insert the nationwide
		// entry.
		if(cities.size()<1)
		{
			RemoteRequest.getCityList(new CityListRequest(CompressType.GZIP), new CityLoadResponse(this,nationwideCity));
		}else
		{
			cities.add(0,nationwideCity);
			CityGridAdapter adapter=new CityGridAdapter(this,cities,this);
			hotCityGrid.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}
	private void loadHistoryCities(){
		
		// Replaces the empty list the field started with; the result can be null, which the next
		// check allows for.
		historyCities =EntityHomeFactory.getHCityHome().getProviceCity(0);
		// When there is no history, the history layout and grid keep the visibility set in the
		// layout.
		if(historyCities !=null && historyCities.size()!=0){
			historyLayout.setVisibility(View.VISIBLE);
			historyCityGrid.setVisibility(View.VISIBLE);
			CityGridAdapter adapter=new CityGridAdapter(this, historyCities,this);
			historyCityGrid.setAdapter(adapter);
		}
	}
	private void initViews(){
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		if(Build.VERSION.SDK_INT>=19)
		{
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		itemClickListener=new CitySelectClickListener(this);
		hotCityGrid=(MGridView)findViewById(R.id.selectcity_gridview_hot);
		hotCityGrid.setOnItemClickListener(itemClickListener);
		backButton=(ImageView)findViewById(R.id.selectcity_title_back);
		backButton.setOnClickListener(this);
		historyCityGrid=(MGridView)findViewById(R.id.selectcity_gridview_historical);
		historyCityGrid.setOnItemClickListener(itemClickListener);
		scrollView=(ElasticScrollView)findViewById(R.id.selectcity_scrollview);
		// Starts the scroll view at the top.
		scrollView.smoothScrollTo(0, 0);
		historyLayout=(RelativeLayout)findViewById(R.id.selectcity_layout_historical);
		locationCityView=(TextView)findViewById(R.id.selectcity_tv_locationcity);
		// The location city text is read once, when the views are set up.
		locationCityView.setText(ApplicationContext.getInstance().getCityName());
		locationCityView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectcity_title_back:
			finish();
			break;
        case R.id.selectcity_tv_locationcity:
        	Intent intent=new Intent();
        	// Returns the location city under "cityName" with result code 77; the back button
        	// finishes without setting any result.
        	intent.putExtra("cityName", ApplicationContext.getInstance().getCityName());
    		setResult(77, intent);
    		finish();
			break;
		default:
			break;
		}
	}
}
