/*
 * Checks that a location fix picks the city and its id from the app server, and that later fixes
 * switch the city and reload the Nearby tab's place lists. It also checks that the lists page and
 * refresh, and that a row opens its detail page. Each test launches the app and then polls with
 * until, because lookups and searches finish asynchronously. The helpers rows and name read the
 * XListView adapter in data-row terms, skipping its header and footer views.
 */
package com.welbevia.dontworry.ui.tab;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.activity.CityService_NearbyInfoDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_NearbyInfoListActivity;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** The device's location fix and the Nearby tab's place lists (Baidu location and POI search stand-ins). */
@RunWith(AppTestRunner.class)
public class NearbyTest {

	/**
	 * Counts only data rows, because the adapter's count also includes the list's header and
	 * footer views; for example, 5 entries with one header and one footer give 3. A list with no
	 * adapter yet counts as 0, so until can poll before any results arrive.
	 */
	static int rows(XListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static String name(XListView list, int row) {
		// The row is a data index, so the header count is added to get the list position; the item
		// is cast to PoiInfo, so the row must be a data row.
		return ((PoiInfo) list.getItemAtPosition(row + list.getHeaderViewsCount())).name;
	}

	@Test
	public void theFixSetsTheCityAndANewFixMovesTheApp() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		final ApplicationContext app = ApplicationContext.getInstance();
		// The fix's city name is resolved to an id by the server, so this waits for id 101 before
		// checking the fix's latitude and the home tab.
		until("the city of the fix", () -> app.getCityId() == 101);
		assertEquals(39.9087, app.getLocation().getLatitude(), 1e-9);
		assertEquals("北京", home.homeTab.cityNameText.getText().toString());
		until("Beijing's weather", () -> "8".equals(home.homeTab.celsiusText.getText().toString()));
		// listView4 is the list that the later city switches check for hotels.
		until("the nearby hotels", () -> rows(home.nearbyTab.listView4) == 3);

		BDLocation hangzhou = new BDLocation();
		hangzhou.setLatitude(30.2590);
		hangzhou.setLongitude(120.1600);
		hangzhou.setCity("杭州");
		// Setting a new location delivers a fresh fix, which makes the app resolve the city again
		// (id 401) and rerun the nearby searches.
		LocationClient.setLocation(hangzhou);
		until("the new city", () -> app.getCityId() == 401);
		assertEquals("杭州", home.homeTab.cityNameText.getText().toString());
		// The count and the first name are checked together, so the wait ends only once the list
		// holds Hangzhou's single hotel.
		until("Hangzhou's hotels", () -> rows(home.nearbyTab.listView4) == 1
				&& "西湖宾馆".equals(name(home.nearbyTab.listView4, 0)));

		// a city the server has no id for: Hangzhou's id is dropped, the tabs follow the name, and a next fix asks again
		BDLocation lhasa = new BDLocation();
		lhasa.setLatitude(29.6500);
		lhasa.setLongitude(91.1000);
		lhasa.setCity("拉萨");
		LocationClient.setLocation(lhasa);
		until("the city without an id", () -> "拉萨".equals(home.homeTab.cityNameText.getText().toString()));
		// The shown name has changed, but no id was found, so the id reads 0.
		assertEquals(0, app.getCityId());
		// Snapshots how many getCityIdByName requests the server has seen; delivering the same fix
		// again must raise that count, which shows the lookup is made again rather than
		// remembered.
		int asked = Collections.frequency(Servers.app().receivedActions(), "getCityIdByName");
		LocationClient.setLocation(lhasa);
		until("the lookup asked again", () -> Collections.frequency(Servers.app().receivedActions(), "getCityIdByName") > asked);
	}

	@Test
	public void fourListsShowTheFirstPageNearestFirst() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		// tv_fujin opens the Nearby tab.
		home.findViewById(R.id.tv_fujin).performClick();
		// The first two lists fill a full page of 10, while the hotel and fourth lists hold only 3
		// places each.
		until("the four lists", () -> rows(home.nearbyTab.listView1) == 10 && rows(home.nearbyTab.listView2) == 10
				&& rows(home.nearbyTab.listView3) == 3 && rows(home.nearbyTab.listView4) == 3);
		// page 0 of all 18 places of Beijing, nearest to the fix (39.9087,116.3975) first
		assertEquals("前门快捷酒店", name(home.nearbyTab.listView1, 0));
		assertEquals("王府井小吃街", name(home.nearbyTab.listView2, 0));
		// Builds the first data row's view straight from the adapter, offset by the header count,
		// to read the distance label rendered for that place.
		TextView distance = (TextView) home.nearbyTab.listView1.getAdapter()
				.getView(home.nearbyTab.listView1.getHeaderViewsCount(), null, home.nearbyTab.listView1).findViewById(R.id.scenic_item_location_text);
		assertEquals("1079.38M", distance.getText().toString());
	}

	@Test
	public void aCategoryListPagesAndARowOpensItsDetail() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		// Waits for the city id first, so the category list searches within a known city.
		until("the city of the fix", () -> ApplicationContext.getInstance().getCityId() == 101);
		home.findViewById(R.id.tv_fujin).performClick();
		home.findViewById(R.id.nearby_all).performClick();
		Nearby_All_Activity all = started(home, Nearby_All_Activity.class);
		ArrayList<View> labels = new ArrayList<View>();
		// Finds the category label by its visible text anywhere in the window; clicking it must
		// start a search whose searchkey extra is that text.
		all.getWindow().getDecorView().findViewsWithText(labels, "火锅", View.FIND_VIEWS_WITH_TEXT);
		labels.get(0).performClick();
		assertEquals("火锅", shadowOf(all).getNextStartedActivity().getStringExtra("searchkey"));

		home.findViewById(R.id.nearby_food).performClick();
		final CityService_NearbyInfoListActivity list = started(home, CityService_NearbyInfoListActivity.class);
		final XListView listView = (XListView) list.findViewById(R.id.nearbyinfo_listview);
		until("the first page", () -> rows(listView) == 10);
		// Clicking the footer loads the next page, which is appended: the count goes from 10 to
		// 12.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		until("the next page", () -> rows(listView) == 12);
		// A refresh reloads page 0 and replaces the rows, bringing the count back to 10.
		list.onRefresh();
		until("page 0 again", () -> rows(listView) == 10);

		// The position is offset by the header count, so this clicks the first data row; the
		// detail's title and its WebView URL come from that row's place.
		listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
		final CityService_NearbyInfoDetailActivity detail = started(list, CityService_NearbyInfoDetailActivity.class);
		final TextView title = (TextView) detail.findViewById(R.id.web_titl_text);
		until("the place's detail", () -> "王府井小吃街".equals(title.getText().toString()));
		assertEquals("http://api.map.baidu.com/place/detail?uid=bj-food-02&output=html",
				shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadedUrl());
	}
}
