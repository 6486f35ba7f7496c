/*
 * onCreate builds the three map fragments, the pager and the three mode buttons, then requests the
 * current city's detail and passes this activity to CityResponseHandler. switchTab keeps the
 * pager's page, tabMode and the button that shows its selected (underscored) icon in step with
 * each other.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ControlScrollViewPager;
import com.welbevia.pg.lib.base.City;
import com.welbevia.pg.lib.base.request.DetailReq;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 地图首页：2D（百度地图）、2.5D（GIS地图）、3D 三个地图页，由左侧三个按钮切换（页面不随手指滑动，
 * 以免与地图拖动冲突）。打开时请求当前城市信息，城市有GIS地图时由 CityResponseHandler 初始化2.5D地图并切换过去。
 */
public class MapHomeActivity extends FragmentActivity implements OnClickListener {

	ProgressDialog progressDialog;
	List<Fragment> fragments;
	ControlScrollViewPager viewPager;
	ImageView map2dButton;
	ImageView map25Button;
	ImageView map3dButton;

	BaiduMap_Tab baiduMapTab;
	Map_superMap_Tab superMapTab;
	Map_3DMap_Tab map3dTab;

	/**
	 * 当前页：0 = 2D，1 = 2.5D，2 = 3D
	 */
	int tabMode = 0;
	City city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_home_activity);
		initViews();
		loadCityDetail();
	}

	private void initViews() {
		// On API 19 and later the status bar is made translucent and tinted. The content view is
		// therefore padded down by the status bar height so it stays below the bar.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		baiduMapTab = new BaiduMap_Tab();
		superMapTab = new Map_superMap_Tab();
		map3dTab = new Map_3DMap_Tab();
		// The list order is the page order: indexes 0, 1 and 2 are the values tabMode and
		// switchTab use for 2D, 2.5D and 3D.
		fragments = new ArrayList<Fragment>();
		fragments.add(baiduMapTab);
		fragments.add(superMapTab);
		fragments.add(map3dTab);

		map2dButton = (ImageView) findViewById(R.id.map_home_2d);
		map25Button = (ImageView) findViewById(R.id.map_home_25d);
		map3dButton = (ImageView) findViewById(R.id.map_home_3d);
		map2dButton.setOnClickListener(this);
		map25Button.setOnClickListener(this);
		map3dButton.setOnClickListener(this);

		viewPager = (ControlScrollViewPager) findViewById(R.id.map_home_viewpager);
		// 三个地图页都保留，城市信息到达时2.5D页的地图控件已经存在
		viewPager.setOffscreenPageLimit(2);
		viewPager.setScrollable(false);
		viewPager.setAdapter(new FragmentTabAdapter(this, getSupportFragmentManager()));
		// The start page, its selected icon and the initial tabMode of 0 must agree, so changing
		// the start page means changing all three.
		viewPager.setCurrentItem(0, false);
		map2dButton.setImageResource(R.drawable.map2d_);
	}

	private void loadCityDetail() {
		progressDialog.show();
		DetailReq req = new DetailReq();
		req.setId(ApplicationContext.getInstance().getCityId());
		RemoteRequest.getCityDetail(req, new CityResponseHandler(this));
	}

	/**
	 * 记下带GIS地图的当前城市（CityResponseHandler 在初始化2.5D地图前调用）
	 */
	void loadCity(City city) {
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than the three buttons fall through and do nothing.
		switch (v.getId()) {
		case R.id.map_home_2d:
			switchTab(0);
			break;
		case R.id.map_home_25d:
			switchTab(1);
			break;
		case R.id.map_home_3d:
			switchTab(2);
			break;
		}
	}

	/**
	 * 切换地图页：原来的按钮换回普通图标，新按钮换成选中图标
	 */
	private void switchTab(int mode) {
		// Tapping the current mode returns early, so its selected icon is not reset.
		if (mode == tabMode) {
			return;
		}
		// The final else covers tabMode 2. For example, going from 2D to 3D puts map2d on the 2D
		// button and map3d_ on the 3D button, sets tabMode to 2 and shows page 2.
		if (tabMode == 0) {
			map2dButton.setImageResource(R.drawable.map2d);
		} else if (tabMode == 1) {
			map25Button.setImageResource(R.drawable.map2_5);
		} else {
			map3dButton.setImageResource(R.drawable.map3d);
		}
		if (mode == 0) {
			map2dButton.setImageResource(R.drawable.map2d_);
		} else if (mode == 1) {
			map25Button.setImageResource(R.drawable.map2_5_);
		} else {
			map3dButton.setImageResource(R.drawable.map3d_);
		}
		tabMode = mode;
		// Passing false jumps straight to the page without a scrolling animation.
		viewPager.setCurrentItem(mode, false);
	}
}
