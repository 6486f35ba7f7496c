/*
 * Background service that gathers wifi and bluetooth readings into one Measurement.
 * forceMeasurement enables the wanted radios and calls triggerScans, which starts the
 * self-repeating WifiScanHandler and BluetoothDiscoveryHandler loops. Results arrive through the
 * registered receivers, the LE callback and the static listener. stopScan ends everything by
 * setting stopped and clearing both enable flags, which the loops and receivers check. The helper
 * classes read and write this service's package-private fields directly, so those fields are the
 * shared state of the whole scan cycle.
 */
package com.welbevia.dontworry.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.bluetooth1.BleScanner;
import com.welbevia.dontworry.bluetooth1.BluetoothController;
import com.welbevia.dontworry.net.ConnectionInspector;
import com.welbevia.pg.lib.base.Measurement;

import java.io.Serializable;
import java.util.List;

public class SnifferService extends Service implements Serializable {
	private static String tag = "SnifferService";

	/**
	 * Milliseconds between bluetooth scan runs in BluetoothDiscoveryHandler, which also passes
	 * this value to the LE scanner.
	 */
	static int scanInterval = 1000;
	private BluetoothController bluetoothController;

	private boolean started = true;
	Measurement measurement = new Measurement();
	boolean stopped = false;
	private boolean wifiScanActive = false;
	private boolean measuring = false;

	/**
	 * Scan budget: WifiResultReceiver stops when it is 0 and otherwise decrements it. Starting at
	 * -1, it goes to -2, -3 and never reaches 0, so scans run until stopScan.
	 */
	int remainingScans = -1;

	BluetoothAdapter bluetoothAdapter;
	BleScanner bleScanner;
	WifiManager wifiManager;
	List<ScanResult> scanResults;
	private WifiInfo connectionInfo;
	private boolean wifiEnablePending = false;
	private boolean bluetoothPending = false;
	boolean wifiScanEnabled = false;
	boolean bluetoothScanEnabled = false;

	private int rssiThreshold = -85;

	private final SnifferBinder binder = new SnifferBinder(this);

	boolean dataSent;

	boolean wifiChanged = true;

	private final BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);
	private final BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);

	private final BroadcastReceiver bluetoothFoundReceiver = new BluetoothFoundReceiver(this);

	boolean detailed = false;

	private final BroadcastReceiver wifiResultReceiver = new WifiResultReceiver(this);

	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * Static so BleScanCallback can reach it without a service reference; when it is null, LE
	 * readings are dropped.
	 */
	public static ReadingListener listener;

	public static ReadingListener getListener() {
		return listener;
	}

	@Override
	public void onCreate() {
		Log.i(tag, "SnifferService.onCreate");

		// On API 18 and up, the LE scanner is built and bluetoothAdapter stays null; below that,
		// only the classic adapter is set, and the bluetooth handler and state receiver test which
		// one is present.
		if (supportsBluetoothLe()) {
			bluetoothController = new BluetoothController(this);

			bleScanner = new BleScanner(new BleScanCallback(this), bluetoothController);

		} else {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		wifiManager = (WifiManager) SnifferService.this.getSystemService(Context.WIFI_SERVICE);

		ConnectionInspector.getInstance().checkConnection();
		register();
		updateConnectedBssid();
	}

	private void register() {

		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

		registerReceiver(wifiResultReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

		registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

		// The found receiver is needed only for classic discovery; onDestroy unregisters it under
		// the same condition.
		if (bluetoothAdapter != null) {
			registerReceiver(bluetoothFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		}

	}
	
	@Override
	public IBinder onBind(Intent intent) {

		return binder;
	}

	public void forceMeasurement(boolean enableWifi, boolean enableBluetooth) {
		Log.v(tag, "start forceMeasurement");
		// stopped and the budget are reset first because triggerScans and the handlers refuse to
		// run while stopped.
		remainingScans = -1;
		stopped = false;
		this.wifiScanEnabled = enableWifi;
		this.bluetoothScanEnabled = enableBluetooth;
		triggerScans();
	}

	// Stops the wifi and bluetooth scan loops
	public void stopScan() {
		Log.v(tag, "stop scan");
		if (supportsBluetoothLe()) {
			if (bleScanner != null)
				bleScanner.scanLeDevice(-1, false);
		}
		scanResults = null;
		stopped = true;
		wifiScanEnabled = false;
		bluetoothScanEnabled = false;
		remainingScans = 0;
	}

	final void triggerScans() {

		if (wifiScanEnabled) {

			if (wifiManager == null || wifiManager.isWifiEnabled()) {
				// dispatchMessage calls handleMessage at once on this thread, so the first scan
				// starts now and the handler schedules the rest.
				wifiScanHandler.dispatchMessage(wifiScanHandler.obtainMessage(1));
			} else if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING && wifiManager.isWifiEnabled()) {
				wifiEnablePending = true;
			}
		}

		if (bluetoothScanEnabled) {

			if (supportsBluetoothLe()) {
				if (bluetoothController != null && bluetoothController.isAvailable() && bluetoothController.isEnabled()) {
					bluetoothHandler.dispatchMessage(bluetoothHandler.obtainMessage(3));
				}
			} else {

				if (!bluetoothAdapter.isEnabled()) {
					bluetoothAdapter.getState();
				} else {
					bluetoothHandler.dispatchMessage(bluetoothHandler.obtainMessage(3));
				}
			}

		}

	}

	public static boolean supportsBluetoothLe() {
		// Build.VERSION.SDK is the API level as a string; 18 and above count as LE capable.
		return Integer.valueOf(Build.VERSION.SDK) > 17;
	}

	@Override
	public void onDestroy() {
		Log.i("SnifferControl", "SnifferService.onDestroy");
		try {
			// Pending messages are removed first, so no queued loop run fires after teardown.
			wifiScanHandler.removeCallbacksAndMessages(null);
			bluetoothHandler.removeCallbacksAndMessages(null);
			if (bleScanner != null) {
				bleScanner.close();
			}

			stopScan();

			if (wifiManager != null) {
				unregisterReceiver(wifiStateReceiver);
				unregisterReceiver(wifiResultReceiver);
				wifiManager = null;
			}

			unregisterReceiver(connectivityReceiver);
			unregisterReceiver(bluetoothStateReceiver);

			if (bleScanner != null) {
				bleScanner.scanLeDevice(-1, false);
			}

			if (bluetoothAdapter != null) {
				unregisterReceiver(bluetoothFoundReceiver);
				bluetoothAdapter.cancelDiscovery();
			}

			super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Handler
	 */
	final Handler wifiNotifyHandler = new WifiNotifyHandler(this);
	/**
	 * Both handlers are created on the thread that builds the service, the main thread, and post
	 * to its looper.
	 */
	final Handler wifiScanHandler = new WifiScanHandler(this);
	final Handler bluetoothHandler = new BluetoothDiscoveryHandler(this);

	final void updateConnectedBssid() {
		// Only when wifi is on is the connected BSSID passed to ApplicationContext.setPendingTask;
		// WifiStateReceiver passes null when wifi goes off.
		if (wifiManager.isWifiEnabled()) {
			connectionInfo = wifiManager.getConnectionInfo();
			if (connectionInfo != null) {
				ApplicationContext.getInstance().setPendingTask(connectionInfo.getBSSID());
			}
		}
	}

}
