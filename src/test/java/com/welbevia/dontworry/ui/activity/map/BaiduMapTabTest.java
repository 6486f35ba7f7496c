/*
 * Drives the Baidu map tab inside MapHomeActivity. The tests wait for a city's places to load, tap
 * markers with real touch events on the MapView, and check the card pager, the selected marker
 * icon, the navigation intent and location tracking. The two public static tap helpers turn a
 * pixel, or a marker's projected position, into a down/up MotionEvent pair. Each test launches the
 * app and uses until for every asynchronous load before acting on it.
 */
package com.welbevia.dontworry.ui.activity.map;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.pg.lib.base.Scenic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;

/** The map home's 2D tab: the city's places as markers, cards, navigation and tracking. */
@RunWith(AppTestRunner.class)
public class BaiduMapTabTest {

	/** a finger tap on the map view at pixel (x, y) */
	public static boolean tap(MapView map, float x, float y) {
		// Both events share one timestamp, so the pair is a zero-length tap.
		long now = SystemClock.uptimeMillis();
		boolean taken = map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Only the ACTION_DOWN result is returned; it tells whether the map view consumed the
		// touch.
		return taken;
	}

	/** a tap on a marker's icon, just above its point */
	public static void tap(MapView map, Marker marker) {
		// The marker's geographic position is projected to screen pixels; 5 pixels up lands on the
		// icon, e.g. a marker at (200, 300) is tapped at (200, 295).
		Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
		tap(map, p.x, p.y - 5);
	}

	@Test
	public void theCitysPlacesShowAsMarkersWithCards() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// The app's first location fix sets city 101, so the tab shows that city's places.
		until("the city of the fix", () -> ApplicationContext.getInstance().getCityId() == 101);
		home.findViewById(R.id.home_map).performClick();
		final BaiduMap_Tab tab = started(home, MapHomeActivity.class).baiduMapTab;
		// Both conditions are awaited because the markers and the pager adapter fill in
		// asynchronously; acting earlier would find the pager without cards.
		until("Beijing's places", () -> tab.markerScenics.size() == 2 && tab.pager.getAdapter() != null);
		assertEquals("北京", tab.titleText.getText().toString());

		// Index 1 in scenics is also the pager page checked after the tap, so list order and page
		// order agree.
		Scenic palace = tab.scenics.get(1);
		assertEquals("故宫博物院", palace.getScenicName());
		Marker marker = tab.scenicMarkers.get(palace);
		tap(tab.mapView, marker);
		assertEquals(View.VISIBLE, tab.pager.getVisibility());
		assertEquals(1, tab.pager.getCurrentItem());
		// assertSame checks that the tapped marker now carries the tab's shared selectedIcon
		// instance, not merely an equal icon.
		assertSame(tab.selectedIcon, marker.getIcon());

		tab.pageViews.get(1).findViewById(R.id.map_item_go_layout).performClick();
		// While the Baidu Map package is not installed, the go button only shows this alert
		// instead of starting navigation.
		assertEquals("您尚未安装百度地图app或app版本过低",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		PackageInfo baiduMapApp = new PackageInfo();
		baiduMapApp.packageName = "com.baidu.BaiduMap";
		// Registering a package with that name in the shadow package manager makes the next click
		// take the navigation path.
		shadowOf(home.getPackageManager()).installPackage(baiduMapApp);
		tab.pageViews.get(1).findViewById(R.id.map_item_go_layout).performClick(); // no fix on the tab yet: from the last one
		// The origin is the last known fix 39.9087,116.3975 and the destination is the palace's
		// coordinates, both as latitude,longitude.
		assertEquals("baidumap://map/navi?origin=39.9087,116.3975&destination=39.9163,116.3972",
				shadowOf(tab.getActivity()).getNextStartedActivity().getDataString());

		// A tap near the corner at (2, 2) hits no marker, and it hides the card pager.
		tap(tab.mapView, 2, 2);
		assertEquals(View.INVISIBLE, tab.pager.getVisibility());

		tab.locationButton.performClick();
		until("my location on the map", () -> tab.baiduMap.getLocationData() != null);
		assertEquals(39.9087, tab.baiduMap.getLocationData().latitude, 1e-9);
		BDLocation moved = new BDLocation();
		moved.setLatitude(30.2590);
		moved.setLongitude(120.1600);
		moved.setCity("杭州");
		// LocationClient.setLocation pushes a new fix; the tab moves its location data and its
		// title city to it.
		LocationClient.setLocation(moved);
		until("the new fix", () -> tab.baiduMap.getLocationData().latitude == 30.2590);
		assertEquals("杭州", tab.titleText.getText().toString());
	}

	@Test
	public void aPlaceWithoutCoordinatesHasACardButNoMarker() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// Requesting the city by name switches the city id to 201 before the map opens, so the tab
		// loads that city's places.
		ApplicationContext.getInstance().requestCityId("上海");
		until("the city id", () -> ApplicationContext.getInstance().getCityId() == 201);
		home.findViewById(R.id.home_map).performClick();
		final BaiduMap_Tab tab = started(home, MapHomeActivity.class).baiduMapTab;
		until("Shanghai's places", () -> tab.pageViews.size() == 2);
		// There are two cards but only one marker: the place at lat/lon 0 gets no marker.
		assertEquals(1, tab.scenicMarkers.size());
		tab.pager.setCurrentItem(1); // 豫园, at lat/lon 0
		// Paging to the marker-less place and back must not fail, and returning to page 0 gives
		// its marker the shared selected icon again.
		tab.pager.setCurrentItem(0);
		assertSame(tab.selectedIcon, tab.scenicMarkers.get(tab.scenics.get(0)).getIcon());
	}
}
