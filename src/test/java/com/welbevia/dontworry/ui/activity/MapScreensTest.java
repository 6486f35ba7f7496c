/*
 * Checks three map activities under Robolectric: the city map of scenic places, the map of a
 * passed shop list, and the plain map at the user's location. Each test builds its activity either
 * from a component class name or from an intent carrying the shop list. Where data loads in the
 * background, the test waits with until and then reads the activity's package-visible fields
 * (markers, pager, page views) directly. Marker taps go through tap from BaiduMapTabTest, and
 * popups are read back as the latest popup window Robolectric recorded for the application.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.until;
import static com.welbevia.dontworry.ui.activity.map.BaiduMapTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.welbevia.app.lib.bean.ShopPoiBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.pg.lib.base.Scenic;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;

/** The map screens reached by their manifest entries or with a shop list: CityService_MapActivity, the shop map, BaiduMapActivity. */
@RunWith(AppTestRunner.class)
public class MapScreensTest {

	/** the activity of a manifest entry, started by its name */
	static <T extends Activity> ActivityController<T> byEntry(Class<T> type) {
		// The component is set from the class name string, the way a manifest entry is addressed,
		// and Robolectric builds the activity of that class from it.
		return Robolectric.buildActivity(type, new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName()));
	}

	@Test
	public void mapScreenShowsTheCitysPlacesAndItsMenu() throws Exception {
		BDLocation shanghai = new BDLocation();
		shanghai.setLatitude(31.2304);
		shanghai.setLongitude(121.4737);
		shanghai.setCity("上海");
		// The location is set on the SDK's LocationClient, and the test blocks until the app's
		// city id reaches 201, so the map is built only after that city is known and loads its
		// places.
		LocationClient.setLocation(shanghai);
		until("the city of the fix", () -> ApplicationContext.getInstance().getCityId() == 201);
		final CityService_MapActivity map = byEntry(CityService_MapActivity.class).setup().get();
		until("Shanghai's places", () -> map.pageViews.size() == 2);
		assertEquals(1, map.scenicMarkers.size());
		// the second place is not placed (lat/lon 0): it has a card but no marker
		map.viewPager.setCurrentItem(1);
		Scenic tower = map.scenics.get(0);
		Marker marker = map.scenicMarkers.get(tower);
		// The pager was moved to card 1 first, so reaching 0 here proves the marker tap selected
		// the place's card; assertSame requires the marker to hold the very drawable kept in
		// markerIconClicked.
		tap(map.mapView, marker);
		assertEquals(0, map.viewPager.getCurrentItem());
		assertSame(map.markerIconClicked, marker.getIcon());

		map.titleMenuButton.performClick();
		// The menu is the latest popup window recorded for the application, so it has to be read
		// right after the click.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		assertEquals(map.getResources().getColor(R.color.white), ((ColorDrawable) menu.getBackground()).getColor());
		menu.getContentView().findViewById(R.id.map_pop_shop).performClick();
		assertFalse(menu.isShowing());
	}

	@Test
	public void shopMapShowsAMarkerAndCardPerShop() throws Exception {
		ArrayList<ShopPoiBean> shops = new ArrayList<ShopPoiBean>();
		String[] names = { "王府井百货", "老北京炸酱面馆", "未定位的店" };
		// Each pair is latitude then longitude; the third shop at 0, 0 gets a card but no marker.
		double[][] at = { { 39.9139, 116.4103 }, { 39.911, 116.374 }, { 0, 0 } };
		for (int i = 0; i < 3; i++) {
			ShopPoiBean bean = new ShopPoiBean();
			bean.setPoiId(8001 + i);
			bean.setPoiName(names[i]);
			bean.setLat(at[i][0]);
			bean.setLon(at[i][1]);
			// Only the first shop is typed Store, the other two Shop.
			bean.setPoiType(i == 0 ? ShopPoiBean.PoiType.Store : ShopPoiBean.PoiType.Shop);
			shops.add(bean);
		}
		CityService_ShopMapActivity map = Robolectric.buildActivity(CityService_ShopMapActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CityService_ShopMapActivity.class).putExtra("list", shops))
				.setup().get();
		assertEquals(39.9139, map.baiduMap.getMapStatus().target.latitude, 1e-9);
		Marker second = map.beanMarkers.get(shops.get(1));
		tap(map.mapView, second);
		assertEquals(1, map.viewPager.getCurrentItem());
		assertSame(map.clickedIcon, second.getIcon());
		map.pageViews.get(1).findViewById(R.id.map_item_info_layout).performClick();
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(CityService_ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The tapped card belongs to the second shop, whose poi id is 8001 + 1 = 8002, and that id
		// travels as the id extra.
		assertEquals(8002, detail.getIntExtra("id", -1));
		// the third shop is not placed (lat/lon 0): its card shows without a marker
		map.viewPager.setCurrentItem(2);
		assertEquals(3, map.pageViews.size());
		map.findViewById(R.id.map_title_menu).performClick();
		assertEquals(map.getResources().getColor(R.color.white),
				((ColorDrawable) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getBackground()).getColor());
	}

	@Test
	public void plainMapAtTheUsersLocationTakesTapsOnlyWhileResumed() throws Exception {
		until("the fix", () -> ApplicationContext.getInstance().getLocation() != null);
		ActivityController<BaiduMapActivity> controller = byEntry(BaiduMapActivity.class).setup();
		BaiduMapActivity map = controller.get();
		// The plain map opens centred on the latitude the app already holds, at zoom 17.5 compared
		// exactly; tap reports whether the map view took the touch, and it refuses between pause
		// and resume.
		assertEquals(39.9087, map.baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals(17.5f, map.baiduMap.getMapStatus().zoom, 0f);
		assertTrue(tap(map.mapView, 10, 10));
		controller.pause();
		assertFalse(tap(map.mapView, 10, 10));
		controller.resume();
		assertTrue(tap(map.mapView, 10, 10));
	}
}
