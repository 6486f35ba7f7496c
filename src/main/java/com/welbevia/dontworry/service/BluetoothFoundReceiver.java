/*
 * Records classic discovery results. For each ACTION_FOUND intent that arrives while bluetooth
 * scanning is on and carries a usable RSSI, it builds a BluetoothReading and adds it to the
 * service's measurement.
 */
package com.welbevia.dontworry.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevia.pg.lib.base.measure.BluetoothReading;

class BluetoothFoundReceiver extends BroadcastReceiver {
	final SnifferService service;

	BluetoothFoundReceiver(SnifferService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (!service.bluetoothScanEnabled || !BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
			return;
		}
		// Short.MIN_VALUE is the fallback when the intent carries no RSSI. That value is caught by the
		// check below, which rejects it along with zero.
		short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);

		if (rssi == 0 || rssi == Short.MIN_VALUE) {
			return;
		}
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		BluetoothReading reading = new BluetoothReading();

		reading.setBluetoothAddress(device.getAddress());
		reading.setFriendlyName(device.getName());
		// The device class is optional; without it, the reading has no class fields.
		if (device.getBluetoothClass() != null) {
			reading.setMajorDeviceClass(device.getBluetoothClass().getMajorDeviceClass() + "");
			// The minor class is derived by XOR-ing out the major bits: a device class of 0x020C
			// with major 0x0200 gives 0x000C, stored as "12".
			reading.setMinorDeviceClass((device.getBluetoothClass().getDeviceClass()
					^ device.getBluetoothClass().getMajorDeviceClass()) + "");
		} 
		reading.setRssi(rssi);
		service.measurement.addBluetoothReading(reading);
	}
}
