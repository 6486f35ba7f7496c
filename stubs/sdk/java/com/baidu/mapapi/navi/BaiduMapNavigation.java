// Stand-in for the Baidu map SDK's BaiduMapNavigation (not available here): hands navigation to the map app, which this stand-in cannot reach.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
	/**
	 * No map app can be driven through this stand-in, so this always reports that navigation is
	 * not supported.
	 */
	public static void openBaiduMapNavi(NaviParaOption option, Context context)
			throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("map app navigation not available");
	}

	public static void finish(Context context) {
	}
}
