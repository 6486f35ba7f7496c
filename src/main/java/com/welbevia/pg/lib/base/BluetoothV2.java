package com.welbevia.pg.lib.base;

import java.io.Serializable;

public class BluetoothV2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the mac_addr
	 */
	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * @param mac_addr
	 *            the mac_addr to set
	 */
	public void setMacAddress(String mac_addr) {
		this.macAddress = mac_addr;
	}

	/**
	 * @return the map_id
	 */
	public int getMapId() {
		return mapId;
	}

	/**
	 * @param map_id
	 *            the map_id to set
	 */
	public void setMapId(int map_id) {
		this.mapId = map_id;
	}

	/**
	 * @return the location
	 */
	public LocationV2 getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(LocationV2 location) {
		this.location = location;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid
	 *            the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the friendlyName
	 */
	public String getFriendlyName() {
		return friendlyName;
	}

	/**
	 * @param friendlyName
	 *            the friendlyName to set
	 */
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	/**
	 * @return the major
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * @param major
	 *            the major to set
	 */
	public void setMajor(int major) {
		this.major = major;
	}

	/**
	 * @return the minor
	 */
	public int getMinor() {
		return minor;
	}

	/**
	 * @param minor
	 *            the minor to set
	 */
	public void setMinor(int minor) {
		this.minor = minor;
	}

	/**
	 * @return the rssi
	 */
	public int getRssi() {
		return rssi;
	}

	/**
	 * @param rssi
	 *            the rssi to set
	 */
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	protected String macAddress; // 蓝牙mac地址
	protected int id; // 蓝牙数据id
	protected String uuid;
	protected int major;
	protected int minor;
	protected int mapId;
	protected int rssi;
	/**
	 * The default of 0 matches the constructor's fallback for a null coordinate.
	 */
	protected int mapXCord = 0;
	protected int mapYCord = 0;

	/**
	 * @return the mapXCord
	 */
	public int getMapXCord() {
		return mapXCord;
	}

	/**
	 * @param mapXCord
	 *            the mapXCord to set
	 */
	public void setMapXCord(int mapXCord) {
		this.mapXCord = mapXCord;
	}

	/**
	 * @return the mapYCord
	 */
	public int getMapYCord() {
		return mapYCord;
	}

	/**
	 * @param mapYCord
	 *            the mapYCord to set
	 */
	public void setMapYCord(int mapYCord) {
		this.mapYCord = mapYCord;
	}

	protected String friendlyName;

	public BluetoothV2(String blueId, String mapId, String locId,
			String mapXcord, String mapYcord, String uuid, String macAddress,
			String LojeTat_id, String friendlyName, String batteryPower,
			String LojeTatReservedBytes, String major, String minor,
			String rssi, String desc, double posX, double posY) {
		// location is already non-null here, because its field initializer runs before this
		// constructor body.
		if (locId != null) {
			this.location.setId(Integer.parseInt(locId));
		} else {
			this.location.setId(0);
		}
		// The map id and coordinates are written both to location and to this object's own fields,
		// and later setters change only one copy.
		if (mapId != null) {
			this.location.setMapId(Integer.parseInt(mapId));
		} else {
			this.location.setMapId(0);
		}
		if (mapXcord != null) {
			this.location.setMapXcord(Integer.parseInt(mapXcord));
		} else {
			this.location.setMapXcord(0);
		}
		if (mapYcord != null) {
			this.location.setMapYcord(Integer.parseInt(mapYcord));
		} else {
			this.location.setMapYcord(0);
		}
		this.macAddress = macAddress;
		this.uuid = uuid;
		// blueId has no null fallback, so null or non-numeric text throws NumberFormatException.
		this.id = Integer.parseInt(blueId);
		// A null optional number becomes 0, but non-numeric text still throws
		// NumberFormatException.
		this.major = (major == null ? 0 : Integer.parseInt(major));
		this.minor = (minor == null ? 0 : Integer.parseInt(minor));
		this.mapId = (mapId == null ? 0 : Integer.parseInt(mapId));
		this.rssi = (rssi == null ? 0 : Integer.parseInt(rssi));
		this.mapXCord = (mapXcord == null ? 0 : Integer.parseInt(mapXcord));
		this.mapYCord = (mapYcord == null ? 0 : Integer.parseInt(mapYcord));
		this.friendlyName = friendlyName;

	}

	/**
	 * Initialized at declaration so that the constructor can call setters on it without a null
	 * check.
	 */
	protected LocationV2 location = new LocationV2();
}
