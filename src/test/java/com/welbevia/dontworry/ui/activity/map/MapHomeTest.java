/*
 * Switches the city to 401, opens the map home from the launcher and checks its GIS tab. The map
 * opens with one layer centred on the city, a pin tap moves the card pager, and a long press on
 * the centre looks up the place under the finger. That place's card opens the scenic detail with
 * its id. The test ends by flipping the home's pager with the 3D and 2D buttons. The licence is
 * granted first, since SuperMapTest shows the GIS map opening with no layers without it.
 */
package com.welbevia.dontworry.ui.activity.map;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.mapping.Map;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.ui.supermap.SuperMapTest;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.host.shadows.ShadowEnvironment;

/** The map home: its tabs and the 2.5D city map from getCityDetail. */
@RunWith(AppTestRunner.class)
public class MapHomeTest {

	@Test
	public void cityMapShowsPinsCardsAndTheShopUnderALongPress() throws Exception {
		ShadowEnvironment.grantLicence();
		HomeActivity home = (HomeActivity) StartApp.launch();
		ApplicationContext.getInstance().requestCityId("杭州");
		until("the city id", () -> ApplicationContext.getInstance().getCityId() == 401);
		home.findViewById(R.id.home_map).performClick();
		final MapHomeActivity maps = started(home, MapHomeActivity.class);
		final Map_superMap_Tab tab = maps.superMapTab;
		until("the city's POI cards", () -> tab.poiAdapter != null && tab.pageViews.size() == 2);
		// The home opens on page 1, the GIS tab, which sits between the 2D page 0 and the 3D page
		// 2.
		assertEquals(1, maps.viewPager.getCurrentItem());
		Map gis = tab.mapView.getMapControl().getMap();
		assertEquals(1, gis.getLayers().getCount());
		assertEquals(30.246, gis.getCenter().getY(), 1e-9);
		// Map points are longitude, latitude, so x is 120.1515 and y is 30.2470.
		SuperMapTest.tapPin(tab.mapView, new Point2D(120.1515, 30.2470));
		assertEquals(1, tab.viewPager.getCurrentItem());
		final TextView name = tab.shopNameText;
		// The centre pixel is taken from the view's own size, so the test does not depend on the
		// screen dimensions.
		SuperMapTest.longPress(tab.mapView, new Point(tab.mapView.getWidth() / 2, tab.mapView.getHeight() / 2));
		// Both the text and selectedShopId are awaited, since the lookup answers asynchronously.
		until("the place under the finger", () -> "西湖".equals(name.getText().toString()) && tab.selectedShopId == 5101);
		tab.itemInfoLayout.performClick();
		Intent detail = shadowOf(maps).getNextStartedActivity();
		assertEquals(CityService_ScenicDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the place id under the extra "id"; the -1 default makes a
		// missing extra fail the assertion.
		assertEquals(5101, detail.getIntExtra("id", -1));
		maps.findViewById(R.id.map_home_3d).performClick();
		assertEquals(2, maps.viewPager.getCurrentItem());
		maps.findViewById(R.id.map_home_2d).performClick();
		assertEquals(0, maps.viewPager.getCurrentItem());
	}
}
