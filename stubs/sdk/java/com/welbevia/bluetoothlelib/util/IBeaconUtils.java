// Stand-in for the BLE library's IBeaconUtils (not available here): tells whether a scanned device advertises as an iBeacon.
package com.welbevia.bluetoothlelib.util;

import com.welbevia.bluetoothlelib.device.BluetoothLeDevice;
import com.welbevia.bluetoothlelib.device.adrecord.AdRecord;

public class IBeaconUtils {
	/** Manufacturer-specific data record type. */
	private static final int TYPE_MANUFACTURER_DATA = 0xFF;

	/**
	 * An iBeacon's manufacturer data starts 0x4C 0x00 0x02 0x15 and carries UUID (16 bytes),
	 * major (2), minor (2) and tx power (1).
	 */
	public static boolean a(BluetoothLeDevice device) {
		AdRecord record = a.a(device.getScanRecord()).get(TYPE_MANUFACTURER_DATA);
		if (record == null) {
			return false;
		}
		byte[] d = record.a();
		return d.length >= 25 && d[0] == 0x4C && d[1] == 0x00 && d[2] == 0x02 && d[3] == 0x15;
	}
}
