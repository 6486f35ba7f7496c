/*
 * Takes the default adapter once, when constructed. Both checks return false without an adapter;
 * isAvailable also requires the BLE system feature, and isEnabled requires the adapter to be
 * switched on.
 */
package com.welbevia.dontworry.bluetooth1;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 蓝牙控制：持有本机蓝牙适配器，告诉调用者 BLE 是否可用、蓝牙是否已打开。
 */
public class BluetoothController {
	private final Context context;
	private final BluetoothAdapter adapter;

	public BluetoothController(Context context) {
		this.context = context;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * 没有蓝牙的设备上为 null。
	 */
	public BluetoothAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设备有蓝牙适配器并支持 BLE。
	 */
	public boolean isAvailable() {
		return adapter != null
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isEnabled() {
		return adapter != null && adapter.isEnabled();
	}
}
