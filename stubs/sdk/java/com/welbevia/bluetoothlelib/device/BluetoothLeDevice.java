// Stand-in for the BLE library's BluetoothLeDevice (not available here): a scanned device with its signal strength and advertisement bytes.
package com.welbevia.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
	private final BluetoothDevice device;
	private final int rssi;
	private final byte[] scanRecord;
	private final long timestamp;

	public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
		this.device = device;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
		this.timestamp = timestamp;
	}

	public byte[] getScanRecord() {
		return scanRecord;
	}
}
