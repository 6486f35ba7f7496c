/*
 * Bean for one zone of a map. The zone is a box bounded by min and max x and y, with a name, a
 * description and the URL fields litimgURL, picURLs and voiceFileURL. Its fields are protected and
 * are read and written only through plain getters and setters. It is Serializable with a fixed
 * version number.
 */
package com.welbevia.dontworry.lib.bean.base;

import java.io.Serializable;

public class MapZone implements Serializable {
	

	private static final long serialVersionUID = 1L;
	protected int mapId ;
	/**
	 * Nothing checks that min is at most max; each setter stores whatever value it is given.
	 */
	protected int minXcord;
	protected int minYcord;
	protected int maxXcord;
	protected int maxYcord;
	protected String zoneName;
	protected String zoneDesc;
	protected String litimgURL;
	/**
	 * getPicURLs returns this same array and setPicURLs keeps the caller's array, so writing to an
	 * element on either side changes both.
	 */
	protected String[] picURLs;
	protected String voiceFileURL;
	
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public int getMinXcord() {
		return minXcord;
	}
	public void setMinXcord(int minXcord) {
		this.minXcord = minXcord;
	}
	public int getMinYcord() {
		return minYcord;
	}
	public void setMinYcord(int minYcord) {
		this.minYcord = minYcord;
	}
	public int getMaxXcord() {
		return maxXcord;
	}
	public void setMaxXcord(int maxXcord) {
		this.maxXcord = maxXcord;
	}
	public int getMaxYcord() {
		return maxYcord;
	}
	public void setMaxYcord(int maxYcord) {
		this.maxYcord = maxYcord;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	public String getZoneDesc() {
		return zoneDesc;
	}
	public void setZoneDesc(String zoneDesc) {
		this.zoneDesc = zoneDesc;
	}
	public String getLitimgURL() {
		return litimgURL;
	}
	public void setLitimgURL(String litimgURL) {
		this.litimgURL = litimgURL;
	}
	public String[] getPicURLs() {
		return picURLs;
	}
	public String getVoiceFileURL() {
		return voiceFileURL;
	}
	public void setVoiceFileURL(String voiceFileURL) {
		this.voiceFileURL = voiceFileURL;
	}
	public void setPicURLs(String[] picURLs) {
		this.picURLs = picURLs;
	}
}
