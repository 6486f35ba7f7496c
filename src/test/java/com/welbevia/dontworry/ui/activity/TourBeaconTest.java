/*
 * Launches the app, clicks the home tab's tour entry and builds the CityService_TourActivity it
 * started. It then checks, through Robolectric shadows, three things: the binding created
 * SnifferService, the activity's inRange flag follows iBeacon advertisements, and destroying the
 * activity unbinds and tears the service down. The main looper is idled after setup and again
 * after destroy, so queued bind and unbind work has run before each connectivity-receiver check.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.service.SnifferServiceTest.TOUR_UUID;
import static com.welbevia.dontworry.service.SnifferServiceTest.advertise;
import static com.welbevia.dontworry.service.SnifferServiceTest.bluetoothOn;
import static com.welbevia.dontworry.service.SnifferServiceTest.iBeacon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.service.SnifferService;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;

/** The tour screen binds the sniffer, hears its beacon while it is open and ends the sniffer when it closes. */
@RunWith(AppTestRunner.class)
public class TourBeaconTest {

	@Test
	public void theTourHearsItsBeaconWhileOpen() throws Exception {
		// The returned adapter is the one that advertise later delivers scan results through.
		BluetoothAdapter adapter = bluetoothOn();
		Application app = ApplicationContext.getInstance();
		HomeActivity home = (HomeActivity) StartApp.launch();
		home.homeTab.getView().findViewById(R.id.home_lvyou).performClick();
		ActivityController<CityService_TourActivity> tour = Robolectric.buildActivity(CityService_TourActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		// Idling lets the pending service binding finish; without it the receiver check below
		// would run before SnifferService exists.
		shadowOf(Looper.getMainLooper()).idle();
		Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		assertTrue(shadowOf(app).hasReceiverForIntent(connectivity)); // SnifferService, created by the binding
		// An advertisement with the tour UUID, major 10061 and minor 11860 sets inRange.
		advertise(adapter, "AA:BB:CC:DD:EE:01", iBeacon(TOUR_UUID, 10061, 11860));
		assertTrue(tour.get().inRange);
		// A different address with the same UUID and major but minor 1 clears inRange again, so
		// the UUID alone does not decide the flag.
		advertise(adapter, "AA:BB:CC:DD:EE:03", iBeacon(TOUR_UUID, 10061, 1));
		assertFalse(tour.get().inRange);
		tour.pause().stop().destroy();
		// Exactly one connection is unbound, and the static SnifferService.listener is already
		// cleared before the looper runs.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		assertNull(SnifferService.listener);
		// The receiver is still registered until the looper idles, so the service's teardown
		// completes only on this pass.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(app).hasReceiverForIntent(connectivity)); // the last unbind destroyed it
	}

}
