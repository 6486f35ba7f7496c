/*
 * Starts turn-by-turn navigation from the device's stored location to one exhibition's venue. A
 * click first checks the coordinates, then chooses a navigation route by which map app package is
 * installed. It uses helpers on CityService_MapActivity and takes the adapter's activity as the
 * context.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

class NavigationClickListener implements View.OnClickListener
{
	private final ExhibitionInfo info;
	final ExhibitionAdapter adapter;

	NavigationClickListener(ExhibitionAdapter adapter, ExhibitionInfo aInfo)
	{
		this.adapter = adapter;
		info = aInfo;
	}

	@Override
	public void onClick(View v)
	{
		// A zero coordinate counts as unknown. Both the venue and the device location (when there
		// is one) need nonzero latitude and longitude, or only a failure toast is shown.
		if (info.getOrgLon() != 0 && info.getOrgLat() != 0 && ApplicationContext.getInstance().getLocation() != null && ApplicationContext.getInstance().getLocation().getLongitude() != 0 && ApplicationContext.getInstance().getLocation().getLatitude() != 0)
		{
			// The first branch passes only the venue latitude and longitude as strings, so the
			// device location is not sent. Both later branches build a LatLng start from the
			// stored location and call startNavi with identical arguments, so an installed Baidu
			// map and no known map app lead to the same call here.
			if (CityService_MapActivity.isAppInstalled("com.autonavi.minimap"))
			CityService_MapActivity.openAmapNavi(adapter.activity, "城市服务", "终点",String.valueOf(info.getOrgLat()),String.valueOf(info.getOrgLon()), "1","2");
			else if(CityService_MapActivity.isAppInstalled("com.baidu.BaiduMap"))
				CityService_MapActivity.startNavi(new LatLng(ApplicationContext.getInstance().getLocation().getLatitude(), ApplicationContext.getInstance().getLocation().getLongitude()), new LatLng(info.getOrgLat(), info.getOrgLon()), "起点", "终点", adapter.activity);
			else 
				CityService_MapActivity.startNavi(new LatLng(ApplicationContext.getInstance().getLocation().getLatitude(), ApplicationContext.getInstance().getLocation().getLongitude()), new LatLng(info.getOrgLat(), info.getOrgLon()), "起点", "终点", adapter.activity);
		}
		else
			MessageUtils.showShortToast("开启导航失败");
	}

}
