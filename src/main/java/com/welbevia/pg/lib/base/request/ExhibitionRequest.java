/*
 * Request bean adding a city, an exhibition name, a time filter and an app id to BaseRequest; the
 * time filter is set from text and read back as the nested enum.
 */
package com.welbevia.pg.lib.base.request;

public class ExhibitionRequest extends BaseRequest{
	private int cityId;
	private String exhibitionName;
	private ExhibitionTime exhibitionTime;
	private String appId;
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getExhibitionName() {
		return exhibitionName;
	}
	public void setExhibitionName(String exhibitionName) {
		this.exhibitionName = exhibitionName;
	}
	public ExhibitionTime getExhibitionTime() {
		return exhibitionTime;
	}
	/**
	 * Matches the text case-insensitively, so "beingcarried" gives BeingCarried; null or any other
	 * text leaves the current value as it was, which is null until a match.
	 */
	public void setExhibitionTime(String time) {
		if("HasBeenCarried".equalsIgnoreCase(time)){
			this.exhibitionTime = ExhibitionTime.HasBeenCarried;
		}else if("WillBeCarried".equalsIgnoreCase(time)){
			this.exhibitionTime = ExhibitionTime.WillBeCarried;
		}else if("BeingCarried".equalsIgnoreCase(time)){
			this.exhibitionTime = ExhibitionTime.BeingCarried;
		}
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public static enum ExhibitionTime {HasBeenCarried,WillBeCarried,BeingCarried}

}
