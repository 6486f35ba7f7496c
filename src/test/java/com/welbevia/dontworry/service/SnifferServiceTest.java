/*
 * Drives the sniffing service and the GATT service against Robolectric's Wi-Fi and Bluetooth
 * shadows. bluetoothOn turns on BLE support and the default adapter, iBeacon builds an
 * advertisement record, and advertise feeds a record to the scan callback the service registered.
 * The first test checks that a Wi-Fi scan broadcast becomes Wi-Fi readings and that only the
 * iBeacon advertisement reaches the static listener; the second binds the GATT service, connects a
 * device and checks that unbinding closes its GATT.
 */
package com.welbevia.dontworry.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.pg.lib.base.measure.BluetoothReading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import stubs.host.AppTestRunner;

/** Wi-Fi and BLE sniffing and the GATT service, on Robolectric's radios. */
@RunWith(AppTestRunner.class)
public class SnifferServiceTest {

	/**
	 * The beacon UUID the reading must carry back, dashes included, as the first test checks.
	 */
	public static final String TOUR_UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";

	/** an iBeacon advertisement: flags, then Apple's manufacturer data with UUID, major, minor, tx power */
	public static byte[] iBeacon(String uuid, int major, int minor) {
		// Thirty bytes: the nine-byte head at 0 to 8, sixteen UUID bytes at 9 to 24, major at 25
		// and 26, minor at 27 and 28, and the last byte at 29.
		byte[] r = new byte[30];
		byte[] head = { 2, 1, 6, 26, (byte) 0xFF, 0x4C, 0, 2, 0x15 };
		System.arraycopy(head, 0, r, 0, head.length);
		// Without dashes the UUID is 32 hex digits; each pair parses in base 16 to one byte, so
		// "fd" gives 253, stored as the byte -3.
		String hex = uuid.replace("-", "");
		for (int i = 0; i < 16; i++) {
			r[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// Major and minor go in big-endian: 10061 gives 10061 >> 8 = 39, then the cast keeps the
		// low eight bits, 77.
		r[25] = (byte) (major >> 8);
		r[26] = (byte) major;
		r[27] = (byte) (minor >> 8);
		r[28] = (byte) minor;
		r[29] = (byte) 0xC5;
		return r;
	}

	public static BluetoothAdapter bluetoothOn() {
		Application app = ApplicationContext.getInstance();
		// Both tests call this before creating a service, so BLE is reported present and the
		// adapter on from the start.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		return adapter;
	}

	/** an advertisement heard by the scan the service runs */
	public static void advertise(BluetoothAdapter adapter, String address, byte[] record) {
		// Sends the record to the one LE scan callback registered on the adapter, with a fixed
		// signal strength of -60 for every advertisement.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice(address), -60, record);
	}

	@Test
	public void wifiScansAndBeaconsBecomeReadings() {
		BluetoothAdapter adapter = bluetoothOn();
		Application app = ApplicationContext.getInstance();
		// The service is created but not started; forceMeasurement(true, true) begins both
		// measurements directly.
		SnifferService sniffer = Robolectric.buildService(SnifferService.class).create().get();
		final List<BluetoothReading> heard = new ArrayList<>();
		// The listener field is static, so the last line of the test sets it back to null.
		SnifferService.listener = heard::add;
		sniffer.forceMeasurement(true, true);
		ScanResult wifi = new ScanResult();
		wifi.BSSID = "00:11:22:33:44:55";
		wifi.SSID = "city-wifi";
		wifi.level = -55;
		// The shadow Wi-Fi manager returns this single result; the broadcast tells the service to
		// read it, and idling lets the receiver run.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(wifi));
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:11:22:33:44:55", sniffer.measurement.getWifiReadings().get(0).getBssid());
		assertEquals(-55, sniffer.measurement.getWifiReadings().get(0).getRssi());
		advertise(adapter, "AA:BB:CC:DD:EE:01", iBeacon(TOUR_UUID, 10061, 11860));
		advertise(adapter, "AA:BB:CC:DD:EE:02", new byte[] { 2, 1, 6, 3, 3, (byte) 0xAA, (byte) 0xFE }); // not an iBeacon
		// Only the iBeacon record makes a reading; the other advertisement is dropped.
		assertEquals(1, heard.size());
		assertEquals(TOUR_UUID, heard.get(0).getBluetoothUUID());
		// The major comes back as a decimal string: bytes 39 and 77 give "10061".
		assertEquals("10061", heard.get(0).getMajorDeviceClass());
		SnifferService.listener = null;
	}

	@Test
	public void theGattServiceConnectsAndClosesOnUnbind() {
		BluetoothAdapter adapter = bluetoothOn();
		Intent intent = new Intent(ApplicationContext.getInstance(), BluetoothLeService.class);
		ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class, intent).create();
		// onBind is called directly and the binder's service field gives the instance to drive.
		BluetoothLeService bound = ((BluetoothLeBinder) service.get().onBind(intent)).service;
		// Connecting to a valid address with the adapter enabled returns true.
		assertTrue(bound.connect("AA:BB:CC:DD:EE:01"));
		ShadowBluetoothDevice device = shadowOf(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"));
		// Reports the device as connected, as the remote side would, so the service holds an open
		// GATT.
		device.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		ShadowBluetoothGatt gatt = shadowOf(device.getBluetoothGatts().get(0));
		assertFalse(gatt.isClosed());
		// Unbinding runs the service's unbind path, after which the GATT must be closed.
		service.unbind();
		assertTrue(gatt.isClosed());
	}
}
