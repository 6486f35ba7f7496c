// Stand-in for the BLE library's AdRecord (not available here): one advertisement structure (type and data bytes).
package com.welbevia.bluetoothlelib.device.adrecord;

public class AdRecord {
	private final int type;
	private final byte[] data;

	public AdRecord(int type, byte[] data) {
		this.type = type;
		this.data = data;
	}

	/** The record's data bytes, without the length and type bytes. */
	public byte[] a() {
		return data;
	}
}
