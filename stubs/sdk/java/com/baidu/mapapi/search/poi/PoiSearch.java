// Stand-in for the Baidu map SDK's PoiSearch (not available here): the cloud POI search, answered from
// the place list baidu-places.json (stubs/sdk/data, on the class path). A city search keeps the city's
// places whose name, address or categories contain the keyword ("全部", all, keeps every place),
// nearest to the device's fix first (DistanceUtil), in pages of 10 from page 0; replies come later on
// the main thread, as from the service.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearch {
	private static final int PAGE_CAPACITY = 10;
	private static final String ALL = "全部";

	private static JSONObject places;

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Drops the listener: a reply still on its way is not delivered. */
	public void destroy() {
		listener = null;
	}

	private static synchronized JSONObject places() throws Exception {
		if (places == null) {
			InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("baidu-places.json");
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				places = new JSONObject(out.toString("UTF-8"));
			} finally {
				in.close();
			}
		}
		return places;
	}

	private static String bareCity(String city) {
		city = city == null ? "" : city.trim();
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	private static PoiInfo poiOf(JSONObject place) {
		PoiInfo poi = new PoiInfo();
		poi.uid = place.optString("uid");
		poi.name = place.optString("name");
		poi.address = place.optString("address");
		poi.location = new LatLng(place.optDouble("lat"), place.optDouble("lon"));
		return poi;
	}

	/** the page pageNum (from 0) of the city's places that match the keyword */
	static List<PoiInfo> search(PoiCitySearchOption option) throws Exception {
		String keyword = option.keyword == null ? "" : option.keyword.trim();
		JSONArray all = places().getJSONArray("places");
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject place = all.getJSONObject(i);
			if (bareCity(place.optString("city")).equals(bareCity(option.city)) && (ALL.equals(keyword)
					|| (place.optString("name") + "\n" + place.optString("address") + "\n"
							+ place.optString("categories")).contains(keyword))) {
				found.add(poiOf(place));
			}
		}
		BDLocation fix = LocationClient.getLastKnownLocation();
		if (fix != null) {
			final LatLng here = new LatLng(fix.getLatitude(), fix.getLongitude());
			Collections.sort(found, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo a, PoiInfo b) {
					return Double.compare(DistanceUtil.getDistance(here, a.location),
							DistanceUtil.getDistance(here, b.location));
				}
			});
		}
		int from = Math.min(found.size(), Math.max(option.pageNum, 0) * PAGE_CAPACITY);
		return new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY)));
	}

	/** the place of a uid as a detail result, null if there is none */
	static PoiDetailResult detail(String uid) throws Exception {
		JSONArray all = places().getJSONArray("places");
		for (int i = 0; i < all.length(); i++) {
			JSONObject place = all.getJSONObject(i);
			if (place.optString("uid").equals(uid)) {
				return new PoiDetailResult(place.optString("name"),
						String.format(places().getString("detailUrl"), uid));
			}
		}
		return null;
	}

	public boolean searchInCity(final PoiCitySearchOption option) {
		final OnGetPoiSearchResultListener l = listener;
		if (l == null) {
			return false;
		}
		final List<PoiInfo> page;
		try {
			page = search(option);
		} catch (Exception e) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == l) {
					l.onGetPoiResult(new PoiResult(page, option.pageNum));
				}
			}
		});
		return true;
	}

	/** Replies with the place's name and detail page; null for an unknown uid, as for a failed search. */
	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		final OnGetPoiSearchResultListener l = listener;
		if (l == null) {
			return false;
		}
		final PoiDetailResult result;
		try {
			result = detail(option.poiUid);
		} catch (Exception e) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == l) {
					l.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}
}
