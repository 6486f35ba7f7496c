/*
 * Holds text fields, a coordinate pair and a count on top of BaseBean. Every setter stores its
 * value as given with no validation, so any string, including null or empty, is kept verbatim.
 */
package com.welbevia.pg.lib.base;

/**
 * A photo shared by a user at a place.
 */
public class UserImage extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String macAddr;
	protected String nickName;
	protected String desc;
	protected String imagePath;
	protected String thumbPath;
	/**
	 * Plain doubles that default to 0.0 when never set, so an unset position reads the same as
	 * latitude 0, longitude 0.
	 */
	protected double lat;
	protected double lon;
	/**
	 * Stored as given, so a negative int is accepted as readily as a positive one.
	 */
	protected int praiseNum;

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
}
