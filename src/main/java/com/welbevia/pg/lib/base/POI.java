/*
 * A bean for one point of interest: map id, latitude and longitude with a min and max range,
 * map-plane coordinates with min and max bounds, name, description, media URLs, child id, shop
 * type and POI type. Every accessor reads or writes one field, except the String setPoiType, which
 * turns a name into a POIListByTypeRequest.POIType value. Arrays and enum values are stored as
 * given, with no copying.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.POIListByTypeRequest.POIType;
import com.welbevia.pg.lib.base.bean.O2OShop.O2OShopType;

public class POI extends BaseBean {

  /**
   * @section member variables
   */
  private static final long serialVersionUID = 1L;

  /**
   * Unlike MapV2, this is a plain int with no link to a map object; nothing here checks that it
   * refers to an existing map.
   */
  protected int mapId;

  /**
   * Both start at 0 and have no range check, so out-of-range degrees are stored as they are.
   */
  protected double lat, lon;

  /**
   * Stored and returned as the same array, so an element a caller changes after setVideoRULs is
   * changed here too.
   */
  protected String[] videoRULs;

  protected String voiceFileURL;

  protected String litimgURL;

  protected String[] picURLs;

  protected String poiName, poiDesc;

  protected int childId;

  protected O2OShopType o2oShopType;
  /**
   * Uses the enum nested in POIListByTypeRequest, so a POI and a list-by-type request share the
   * same set of values.
   */
  protected POIListByTypeRequest.POIType poiType;

  /**
   * The explicit zeros equal the defaults, so the bounds start collapsed at (0, 0). The setters
   * never check that min is at most max, or that mapXcord and mapYcord fall inside the bounds.
   */
  protected float mapXcord = 0, mapYcord = 0, minMapX = 0, minMapY = 0, maxMapX = 0, maxMapY = 0;
  /**
   * The double bounds have no initializer and also start at 0; they are separate from the float
   * map-plane bounds above.
   */
  protected double minLat,minLon,maxLat,maxLon;
  
  
  /**
   * @section getter and setter methods
   */

  public int getChildId() {
    return childId;
  }

  public void setChildId(int childId) {
    this.childId = childId;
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


  public String[] getVideoRULs() {
    return videoRULs;
  }

  public void setVideoRULs(String[] videoRULs) {
    this.videoRULs = videoRULs;
  }


  public  int getMapId() {
    return mapId;
  }


  public void setMapId(int mapId) {
    this.mapId = mapId;
  }


  public POIListByTypeRequest.POIType getPoiType() {
    return poiType;
  }

  public void setPoiType(POIListByTypeRequest.POIType poiType) {
    this.poiType = poiType;
  }

  /**
   * Case-insensitive match on four names. For example "toilet" gives TOILET and "Exit" gives EXIT.
   * Any other string, such as "shop", and also null (equalsIgnoreCase returns false for null) give
   * OTHER, so SHOP and UNKNOWN can only be set through the enum overload.
   */
  public void setPoiType(String poiTypeName) {
    if ("SCENERY".equalsIgnoreCase(poiTypeName)) {
      this.poiType = POIType.SCENERY;
    } else if ("ENTRANCE".equalsIgnoreCase(poiTypeName)) {
      this.poiType = POIType.ENTRANCE;
    } else if ("EXIT".equalsIgnoreCase(poiTypeName)) {
      this.poiType = POIType.EXIT;
    } else if ("TOILET".equalsIgnoreCase(poiTypeName)) {
      this.poiType = POIType.TOILET;
    } else {
      this.poiType = POIType.OTHER;
    }
  }

  
  public O2OShopType getO2oShopType() {
    return o2oShopType;
  }


  
  public void setO2oShopType(O2OShopType o2oShopType) {
    this.o2oShopType = o2oShopType;
  }


  
  public String getPoiName() {
    return poiName;
  }


  
  public void setPoiName(String poiName) {
    this.poiName = poiName;
  }


  
  public String getPoiDesc() {
    return poiDesc;
  }


  
  public void setPoiDesc(String poiDesc) {
    this.poiDesc = poiDesc;
  }


  
  public String getLitimgURL() {
    return litimgURL;
  }


  
  public void setLitimgURL(String litimgURL) {
    this.litimgURL = litimgURL;
  }


  
  /**
   * Returns the stored array itself, not a copy.
   */
  public String[] getPicURLs() {
    return picURLs;
  }


  
  public void setPicURLs(String[] picURLs) {
    this.picURLs = picURLs;
  }


  
  public String getVoiceFileURL() {
    return voiceFileURL;
  }


  
  public void setVoiceFileURL(String voiceFileURL) {
    this.voiceFileURL = voiceFileURL;
  }

  /**
   * Map-plane coordinates are floats, kept apart from lat and lon; neither pair is converted to
   * the other.
   */
  public void setMapXcord(float mapXcord){
    this.mapXcord = mapXcord;
  }
  
  public void setMapYcord(float mapYcord){
    this.mapYcord = mapYcord;
  }
  
  public float getMapXcord(){
    return mapXcord;
  }
  
  public float getMapYcord(){
    return mapYcord;
  }

  public float getMinMapX() {
    return this.minMapX;
  }

  public void setMinMapX(float minMapX) {
    this.minMapX = minMapX;
  }

  public float getMinMapY() {
    return minMapY;
  }

  public void setMinMapY(float minMapY) {
    this.minMapY = minMapY;
  }

  public float getMaxMapX() {
    return maxMapX;
  }

  public void setMaxMapX(float maxMapX) {
    this.maxMapX = maxMapX;
  }

  public float getMaxMapY() {
    return maxMapY;
  }

  public void setMaxMapY(float maxMapY) {
    this.maxMapY = maxMapY;
  }

  
  public double getMinLat() {
    return minLat;
  }

  
  public void setMinLat(double minLat) {
    this.minLat = minLat;
  }

  
  public double getMinLon() {
    return minLon;
  }

  
  public void setMinLon(double minLon) {
    this.minLon = minLon;
  }

  
  public double getMaxLat() {
    return maxLat;
  }

  
  public void setMaxLat(double maxLat) {
    this.maxLat = maxLat;
  }

  
  public double getMaxLon() {
    return maxLon;
  }

  
  public void setMaxLon(double maxLon) {
    this.maxLon = maxLon;
  }



}
