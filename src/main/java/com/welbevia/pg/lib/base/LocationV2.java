/*
 * Extends BaseBean with a location's integer map coordinates, zone id, strongest SSID, locate-mode
 * string and map id, each a plain property with a getter and setter.
 */
package com.welbevia.pg.lib.base;

public class LocationV2 extends BaseBean {

	private static final long serialVersionUID = 1L;

	protected int mapXcord = 0;
	protected int mapYcord = 0;
	protected int zoneId;
	protected String strongestSSID;
	/**
	 * A free String rather than the LocateMode enum, so any text can be stored and nothing checks
	 * it against that enum's names.
	 */
	protected String locateMode;

	protected int mapId;

	public LocationV2() {

	}

	public int getMapXcord() {
		return mapXcord;
	}

	public void setMapXcord(int mapXcord) {
		this.mapXcord = mapXcord;
	}

	public int getMapYcord() {
		return mapYcord;
	}

	public void setMapYcord(int mapYcord) {
		this.mapYcord = mapYcord;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getStrongestSSID() {
		return strongestSSID;
	}

	public void setStrongestSSID(String strongestSSID) {
		this.strongestSSID = strongestSSID;
	}

	public String getLocateMode() {
		return locateMode;
	}

	public void setLocateMode(String locateMode) {
		this.locateMode = locateMode;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

}
