/*
 * Tests city choice against the replacement server. It checks that a picked city updates the
 * launcher and the pick history, and that the profile address picker walks province, city and
 * district. It also covers the pinyin city list's letter bar, filter and popup, and how the city,
 * map and package caches are filled from replies. Tests count the getCityList actions the server
 * has received, before and after, to show whether a screen fetched again or read the database.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.bean.LocMap;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.TestApp;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.Software;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.sortlistview.SideBar;
import com.welbevia.dontworry.sortlistview.SortModel;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.pg.lib.CompressType;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.base.CityListRequest;
import com.welbevia.pg.lib.base.DistanceUnit;
import com.welbevia.pg.lib.base.ResPackageRequest;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.util.CompressUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** Choosing a city and the caches the replies fill, against the replacement server. */
@RunWith(AppTestRunner.class)
public class CityPickerTest {

	/**
	 * The city names the replacement server's city list is expected to store, in stored order; the
	 * last test compares storedCities() with this after every reply.
	 */
	private static final List<String> SERVER_CITIES = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "宁波", "重庆");

	@Before
	public void emptyDatabase() throws Exception {
		// Runs before every test; the request counts are still read at the start of each test and
		// compared relative to that, not from zero.
		TestApp.forgetHomes();
	}

	private static int getCityListSent() {
		// Counts every getCityList action the replacement server has received so far; a test reads
		// this before and after an action, and an unchanged count means the screen read the
		// database.
		return Collections.frequency(Servers.app().receivedActions(), "getCityList");
	}

	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			Object item = view.getAdapter().getItem(i);
			// Adapters hold LocCity rows, SortModel rows or plain strings depending on the screen;
			// any other item type fails the cast to String.
			names.add(item instanceof LocCity ? ((LocCity) item).getCityName()
					: item instanceof SortModel ? ((SortModel<?>) item).getDisplayName() : (String) item);
		}
		return names;
	}

	private static List<String> storedCities() {
		List<String> names = new ArrayList<String>();
		// Reads the stored cities in the order getProviceCity(0) returns them, so the comparison
		// with SERVER_CITIES also checks order.
		for (LocCity city : EntityHomeFactory.getCityHome().getProviceCity(0)) {
			names.add(city.getCityName());
		}
		return names;
	}

	@Test
	public void aCityPickedFromTheGridBecomesTheHomeCityAndJoinsTheHistory() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		int sent = getCityListSent();
		home.findViewById(R.id.home_title_loclayout).performClick();
		// Keeps the request intent so the picker's result can be delivered back to the launcher
		// under that request's code.
		Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
		SelectCityActivity select = started(home, SelectCityActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) select.findViewById(R.id.selectcity_gridview_hot);
		until("the server's cities in the grid", () -> grid.getAdapter() != null);
		// "全国" comes first, ahead of the server's seven cities in server order, so grid position 5
		// is 杭州.
		List<String> expected = Arrays.asList("全国", "北京", "上海", "广州", "深圳", "杭州", "宁波", "重庆");
		assertEquals(expected, names(grid));
		// The first opening of the picker fetched the list once from the server.
		assertEquals(sent + 1, getCityListSent());

		grid.performItemClick(null, 5, 5); // 杭州
		assertTrue(select.isFinishing());
		// Hands the picker's result code and intent to the launcher as onActivityResult would;
		// Robolectric does not do this by itself.
		shadowOf(home).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("杭州", home.homeTab.cityNameText.getText().toString());
		assertEquals(401, ApplicationContext.getInstance().getCityId());

		// A second picker, built from the same request intent, must show the city just picked in
		// its now visible history grid.
		select = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
		AdapterView<?> history = (AdapterView<?>) select.findViewById(R.id.selectcity_gridview_historical);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(Arrays.asList("杭州"), names(history));
		assertEquals(expected, names((AdapterView<?>) select.findViewById(R.id.selectcity_gridview_hot)));
		assertEquals(sent + 1, getCityListSent()); // the second time from the database
	}

	@Test
	public void theProfilesPickerReturnsProvinceCityAndDistrict() throws Exception {
		HomeActivity home = TestApp.accountTab();
		home.findViewById(R.id.center_layout_info).performClick();
		CityService_MyInfoActivity info = started(home, CityService_MyInfoActivity.class);
		// The second pick has no district, so the picker must finish after the city when the
		// province's city has no district level.
		String[][] picks = { { "广东", "广州", "天河区" }, { "广东", "珠海" } };
		for (String[] pick : picks) {
			info.findViewById(R.id.info_layout_addr).performClick();
			Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
			CityService_CenterSelectCityActivity picker = started(info, CityService_CenterSelectCityActivity.class);
			AdapterView<?> list = (AdapterView<?>) picker.findViewById(R.id.center_city_list);
			for (String place : pick) {
				// Each click replaces the list with the next level, so the position is looked up
				// again for every step.
				int position = names(list).indexOf(place);
				list.performItemClick(null, position, position);
			}
			assertTrue(picker.isFinishing());
			shadowOf(info).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
			// The address shows the picked parts joined by "-", e.g. "广东-广州-天河区".
			assertEquals(String.join("-", pick), ((TextView) info.findViewById(R.id.info_tv_addr)).getText().toString());
		}
	}

	@Test
	public void thePinyinListIndexesAndFiltersAndThePopupListsTheSameCities() throws Exception {
		int sent = getCityListSent();
		final CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class).setup().get();
		until("the sorted cities", () -> cityList.adapter != null);
		// The server's hot cities follow "全国" first (positions 1 to 4), then every city again in
		// pinyin order: 北京 (B), 重庆 (C), 广州 (G), 杭州 (H), 宁波 (N), 上海 and 深圳 (S).
		List<String> sorted = Arrays.asList("全国", "北京", "上海", "广州", "深圳", "北京", "重庆", "广州", "杭州", "宁波", "上海", "深圳");
		assertEquals(sorted, names(cityList.cityListView));
		assertEquals(sent + 1, getCityListSent());

		SideBar sideBar = (SideBar) cityList.findViewById(R.id.sidrbar);
		// Touches the middle of LETTERS slot 18 (18.5 of its length), so rounding cannot land on a
		// neighbouring slot.
		float y = sideBar.getHeight() * (18.5f / SideBar.LETTERS.length); // "S"
		long now = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("S", ((TextView) cityList.findViewById(R.id.dialog)).getText().toString());
		// The list jumps to the first S city in the sorted list: position 10, the second 上海.
		assertEquals(10, cityList.cityListView.getSelectedItemPosition());

		((TextView) cityList.findViewById(R.id.filter_edit)).setText("ning");
		assertEquals(Arrays.asList("宁波"), names(cityList.cityListView));
		((TextView) cityList.findViewById(R.id.filter_edit)).setText("");
		// An empty filter brings back all 12 rows.
		assertEquals(sorted.size(), cityList.cityListView.getAdapter().getCount());

		final CityService_ShowActivity show = Robolectric.buildActivity(CityService_ShowActivity.class).setup().get();
		show.findViewById(R.id.show_layout_l_city).performClick();
		until("the popup's cities", () -> show.cityAdapter != null);
		assertEquals(sorted, names(show.cityListView));
		// Position 8 in the sorted list is 杭州.
		show.cityListView.performItemClick(null, 8, 8);
		assertEquals("杭州", show.cityText.getText().toString());
		assertEquals(sent + 1, getCityListSent()); // the popup read the database
	}

	@Test
	public void clearingTheFilterShowsTheHotCitiesOnTopAgain() throws Exception {
		final CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class).setup().get();
		until("the sorted cities", () -> cityList.adapter != null);
		// The full list, hot cities on top included, is taken as the reference before filtering.
		List<String> shown = names(cityList.cityListView);
		((TextView) cityList.findViewById(R.id.filter_edit)).setText("ning");
		((TextView) cityList.findViewById(R.id.filter_edit)).setText("");
		assertEquals(shown, names(cityList.cityListView));
	}

	@Test
	public void mapRowsAndTheDownloadProgressOfAPackageAreCachedFromReplies() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageViewActivity.class)
				.putExtra("id", 5001).putExtra("name", "颐和园");
		Robolectric.buildActivity(ShowImageViewActivity.class, intent).setup();
		// The rows arrive asynchronously, so the test waits for any stored row of scenic 5001
		// before reading one by its remote id.
		until("the map rows", () -> !EntityHomeFactory.getMapHome().getScenicMapList(5001).isEmpty());
		LocMap map = EntityHomeFactory.getMapHome().getByRemoteId(3001);
		assertEquals("颐和园导览图", map.getMapName());
		assertEquals(DistanceUnit.M, map.getUnit());
		assertEquals(Integer.valueOf(5001), map.getScenicId());
		assertEquals(40.0100, map.getEndPosition().getLat(), 1e-9);

		Scenic scenic = new Scenic();
		scenic.setId(5001);
		ResPackageRequest request = new ResPackageRequest();
		request.setScenic(scenic);
		// Called with a null listener: only the cached package row, stored from the reply, is
		// checked.
		RemoteRequest.getResPackageInfo(request, null);
		until("the package row", () -> EntityHomeFactory.getResPackageHome().getByRemoteId(4001) != null);
		String url = EntityHomeFactory.getResPackageHome().getByRemoteId(4001).getUrl();
		// addTask returns true when the download task for this URL is accepted.
		assertTrue(ApplicationContext.getInstance().getHandler().addTask(url, TaskType.downloadRes));
		// Progress is stored on the package row as a percentage, so exactly 100f means the whole
		// file arrived.
		until("the whole package", () -> EntityHomeFactory.getResPackageHome().getByRemoteId(4001).getProgress() == 100f);
		assertTrue(Software.isCacheed(url));
		assertEquals(1, EntityHomeFactory.getResPackageHome().getDownloadingResPackage().size());
	}

	@Test
	public void aCityListReplyThatDoesNotDecodeLeavesTheStoredCities() throws Exception {
		// First fills the store through a real request, so there is a known list for the bad
		// replies to leave alone.
		RemoteRequest.getCityList(new CityListRequest(CompressType.GZIP), null);
		until("the stored cities", () -> storedCities().equals(SERVER_CITIES));
		String json = "{\"provinceList\":[{\"id\":1,\"cityList\":[{\"id\":\"北京\"}]}]}";
		// Compressed and Base64-encoded like a real data field, but the city's id is a name
		// instead of a number.
		String badJson = Base64.encodeToString(CompressUtil.compress(json).getBytes("UTF-8"), Base64.DEFAULT);
		// Three replies: an empty province list, the encoding cut in half, and the whole encoding;
		// after each one the stored cities must still equal SERVER_CITIES.
		String[] replies = { "{\"provinceList\":[]}", badJson.substring(0, badJson.length() / 2), badJson };
		for (String data : replies) {
			JsonObject reply = new JsonObject();
			reply.addProperty("status", "ok");
			reply.addProperty("data", data);
			// Going through Gson with Response<String> sets data as the raw string, the way a
			// reply from the server would arrive.
			Response<?> response = new Gson().fromJson(reply, new TypeToken<Response<String>>() {}.getType());
			// Hands the reply straight to the getCityList home's reply handler, with no server
			// round trip.
			RemoteEntity.getRemoteEntityHome(RequestType.getCityList).onRequestPerformed(
					new Request<CityListRequest>(RequestType.getCityList, new CityListRequest(CompressType.GZIP)), response, null);
			assertEquals(SERVER_CITIES, storedCities());
		}
	}
}
