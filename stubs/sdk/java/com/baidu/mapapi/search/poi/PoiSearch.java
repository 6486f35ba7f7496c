// Stand-in for the Baidu map SDK's PoiSearch (not available here): the cloud POI search is not reachable, so every search reports no result.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Replies later on the main thread, as a search would, with an empty page (no places).
	 */
	public boolean searchInCity(final PoiCitySearchOption option) {
		final OnGetPoiSearchResultListener l = listener;
		if (l == null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetPoiResult(new PoiResult(new ArrayList<PoiInfo>(), option.pageNum));
			}
		});
		return true;
	}

	/**
	 * Replies later on the main thread with no detail (null), as for a failed search.
	 */
	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		final OnGetPoiSearchResultListener l = listener;
		if (l == null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetPoiDetailResult(null);
			}
		});
		return true;
	}
}
