/*
 * Drives the mapping views and controls the way application code would. It checks their results
 * through listeners, through getters and through fields read straight off the views. Asynchronous
 * view updates are flushed by idling the main looper, either once or for a set span of simulated
 * time. The map helper builds a workspace with a REST datasource and two vector layers, and the
 * layer list test reuses it.
 */
package com.torrerio.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torrerio.data.Dataset;
import com.torrerio.data.DatasetType;
import com.torrerio.data.DatasetVectorInfo;
import com.torrerio.data.Datasource;
import com.torrerio.data.DatasourceConnectionInfo;
import com.torrerio.data.EngineType;
import com.torrerio.data.Point2D;
import com.torrerio.mapping.dyn.DynamicView;
import com.torrerio.data.Workspace;
import com.welbevia.dontworry.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.AppTestRunner;
import stubs.host.shadows.ShadowEnvironment;

/** The GIS SDK's own parts called as a library user calls them, on the engine stand-in. */
@RunWith(AppTestRunner.class)
public class MapApiTest {

	@Test
	public void mapsSavedInTheWorkspaceOpenAgainAndTheEngineReportsChanges() throws Exception {
		ShadowEnvironment.grantLicence();
		MapControl control = new MapView(RuntimeEnvironment.getApplication()).getMapControl();
		final List<String> heard = new ArrayList<String>();
		// Each listener appends a tagged string, so later checks test for membership and do not
		// depend on the order in which events arrive.
		control.setMapParamChangedListener(new MapParameterChangedListener() {
			public void scaleChanged(double scale) {
				heard.add("scale " + scale);
			}

			public void boundsChanged(Point2D center) {
				heard.add("centre " + center.getX());
			}

			public void angleChanged(double angle) {
				heard.add("angle " + angle);
			}
		});
		control.setRefreshListener(new RefreshListener() {
			public void mapRefresh() {
				heard.add("refresh");
			}
		});
		Map map = control.getMap();
		map.setMapLoadedListener(new MapLoadedListener() {
			public void onMapLoaded() {
				heard.add("loaded");
			}
		});
		Workspace workspace = new Workspace();
		map.setWorkspace(workspace);
		map.setCenter(new Point2D(116.4, 39.9));
		map.setScale(0.0005);
		// The first save keeps the centre, scale 0.0005 and angle 0; the angle of 30 is set only
		// before saveAs.
		assertTrue(map.save("一层"));
		map.setAngle(30);
		assertTrue(map.saveAs("一层旋转"));
		// Two maps means saveAs added a second entry instead of overwriting the first.
		assertEquals(2, workspace.getMaps().getCount());
		heard.clear();
		assertTrue(map.open("一层"));
		assertEquals("一层", map.getName());
		// Opening restores the saved angle 0 rather than keeping 30, and the name returns to the
		// first map's.
		assertEquals(0, map.getAngle(), 0);
		assertEquals(0.0005, map.getScale(), 1e-12);
		assertTrue(heard.contains("loaded") && heard.contains("refresh"));
		map.setAngle(45);
		map.setScale(0.001);
		map.setCenter(new Point2D(116.5, 39.9));
		// The numbers are doubles concatenated into strings, so 45 reads as 45.0. The centre
		// listener reports only x, here 116.5.
		assertTrue(heard.contains("angle 45.0") && heard.contains("scale 0.001") && heard.contains("centre 116.5"));
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void dynamicDrawingSizesItsBitmapsAndFollowsTheFinger() {
		MapView view = new MapView(RuntimeEnvironment.getApplication());
		view.addDynamicView(new DynamicView(RuntimeEnvironment.getApplication(), view.getMapControl().getMap()));
		// The dynamic view is added before layout, so it is sized along with the map view to 300
		// by 200.
		TestApp.layout(view, 300, 200);
		MapControl control = view.getMapControl();
		control.startDynamic();
		MapDynParams params = control.dynParams;
		assertEquals(300, params.mShowingBmp.getWidth());
		control.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		control.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 100));
		// A drag from x 100 to x 160 at the same y leaves 60 pixels in the pan buffer's x.
		assertEquals(60, params.m_MapPanBuffer.x, 0);
		params.processTask(300, 200);
		assertEquals(300, params.m_Width);
		// Processing a 300 by 200 task records that width and leaves the showing bitmap at that
		// height.
		assertEquals(200, params.mShowingBmp.getHeight());
		control.stopDynamic();
	}

	@Test
	public void satelliteViewFollowsTheGpsFixAndItsSatellites() {
		// Granted before the view is built, since reading GPS updates on Android needs fine
		// location permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		SatelliteView view = new SatelliteView(RuntimeEnvironment.getApplication());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		shadowOf(manager).simulateLocation(fix);
		// Two GPS satellites, with PRNs 5 and 12. The arguments after the PRN are signal strength,
		// elevation, azimuth and per-satellite flags.
		shadowOf(manager).simulateGnssStatus(new GnssStatus.Builder()
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30, 45, 120, true, true, true, false, 0, false, 0)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 25, 20, 200, true, false, true, false, 0, false, 0)
				.build());
		// The simulated location and satellite callbacks are queued on the main looper and only
		// reach the view once it is idled.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(39.9, view.location.getLatitude(), 0);
		assertEquals(2, view.satellites.size());
		// The second entry has PRN 12, so the view keeps satellites in the order the status lists
		// them.
		assertEquals(12, view.satellites.get(1).getPrn());
	}

	/** a map showing a point layer 商店 under a line layer 道路 (licence granted) */
	public static Map mapWithLayers(MapView view) {
		ShadowEnvironment.grantLicence();
		Map map = view.getMapControl().getMap();
		Workspace workspace = new Workspace();
		map.setWorkspace(workspace);
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setServer("http://mapserver.example:8090/iserver/services/map-gugong/rest/maps/故宫");
		info.setEngineType(EngineType.Rest);
		Datasource source = workspace.getDatasources().open(info);
		// 商店 is made a point dataset and 道路 a line one, and each is added as a visible layer, in
		// that order.
		for (String name : new String[] { "商店", "道路" }) {
			DatasetVectorInfo vector = new DatasetVectorInfo();
			vector.setName(name);
			vector.setType(name.equals("商店") ? DatasetType.POINT : DatasetType.LINE);
			Dataset dataset = source.getDatasets().create(vector);
			map.getLayers().add(dataset, true);
		}
		return map;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theLegendListsTheMapsLayersAndTheUsersItems() {
		MapView view = new MapView(RuntimeEnvironment.getApplication());
		Map map = view.getMapControl().getMap();
		Legend legend = map.getLegend();
		LegendView legendView = new LegendView(RuntimeEnvironment.getApplication());
		// The legend is connected before any layers exist, so every item below is added while it
		// is attached.
		legend.connectLegendView(legendView);
		mapWithLayers(view);
		LegendItem mine = new LegendItem();
		mine.setCaption("出口");
		Bitmap given = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
		mine.setBitmap(given);
		mine.setBitmap(given);
		// Setting the same bitmap twice must leave it usable, not recycled.
		assertFalse(given.isRecycled());
		legend.addUserDefinedLegendItem(mine);
		// A second, invisible layer over 商店's dataset; the count of three below shows it gets no
		// legend item of its own.
		map.getLayers().add(map.getLayers().get(0).getDataset(), false);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, legendView.getAdapter().getCount());
		assertEquals("商店", legendView.items.get(0).getCaption());
		assertEquals("道路", legendView.items.get(1).getCaption());
		assertEquals("出口", legendView.items.get(2).getCaption());
		// A non-zero pixel at (24, 16) shows that something has been drawn in the 商店 icon.
		assertTrue(legendView.items.get(0).getBitmap().getPixel(24, 16) != 0);
		legend.addColorLegendItem(0, new ColorLegendItem(android.graphics.Color.RED, "红点"));
		// The colour item under key 0 gets a bitmap whose pixel at (24, 16) is the given red.
		assertEquals(android.graphics.Color.RED, legend.pointColorItems.values().iterator().next().getBitmap().getPixel(24, 16));
		legend.dispose();
	}

	@Test
	public void naviViewShowsTheRouteAndTheGuidanceToTheDestination() {
		MapControl control = new MapView(RuntimeEnvironment.getApplication()).getMapControl();
		NaviView navi = new NaviView(RuntimeEnvironment.getApplication());
		navi.setMapControl(control);
		com.torrerio.navi.Navigation2 navigation = control.getNavigation2();
		navigation.setStartPoint(116.40, 39.90);
		navigation.setDestinationPoint(116.41, 39.90);
		assertTrue(navigation.routeAnalyst());
		// 853 metres matches 0.01 degrees of longitude at latitude 39.9 on a sphere of radius 6371
		// km: 1111.95 × cos 39.9° ≈ 853.
		assertEquals(853, navigation.getNaviPath().getLength(), 1);
		assertTrue(navigation.startGuide(1));
		assertEquals(View.VISIBLE, navi.naviLayout.getVisibility());
		assertEquals("853米", navi.routeDistanceText.getText().toString());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		// After five simulated seconds the remaining distance is 50 metres less, which is 10
		// metres a second.
		assertEquals("803米", navi.routeDistanceText.getText().toString());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
		// Ninety more seconds exceed the roughly 80 seconds that the remaining 803 metres take at
		// that pace, and the layout is then hidden.
		assertEquals(View.INVISIBLE, navi.naviLayout.getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void naviOverlayAndCarGuideAndTheButtonsZoomAndPause() {
		MapControl control = new MapView(RuntimeEnvironment.getApplication()).getMapControl();
		NaviOverlayView overlay = new NaviOverlayView(RuntimeEnvironment.getApplication());
		overlay.setMapControl(control);
		CarView car = new CarView(RuntimeEnvironment.getApplication());
		car.setMapControl(control);
		control.getMap().setCenter(new Point2D(116.40, 39.90));
		com.torrerio.navi.Navigation navigation = control.getNavigation();
		navigation.setStartPoint(116.40, 39.90);
		navigation.setDestinationPoint(116.41, 39.90);
		assertTrue(navigation.routeAnalyst() && navigation.startGuide(1));
		assertEquals(View.VISIBLE, overlay.naviLayout.getVisibility());
		assertEquals("853米", overlay.remainDistanceText.getText().toString());
		com.torrerio.data.Point at = control.getMap().mapToPixel(navigation.getCarPosition());
		// Sizing the bitmap to 2x+1 by 2y+1 places the car's pixel at its exact centre and inside
		// its bounds.
		Bitmap drawn = Bitmap.createBitmap(2 * at.getX() + 1, 2 * at.getY() + 1, Bitmap.Config.ARGB_8888);
		car.draw(new Canvas(drawn));
		assertEquals(0xFF1E64C8, drawn.getPixel(at.getX(), at.getY()));
		double scale = control.getMap().getScale();
		overlay.zoomInButton.performClick();
		assertEquals(scale * 2, control.getMap().getScale(), 1e-12);
		overlay.pauseButton.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		// While paused, five seconds leave the remaining distance at 853 metres instead of
		// dropping to 803.
		assertEquals("853米", overlay.remainDistanceText.getText().toString());
	}
}
