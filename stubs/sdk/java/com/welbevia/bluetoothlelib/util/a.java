// Stand-in for the BLE library's advertisement parser (not available here): splits a scan record into its length/type/data structures.
package com.welbevia.bluetoothlelib.util;

import com.welbevia.bluetoothlelib.device.adrecord.AdRecord;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class a {
	/**
	 * Records by type; the first record of a type is kept. Parsing stops at a zero length or at
	 * the end of the bytes.
	 */
	public static Map<Integer, AdRecord> a(byte[] scanRecord) {
		Map<Integer, AdRecord> records = new LinkedHashMap<Integer, AdRecord>();
		if (scanRecord == null) {
			return records;
		}
		int i = 0;
		while (i < scanRecord.length) {
			int length = scanRecord[i] & 0xFF;
			if (length == 0 || i + length >= scanRecord.length) {
				break;
			}
			int type = scanRecord[i + 1] & 0xFF;
			byte[] data = Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length);
			if (!records.containsKey(type)) {
				records.put(type, new AdRecord(type, data));
			}
			i += length + 1;
		}
		return records;
	}
}
