/*
 * Drives BLE scanning through BluetoothAdapter.startLeScan and stopLeScan, with a main-looper
 * handler that posts the timed stop. The scanning flag records whether a scan is running, so a
 * second stop does nothing.
 */
package com.welbevia.dontworry.bluetooth1;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * BLE 扫描：结果交给构造时的 LeScanCallback。scanLeDevice(ms, true) 扫描 ms 毫秒后自动停止
 * （ms <= 0 时一直扫描），scanLeDevice(任意, false) 立即停止。
 */
@SuppressLint("NewApi")
public class BleScanner {
	private static final String TAG = "BleScanner";

	private final BluetoothAdapter.LeScanCallback callback;
	private final BluetoothController controller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean scanning = false;

	private final Runnable stopRunnable = new Runnable() {
		@Override
		public void run() {
			stopScan();
		}
	};

	public BleScanner(BluetoothAdapter.LeScanCallback callback, BluetoothController controller) {
		this.callback = callback;
		this.controller = controller;
	}

	public void scanLeDevice(int duration, boolean enable) {
		// Every call cancels a pending stop first. For example, scanLeDevice(5000, true) followed
		// 2 s later by scanLeDevice(3000, true) keeps the scan going and stops it 3 s after the
		// second call.
		handler.removeCallbacks(stopRunnable);
		if (enable) {
			if (!scanning) {
				startScan();
			}
			// Checked again because startScan leaves scanning false when the adapter is missing or
			// off, when permission is denied, or when startLeScan fails; no timer is posted in
			// those cases.
			if (scanning && duration > 0) {
				handler.postDelayed(stopRunnable, duration);
			}
		} else {
			stopScan();
		}
	}

	private void startScan() {
		BluetoothAdapter adapter = controller.getAdapter();
		if (adapter == null || !adapter.isEnabled()) {
			return;
		}
		try {
			scanning = adapter.startLeScan(callback);
		} catch (SecurityException e) {
			// Android 12 起未授予 BLUETOOTH_SCAN 时不能扫描
			Log.w(TAG, "no permission to scan: " + e.getMessage());
		}
	}

	private void stopScan() {
		if (!scanning) {
			return;
		}
		// Cleared before the call, so the state reads stopped even if stopLeScan throws.
		scanning = false;
		try {
			controller.getAdapter().stopLeScan(callback);
		} catch (SecurityException e) {
			Log.w(TAG, "no permission to stop scan: " + e.getMessage());
		}
	}

	/**
	 * 停止扫描并取消待执行的自动停止。
	 */
	public void close() {
		handler.removeCallbacks(stopRunnable);
		stopScan();
	}
}
