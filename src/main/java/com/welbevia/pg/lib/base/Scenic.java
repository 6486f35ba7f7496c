/*
 * A bean for a scenic site: coordinates, names in two forms, two image lists, flow counts, three
 * location-support flags, a mall id, category, address, rating-like values and city and province
 * ids. Every accessor reads or writes one field with no checks or copying, and all fields start at
 * Java defaults.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class Scenic extends BaseBean {

  private static final long serialVersionUID = 1L;
  protected double lat;
  protected double lon;
  
  protected String scenicName;
  protected String enScenicName;
  /**
   * A list separate from imgUrl below; each has its own accessors and neither is synced with the
   * other.
   */
  protected List<String> imgList;
  /**
   * Nothing keeps curFlow at or below maxFlow, and both may be negative.
   */
  protected int maxFlow;
  protected int curFlow;
  /**
   * Three independent flags; setting one never changes the others.
   */
  protected boolean btLoc;
  protected boolean wifiTermLoc;
  protected boolean wifiNetLoc;
  /**
   * A plain int with no check that it matches any mall.
   */
  protected int mallId;

  
  protected String category;
  protected String address;
  /**
   * An int rather than a boolean; any value is stored.
   */
  protected int disabledLocate;
  /**
   * No range is enforced; for example, a value of 7 is stored as is.
   */
  protected int starNum;
  protected int hotVal;
  protected boolean adviceActivity;
  /**
   * Stored and returned by reference, so list edits a caller makes affect this bean.
   */
  protected List<String> imgUrl;
  protected int cityId;
  protected int provinceId;

  
  public String getCategory() {
    return category;
  }

  
  public void setCategory(String category) {
    this.category = category;
  }

  
  public String getAddress() {
    return address;
  }

  
  public void setAddress(String address) {
    this.address = address;
  }

  
  public int getDisabledLocate() {
    return disabledLocate;
  }

  
  public void setDisabledLocate(int disabledLocate) {
    this.disabledLocate = disabledLocate;
  }

  
  public int getStarNum() {
    return starNum;
  }

  
  public void setStarNum(int starNum) {
    this.starNum = starNum;
  }

  
  public int getHotVal() {
    return hotVal;
  }

  
  public void setHotVal(int hotVal) {
    this.hotVal = hotVal;
  }

  
  public boolean isAdviceActivity() {
    return adviceActivity;
  }

  
  public void setAdviceActivity(boolean adviceActivity) {
    this.adviceActivity = adviceActivity;
  }

  
  public List<String> getImgUrl() {
    return imgUrl;
  }

  
  public void setImgUrl(List<String> imgUrl) {
    this.imgUrl = imgUrl;
  }


  public void setCityId(int cityId){
    this.cityId = cityId;
  }
  /**
   * Returns the field directly; it starts at 0 until setCityId is called.
   */
  public int getCityId() { return  this.cityId; }

  public int getProvinceId() {
    return this.provinceId;
  }

  public void setProvinceId(int provinceId) {
    this.provinceId = provinceId;
  }

  public  double getLat() {
    return lat;
  }

  
  public void setLat(double lat) {
    this.lat = lat;
  }

  
  public  double getLon() {
    return lon;
  }

  
  public void setLon(double lon) {
    this.lon = lon;
  }

  
  
  public  String getScenicName() {
    return scenicName;
  }

  
  public void setScenicName(String scenicName) {
    this.scenicName = scenicName;
  }

  
  public  String getEnScenicName() {
    return enScenicName;
  }

  
  public void setEnScenicName(String enScenicName) {
    this.enScenicName = enScenicName;
  }

  
  public  List<String> getImgList() {
    return imgList;
  }

  
  /**
   * Keeps the caller's list itself, so later additions through that reference show up in
   * getImgList.
   */
  public void setImgList(List<String> imgList) {
    this.imgList = imgList;
  }

  
  public  int getMaxFlow() {
    return maxFlow;
  }

  
  public void setMaxFlow(int maxFlow) {
    this.maxFlow = maxFlow;
  }

  
  public  int getCurFlow() {
    return curFlow;
  }

  
  public void setCurFlow(int curFlow) {
    this.curFlow = curFlow;
  }

  
  public int getMallId() {
    return mallId;
  }

  
  public void setMallId(int mallId) {
    this.mallId = mallId;
  }

  
  public boolean isBtLoc() {
    return btLoc;
  }

  
  public void setBtLoc(boolean btLoc) {
    this.btLoc = btLoc;
  }

  
  public boolean isWifiTermLoc() {
    return wifiTermLoc;
  }

  
  public void setWifiTermLoc(boolean wifiTermLoc) {
    this.wifiTermLoc = wifiTermLoc;
  }

  
  public boolean isWifiNetLoc() {
    return wifiNetLoc;
  }

  
  public void setWifiNetLoc(boolean wifiNetLoc) {
    this.wifiNetLoc = wifiNetLoc;
  }
  
  
  
  
}
