/*
 * Describes a map: its name, its image URL, an attribution id, its list of MapZone objects and the
 * supportBt flag. The organization, unit, real height, real width and inclination fields have
 * getters but no setters in this class, so unless they are assigned elsewhere they stay null or 0.
 * toString gathers every field that has a setter, plus each zone, into one line for logging.
 */
package com.welbevia.dontworry.lib.bean.base;

import android.provider.ContactsContract;

import java.util.List;

public class Map {
	
	protected int attributionId;
	/**
	 * Name and URL start as empty strings rather than null, so toString and callers that use them
	 * without a null check still work.
	 */
	protected String mapName = "";
	protected String mapURL = "";
	/**
	 * Stays null until setZoneList is called.
	 */
	protected List<MapZone> zoneList;
	protected ContactsContract.CommonDataKinds.Organization organization;
	protected String unit;
	protected float realHeight;
	private float realWidth;
	private float inclination;
	private boolean supportBt = false;
	
	public Map() {
		super();
	}
	
	public Map(String mapName, String mapURL) {
		super();
		this.mapName = mapName;
		this.mapURL = mapURL;
	}
	public String getMapName() {
		return this.mapName;
	}
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	public String getMapURL() {
		return this.mapURL;
	}
	public void setMapURL(String mapURL) {
		this.mapURL = mapURL;
	}
	public int getAttributionId() {
		return attributionId;
	}
	public void setAttributionId(int value) {
		this.attributionId =value ;
	}
	
	public ContactsContract.CommonDataKinds.Organization getOrganization()
	{
		return organization;
	}

	public String getUnit()
	{
		return unit;
	}
	
	public float getRealHeight()
	{
		return realHeight;
	}
	
	public float getRealWidth()
	{
		return realWidth ;
	}
	
	public float getInclination()
	{
		return inclination;
	}

	/**
	 * zoneList is null until setZoneList is called, and then no zones are printed.
	 * An empty list gives "mapZones = " with nothing after it.
	 */
	public String toString() {
		// Each zone's own toString is appended with no separator, so two zones run together in the
		// output.
		String mapZonesStr = "";
		if (zoneList != null) {
			for (MapZone zone : zoneList) {
				mapZonesStr += zone;
			}
		}
		// The line starts from Object.toString, which gives the class name and a hash code.
		// "attributionId" has no " = " after it, so an id of 5 prints as "attributionId5;".
		return super.toString()+ ": " + this.mapName 
				+ "; mapURL = " + this.mapURL + "; mapZones = " + mapZonesStr
				+ "; " + "attributionId" + this.attributionId+ ";";

	}
	public List<MapZone> getZoneList() {
		return zoneList;
	}
	public void setZoneList(List<MapZone> zoneList) {
		// Stores the caller's list reference without copying it, so later changes to that list
		// show up here.
		this.zoneList = zoneList;
	}
	public boolean isSupportBt() {
		return supportBt;
	}
	public void setSupportBt(boolean supportBt) {
		this.supportBt = supportBt;
	}

}
