// Stand-in for the BLE library's AdRecordStore (not available here): the advertisement records of a scan, by type.
package com.welbevia.bluetoothlelib.device.adrecord;

import java.util.Map;

public class AdRecordStore {
	private final Map<Integer, AdRecord> records;

	public AdRecordStore(Map<Integer, AdRecord> records) {
		this.records = records;
	}

	/** The record of the given type (e.g. 255 = manufacturer data), or null. */
	public AdRecord a(int type) {
		return records.get(type);
	}
}
