/*
 * Exercises the GIS map screens (the scenic, exhibition and exhibition-floor maps) and the query
 * service called directly. Static helpers for long press, pin tap and centre offset are shared
 * with MapHomeTest. Touches go to the map control, or to the pin overlay child view, as down/up
 * MotionEvent pairs, and a long press depends on idling the main looper between the two events.
 * The first three tests grant the licence; the unlicensed test shows the maps opening with no
 * layers and a saved map that cannot be reopened by name.
 */
package com.welbevia.dontworry.ui.supermap;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.SpatialQueryMode;
import com.torrerio.mapping.Map;
import com.torrerio.mapping.MapView;
import com.torrerio.services.FeatureSet;
import com.torrerio.services.QueryMode;
import com.torrerio.services.QueryService;
import com.torrerio.services.ResponseCallback;
import com.torrerio.services.ServiceQueryParameter;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionFloorDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.ui.activity.CityService_ShopDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.host.shadows.ShadowEnvironment;

/** The GIS map screens against the engine stand-in and the replacement servers. */
@RunWith(AppTestRunner.class)
public class SuperMapTest {

	/**
	 * Both the down time and the event time are the current uptime, with the pixel's coordinates
	 * taken from the Point.
	 */
	static MotionEvent event(int action, Point p) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, p.getX(), p.getY(), 0);
	}

	/** a finger held on the map until the long-press fires */
	public static void longPress(MapView mapView, Point p) {
		mapView.getMapControl().onTouchEvent(event(MotionEvent.ACTION_DOWN, p));
		// Advancing the main looper two seconds while the finger is down lets the control's posted
		// long-press work run before ACTION_UP arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		mapView.getMapControl().onTouchEvent(event(MotionEvent.ACTION_UP, p));
	}

	/** a tap on what the map's dynamic layer drew at that map point */
	public static void tapPin(MapView mapView, Point2D where) {
		// Child 1 of the map view is used as the pin overlay. It is drawn once onto a bitmap of
		// its own size before the touch, so the touch meets pins that have been drawn.
		View pins = mapView.getChildAt(1);
		pins.draw(new Canvas(Bitmap.createBitmap(pins.getWidth(), pins.getHeight(), Bitmap.Config.ARGB_8888)));
		// mapToPixel turns the map point into the screen pixel where its pin was drawn.
		Point p = mapView.getMapControl().getMap().mapToPixel(where);
		pins.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p));
		pins.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p));
	}

	/**
	 * Returns the centre pixel shifted horizontally by dx, e.g. -20 for the shop left of the
	 * centre and 20 for the one right of it.
	 */
	static Point centre(MapView mapView, int dx) {
		return new Point(mapView.getWidth() / 2 + dx, mapView.getHeight() / 2);
	}

	@Test
	public void placeMapShowsPinsWhoseCardsOpenTheirDetail() throws Exception {
		ShadowEnvironment.grantLicence();
		StartApp.launch();
		// Scenic 5002's detail screen is built directly, and its map text then starts the GIS map
		// activity.
		Intent scenic = new Intent().putExtra("id", 5002);
		Activity detail = Robolectric.buildActivity(CityService_ScenicDetailsActivity.class, scenic).setup().get();
		detail.findViewById(R.id.scenic_details_text_map).performClick();
		final CityService_SuperMapActivity map = started(detail, CityService_SuperMapActivity.class);
		until("the POI cards", () -> map.pagerAdapter.getCount() == 2);
		Map gis = map.mapView.getMapControl().getMap();
		assertEquals(1, gis.getLayers().getCount());
		// The map centres on the scenic's longitude 116.3972 at scale 1/5000.
		assertEquals(116.3972, gis.getCenter().getX(), 1e-9);
		assertEquals(1.0 / 5000, gis.getScale(), 1e-9);
		tapPin(map.mapView, new Point2D(116.3990, 39.9180));
		assertEquals(1, map.viewPager.getCurrentItem());
		// The card on page 1 opens a shop detail with id 8001, so the pins on a place's map are
		// shops.
		map.pageViews.get(1).findViewById(R.id.map_item_info_layout).performClick();
		Intent card = shadowOf(map).getNextStartedActivity();
		assertEquals(CityService_ShopDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(8001, card.getIntExtra("id", -1));
		// The long press is aimed through the same map-to-pixel conversion, at the place's own
		// coordinates.
		longPress(map.mapView, gis.mapToPixel(new Point2D(116.3972, 39.9163)));
		until("the hall under the finger", () -> "太和殿".equals(map.shopNameText.getText().toString()));
		assertEquals(View.VISIBLE, map.queryResultLayout.getVisibility());
	}

	@Test
	public void exhibitionMapShowsItsFloorWithPins() throws Exception {
		ShadowEnvironment.grantLicence();
		StartApp.launch();
		final CityService_ExhibitionDetailActivity detail = Robolectric.buildActivity(CityService_ExhibitionDetailActivity.class,
				new Intent().putExtra("id", 7002)).setup().get();
		// the map button answers once the exhibition's details arrived
		until("the exhibition", () -> {
			// The click is repeated inside until because the button does nothing before the
			// details arrive; peek leaves the started intent in place for started() to take.
			detail.findViewById(R.id.show_details_text_yuying).performClick();
			return shadowOf(detail).peekNextStartedActivity() != null;
		});
		final CityService_SuperMapActivity map = started(detail, CityService_SuperMapActivity.class);
		until("the floor's POI card", () -> map.pagerAdapter.getCount() == 1);
		// currentMap is the floor map chosen for exhibition 7002, and its name is asserted here.
		assertEquals("图书博览会一层", map.currentMap.getSuperMapName());
		assertEquals(39.9381, map.mapView.getMapControl().getMap().getCenter().getY(), 1e-9);
		map.pageViews.get(0).findViewById(R.id.map_item_info_layout).performClick();
		// The floor's single card opens a detail for the exhibition's own id, 7002.
		assertEquals(7002, shadowOf(map).getNextStartedActivity().getIntExtra("id", -1));
		longPress(map.mapView, centre(map.mapView, 20));
		until("the booth right of the centre", () -> "中华书局展位".equals(map.shopNameText.getText().toString()));
		assertEquals(View.VISIBLE, map.queryResultLayout.getVisibility());

		// exhibition 7001 has no GIS map: its map screen opens with no layer
		final CityService_SuperMapActivity none = Robolectric.buildActivity(CityService_SuperMapActivity.class,
				new Intent().putExtra("id", 7001)).setup().get();
		// mapControl is set asynchronously, so the test waits before it reads the layer count.
		until("the empty map", () -> none.mapControl != null);
		assertEquals(0, none.mapControl.getMap().getLayers().getCount());
	}

	@Test
	public void floorMapLongPressShowsTheShopUnderTheFinger() throws Exception {
		ShadowEnvironment.grantLicence();
		StartApp.launch();
		Activity floor = Robolectric.buildActivity(CityService_ExhibitionFloorDetailActivity.class,
				new Intent().putExtra("id", 1)).setup().get();
		// Floor 1's map button starts the floor map activity, whose layer is already loaded by the
		// time started returns.
		floor.findViewById(R.id.exhibitionfloor_details_text_yuying).performClick();
		final CityService_ExhibitionSuperMapActivity map = started(floor, CityService_ExhibitionSuperMapActivity.class);
		assertEquals(1, map.mapView.getMapControl().getMap().getLayers().getCount());
		final TextView name = (TextView) map.findViewById(R.id.smap_shopname);
		longPress(map.mapView, centre(map.mapView, -20));
		until("the shop left of the centre", () -> "北方汽车展台".equals(name.getText().toString()));
		assertEquals(View.VISIBLE, map.infoLayout.getVisibility());
		longPress(map.mapView, centre(map.mapView, 20));
		until("the shop right of the centre", () -> "星河电动展台".equals(name.getText().toString()));
		// A long press at pixel (2, 2) finds no shop, and the info layout goes GONE rather than
		// keeping the last shop.
		longPress(map.mapView, new Point(2, 2));
		until("no shop in the corner", () -> map.infoLayout.getVisibility() == View.GONE);
	}

	@Test
	public void withoutTheLicenceTheMapsOpenEmpty() throws Exception {
		StartApp.launch();
		Activity floor = Robolectric.buildActivity(CityService_ExhibitionFloorDetailActivity.class,
				new Intent().putExtra("id", 1)).setup().get();
		floor.findViewById(R.id.exhibitionfloor_details_text_yuying).performClick();
		CityService_ExhibitionSuperMapActivity map = started(floor, CityService_ExhibitionSuperMapActivity.class);
		Map gis = map.mapView.getMapControl().getMap();
		assertEquals(0, gis.getLayers().getCount());
		// Saving succeeds without the licence, but opening the saved name fails.
		assertTrue(gis.save("一层"));
		assertFalse(gis.open("一层"));
	}

	@Test
	public void aQueryReadsItsFeaturesThroughTheCursor() throws Exception {
		StartApp.launch();
		final List<FeatureSet> results = new ArrayList<FeatureSet>();
		// The parameters name the map, service and layer, filter on SMID>0 and use an intersecting
		// spatial mode for an SQL query.
		ServiceQueryParameter param = new ServiceQueryParameter();
		param.setQueryMapName("Floor1_Data");
		param.setQueryServiceName("map-yaou2/rest");
		param.setQueryLayerName("Floor1_Data@zhanhui");
		param.setAttributeFilter("SMID>0");
		param.setSpatialQueryMode(SpatialQueryMode.INTERSECT);
		QueryService service = new QueryService("http://queryserver.example:8090");
		service.setResponseCallback(new ResponseCallback() {
			public void requestSuccess() {
			}

			public void requestFailed(String error) {
			}

			// Only receiveResponse records anything, adding each result set to the final list that
			// until polls.
			public void receiveResponse(FeatureSet result) {
				results.add(result);
			}

			public void dataServiceFinished(String message) {
			}
		});
		service.query(param, QueryMode.SqlQuery);
		until("the features", () -> results.size() == 1);
		FeatureSet features = results.get(0);
		// The cursor is moved to the first row before reading. Each moveNext advances one feature,
		// and EOF after two moves shows there are exactly two features.
		features.moveFirst();
		assertEquals("北方汽车展台", features.getString("SHOP_NAME"));
		features.moveNext();
		assertEquals("9002", features.getString("SHOP_ID"));
		features.moveNext();
		assertTrue(features.isEOF());
	}
}
