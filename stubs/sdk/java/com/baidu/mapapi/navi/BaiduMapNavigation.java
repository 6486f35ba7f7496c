// Stand-in for the Baidu map SDK's BaiduMapNavigation (not available here): hands navigation to the Baidu map app (package com.baidu.BaiduMap) when the device has it.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapNavigation {
	static final String MAP_APP = "com.baidu.BaiduMap";

	/** Opens the map app on the route from start to end; without the app, navigation is not supported. */
	public static void openBaiduMapNavi(NaviParaOption option, Context context)
			throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("map app navigation not available");
		}
		Uri route = Uri.parse("baidumap://map/navi?origin=" + option.startPoint.latitude + "," + option.startPoint.longitude
				+ "&destination=" + option.endPoint.latitude + "," + option.endPoint.longitude);
		context.startActivity(new Intent(Intent.ACTION_VIEW, route).setPackage(MAP_APP)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void finish(Context context) {
	}
}
