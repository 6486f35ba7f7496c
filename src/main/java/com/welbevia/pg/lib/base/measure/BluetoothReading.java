/*
 * One Bluetooth observation: device address, friendly name, signal strength, major and minor
 * device class, and a UUID string. All are stored without parsing or validation.
 */
package com.welbevia.pg.lib.base.measure;

import java.io.Serializable;

public class BluetoothReading implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bluetoothAddress;
	private String friendlyName;
	/**
	 * Kept as a 16-bit short, so callers must narrow wider values; an int of 40000 cast to short
	 * becomes -25536. WiFiReading, by contrast, keeps rssi as an int.
	 */
	private short rssi;
	/**
	 * Device classes are strings, not numeric codes, so any mapping to numbers happens outside
	 * this class.
	 */
	private String majorDeviceClass;
	private String minorDeviceClass;
	private String bluetoothUUID;

	public String getBluetoothAddress() {
		return bluetoothAddress;
	}

	public void setBluetoothAddress(String bluetoothAddress) {
		this.bluetoothAddress = bluetoothAddress;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public short getRssi() {
		return rssi;
	}

	public void setRssi(short rssi) {
		this.rssi = rssi;
	}

	public String getMajorDeviceClass() {
		return majorDeviceClass;
	}

	public void setMajorDeviceClass(String majorDeviceClass) {
		this.majorDeviceClass = majorDeviceClass;
	}

	public String getMinorDeviceClass() {
		return minorDeviceClass;
	}

	public void setMinorDeviceClass(String minorDeviceClass) {
		this.minorDeviceClass = minorDeviceClass;
	}

	public String getBluetoothUUID() {
		return bluetoothUUID;
	}

	public void setBluetoothUUID(String bluetoothUUID) {
		this.bluetoothUUID = bluetoothUUID;
	}
}
