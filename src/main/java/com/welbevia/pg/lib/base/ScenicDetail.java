/*
 * A mutable bean for a scenic spot or venue. It holds names and descriptions in two languages,
 * contact data, prices, area and radius each paired with a UnitType, a map position, and lists of
 * slogans, activities and user images. Every accessor stores or returns its field unchanged and
 * converts nothing, including units. Primitive fields read as zero when unset, while object fields
 * read as null. The fields are protected, so subclasses can use them directly.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.UnitType;
import java.util.List;

/**
 * Detail of a scenic spot or venue (reply of getScenicDetail).
 */
public class ScenicDetail extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * scenicName and enScenicName are filled separately. Setting one language leaves the other
	 * unchanged, and the same holds for desc and enDesc.
	 */
	protected String scenicName;
	protected String enScenicName;
	protected String category;
	protected String desc;
	protected String enDesc;
	protected String tel;
	protected String weibo;
	protected String weixin;
	protected String address;
	/**
	 * imagePath and thumbPath are independent lists. Nothing here keeps them the same length or
	 * pairs their entries.
	 */
	protected List<String> imagePath;
	protected List<String> thumbPath;
	/**
	 * price and salePrice are strings, not numbers. Comparing or adding them needs parsing first,
	 * which this class does not do.
	 */
	protected String price;
	protected String salePrice;
	/**
	 * acreage has no meaning without acreageUnit. Readers must take both values, because this
	 * class never combines them.
	 */
	protected double acreage;
	protected UnitType acreageUnit;
	/**
	 * radius is a long, so it holds whole values only. It should be read with radiusUnit.
	 */
	protected long radius;
	protected UnitType radiusUnit;
	/**
	 * state is a bare int that reads 0 when unset.
	 */
	protected int state;
	protected String attsImageURL;
	protected String website;
	protected String email;
	protected String complainby;
	protected String openTime;
	protected String notice;
	protected String tag;
	/**
	 * lat and lon default to 0.0. An unset position therefore reads as the point (0.0, 0.0), which
	 * looks the same as a real location at that spot.
	 */
	protected double lat;
	protected double lon;
	/**
	 * slogans, activities and founds stay null until set. Each setter keeps the list reference it
	 * is given.
	 */
	protected List<SloganMedium> slogans;
	protected List<OrgActivity> activities;
	protected List<UserImage> founds;
	/**
	 * mallId and orgId are primitive ints, so an absent id reads as 0 rather than null.
	 */
	protected int mallId;
	protected int orgId;

	public String getScenicName() {
		return scenicName;
	}

	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	public String getEnScenicName() {
		return enScenicName;
	}

	public void setEnScenicName(String enScenicName) {
		this.enScenicName = enScenicName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getEnDesc() {
		return enDesc;
	}

	public void setEnDesc(String enDesc) {
		this.enDesc = enDesc;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<String> getImagePath() {
		return imagePath;
	}

	public void setImagePath(List<String> imagePath) {
		this.imagePath = imagePath;
	}

	public List<String> getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(List<String> thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public double getAcreage() {
		return acreage;
	}

	/**
	 * This changes only the number. The unit stays whatever setAcreageUnit last stored, so the two
	 * should be set together.
	 */
	public void setAcreage(double acreage) {
		this.acreage = acreage;
	}

	public UnitType getAcreageUnit() {
		return acreageUnit;
	}

	public void setAcreageUnit(UnitType acreageUnit) {
		this.acreageUnit = acreageUnit;
	}

	public long getRadius() {
		return radius;
	}

	/**
	 * This changes only the number. Set radiusUnit with it so the two stay consistent.
	 */
	public void setRadius(long radius) {
		this.radius = radius;
	}

	public UnitType getRadiusUnit() {
		return radiusUnit;
	}

	public void setRadiusUnit(UnitType radiusUnit) {
		this.radiusUnit = radiusUnit;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getAttsImageURL() {
		return attsImageURL;
	}

	public void setAttsImageURL(String attsImageURL) {
		this.attsImageURL = attsImageURL;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getComplainby() {
		return complainby;
	}

	public void setComplainby(String complainby) {
		this.complainby = complainby;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public double getLat() {
		return lat;
	}

	/**
	 * This sets the latitude alone. lon keeps its earlier value, which may be the default 0.0.
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public List<SloganMedium> getSlogans() {
		return slogans;
	}

	public void setSlogans(List<SloganMedium> slogans) {
		this.slogans = slogans;
	}

	public List<OrgActivity> getActivities() {
		return activities;
	}

	/**
	 * The setter stores the list reference, so later changes to the caller's list show through
	 * getActivities().
	 */
	public void setActivities(List<OrgActivity> activities) {
		this.activities = activities;
	}

	public List<UserImage> getFounds() {
		return founds;
	}

	public void setFounds(List<UserImage> founds) {
		this.founds = founds;
	}

	public int getMallId() {
		return mallId;
	}

	public void setMallId(int mallId) {
		this.mallId = mallId;
	}

	public int getOrgId() {
		return orgId;
	}

	/**
	 * Any int is stored, and 0 is the value when none was set.
	 */
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
}
