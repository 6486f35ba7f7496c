// Stand-in for the BLE library's iBeacon data (not available here): UUID, major and minor read from iBeacon manufacturer data.
package com.welbevia.bluetoothlelib.device.a;

public class a {
	private final String uuid;
	private final int major;
	private final int minor;

	/**
	 * manufacturerData: 0x4C 0x00 0x02 0x15, then UUID (bytes 4-19), major (20-21) and minor
	 * (22-23), both big-endian.
	 */
	public a(byte[] manufacturerData) {
		StringBuilder sb = new StringBuilder();
		for (int i = 4; i < 20; i++) {
			if (i == 8 || i == 10 || i == 12 || i == 14) {
				sb.append('-');
			}
			sb.append(String.format("%02x", manufacturerData[i] & 0xFF));
		}
		this.uuid = sb.toString();
		this.major = ((manufacturerData[20] & 0xFF) << 8) | (manufacturerData[21] & 0xFF);
		this.minor = ((manufacturerData[22] & 0xFF) << 8) | (manufacturerData[23] & 0xFF);
	}

	/** Major. */
	public int a() {
		return major;
	}

	/** Minor. */
	public int b() {
		return minor;
	}

	/** Proximity UUID, e.g. "e2c56db5-dffb-48d2-b060-d0f5a71096e0". */
	public String c() {
		return uuid;
	}
}
