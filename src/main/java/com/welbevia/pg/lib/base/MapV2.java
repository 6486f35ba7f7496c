/*
 * A mutable bean describing one map: names and ids, image size in pixels and real width and
 * height, file and URL locations, start and end positions, display flags, and settings for a GIS
 * service (type, URLs, layer and field names, centre point and scale). Every accessor reads or
 * writes exactly one field with no checks, conversion or copying. Reference fields start null,
 * numbers start at 0 and booleans start false; none of the values is derived from another.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class MapV2 extends BaseBean {

  private static final long serialVersionUID = 2422213274973830281L;
  
  
  
  /**
   * Three GIS kinds. The field that uses this enum has no initializer, so a new bean reports null
   * rather than GIS_None until setGisMapType is called.
   */
  public enum GisMapType{
    GIS_None,GIS_ArcGIS,GIS_SuperMap
  }

  private int locMapId;
  protected String mapName;
  /**
   * Held as an int, not a boolean, and the setter accepts any value, so the meaning of each code
   * must be agreed by the code that reads it.
   */
  private int useGisMap;
  private String gisMapUrl;
  private String gisRouteUrl;
  protected String enName;
  private String shopNameOnGis;
  /**
   * Kept apart from coordinateSysName further down; the two names are separate fields and setting
   * one never changes the other.
   */
  private String naviLayerCordSysName;
  
  /**
   * Stays null until set; nothing ties it to useGisMap or to the URL fields.
   */
  private GisMapType gisMapType;
  private String shopIdFieldOnGis;
  private String shopNameFieldOnGis;
  private String superMapName;
  private String queryLayerName;
  private String serviceName;
  private String serviceAddress;
  /**
   * The centre coordinates are doubles while scale is a float. All three start at 0, so an unset
   * centre cannot be told apart from a real point at (0, 0).
   */
  private double centerPointX;
  private double centerPointY;
  private float scale;
  
  public String getNaviLayerCordSysName() {
    return naviLayerCordSysName;
  }

  public void setNaviLayerCordSysName(String naviLayerCordSysName) {
    this.naviLayerCordSysName = naviLayerCordSysName;
  }

  public  String getShopNameOnGis() {
    return shopNameOnGis;
  }
  
  public void setShopNameOnGis(String shopNameOnGis) {
    this.shopNameOnGis = shopNameOnGis;
  }
  

  public  String getEnName() {
    return enName;
  }

  
  public void setEnName(String enName) {
    this.enName = enName;
  }

  
  public  int getLocMapId() {
    return locMapId;
  }

  
  public void setLocMapId(int locMapId) {
    this.locMapId = locMapId;
  }

  

  
  public  String getMapName() {
    return mapName;
  }

  
  public void setMapName(String mapName) {
    this.mapName = mapName;
  }

  
  public  int getUseGisMap() {
    return useGisMap;
  }

  
  public void setUseGisMap(int useGisMap) {
    this.useGisMap = useGisMap;
  }

  
  public  String getGisMapUrl() {
    return gisMapUrl;
  }

  
  public void setGisMapUrl(String gisMapUrl) {
    this.gisMapUrl = gisMapUrl;
  }

  
  public  String getGisRouteUrl() {
    return gisRouteUrl;
  }

  
  public void setGisRouteUrl(String gisRouteUrl) {
    this.gisRouteUrl = gisRouteUrl;
  }

 
  /**
   * Declared among the accessors instead of with the other fields; without an initializer its
   * placement has no effect, and it starts at 0 like the rest.
   */
  private int shopLayerId;

  
  public  int getShopLayerId() {
    return shopLayerId;
  }

  
  public void setShopLayerId(int shopLayerId) {
    this.shopLayerId = shopLayerId;
  }

  /**
   * From here on the fields are protected, so subclasses and classes in this package can read or
   * change them directly, bypassing the setters.
   */
  protected float realHeight;
  
  protected float realWidth;
  
  protected float inclination;
  
  /**
   * Both pixel sizes share one declaration and start at 0; nothing checks that they agree with
   * realWidth and realHeight.
   */
  protected int pixHeight, pixWidth;
  
  protected long fileSize;

  protected String mapURL;

  protected String floorCode;

  protected String filePath;

  protected DistanceUnit unit;

  /**
   * The setters store the Position objects themselves, so a caller that changes a Position after
   * setting it also changes this map's start or end.
   */
  protected Position startPosition, endPosition;

  protected int disableShowPos;

  protected int accuLocate;

  /**
   * Its getter is isSupportBt, following the boolean naming rule, rather than getSupportBt.
   */
  protected boolean supportBt;

  /**
   * Null until set. The getter returns the same list it holds, so any edits a caller makes to it
   * show up in this bean.
   */
  protected List<String> poiDiscript;

  /**
   * Sets nothing; every field keeps its Java default until a setter runs.
   */
  public MapV2() {

  }
  
  
  public  String getMapURL() {
    return mapURL;
  }

  
  public void setMapURL(String mapURL) {
    this.mapURL = mapURL;
  }

  public  float getRealHeight() {
    return realHeight;
  }

  public void setRealHeight(float realHeight) {
    this.realHeight = realHeight;
  }

  public  float getRealWidth() {
    return realWidth;
  }

  public void setRealWidth(float realWidth) {
    this.realWidth = realWidth;
  }

  public  float getInclination() {
    return inclination;
  }

  public void setInclination(float inclination) {
    this.inclination = inclination;
  }

  public  long getFileSize() {
    return fileSize;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public boolean isSupportBt() {
    return supportBt;
  }

  public void setSupportBt(boolean supportBt) {
    this.supportBt = supportBt;
  }

  public int getAccuLocate() {
    return this.accuLocate;
  }

  public void setAccuLocate(int accuLocate) {
    this.accuLocate = accuLocate;
  }

  public int getDisableShowPos() {
    return disableShowPos;
  }

  public void setDisableShowPos(int disableShowPos) {
    this.disableShowPos = disableShowPos;
  }

  
  public DistanceUnit getUnit() {
    return unit;
  }

  
  public void setUnit(DistanceUnit unit) {
    this.unit = unit;
  }

  public Position getStartPosition() {
    return startPosition;
  }
  
  public void setStartPosition(Position startPosition) {
    this.startPosition = startPosition;
  }

  public List<String> getPoiDiscript() {
    return poiDiscript;
  }

  public void setPoiDiscript(List<String> poiDiscript) {
    this.poiDiscript = poiDiscript;
  }


  public Position getEndPosition() {
    return endPosition;
  }

  public void setEndPosition(Position endPosition) {
    this.endPosition = endPosition;
  }


  public String getFloorCode() {
    return floorCode;
  }


  public void setFloorCode(String floorCode) {
    this.floorCode = floorCode;
  }


  public String getFilePath() {
    return filePath;
  }


  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }


  
  public  int getPixWidth() {
    return pixWidth;
  }


  
  public void setPixWidth(int pixWidth) {
    this.pixWidth = pixWidth;
  }


  
  public  int getPixHeight() {
    return pixHeight;
  }


  
  public void setPixHeight(int pixHeight) {
    this.pixHeight = pixHeight;
  }


  
  /**
   * Reads a field that is declared just below this method; Java allows the forward use because it
   * is an instance field.
   */
  public  String getCoordinateSysName() {
    return coordinateSysName;
  }


  
  public void setCoordinateSysName(String coordinateSysName) {
    this.coordinateSysName = coordinateSysName;
  }

  /**
   * Independent of naviLayerCordSysName; each has its own accessors and they are never synced.
   */
  private String coordinateSysName;

  
  public String getSuperMapName() {
    return superMapName;
  }
  
  public void setSuperMapName(String superMapName) {
    this.superMapName = superMapName;
  }

  
  public String getQueryLayerName() {
    return queryLayerName;
  }

  
  public void setQueryLayerName(String queryLayerName) {
    this.queryLayerName = queryLayerName;
  }

  
  public String getServiceName() {
    return serviceName;
  }

  
  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  
  public String getServiceAddress() {
    return serviceAddress;
  }

  
  public void setServiceAddress(String serviceAddress) {
    this.serviceAddress = serviceAddress;
  }

  
  /**
   * A float, unlike the double centre coordinates, so assigning a double here needs a cast and
   * loses precision.
   */
  public float getScale() {
    return scale;
  }

  
  public void setScale(float scale) {
    this.scale = scale;
  }

  
  public double getCenterPointX() {
    return centerPointX;
  }

  
  public void setCenterPointX(double centerPointX) {
    this.centerPointX = centerPointX;
  }

  
  public double getCenterPointY() {
    return centerPointY;
  }

  
  public void setCenterPointY(double centerPointY) {
    this.centerPointY = centerPointY;
  }

  public  GisMapType getGisMapType() {
    return gisMapType;
  }

  public void setGisMapType(GisMapType gisMapType) {
    this.gisMapType = gisMapType;
  }

  public  String getShopIdFieldOnGis() {
    return shopIdFieldOnGis;
  }

  public void setShopIdFieldOnGis(String shopIdFieldOnGis) {
    this.shopIdFieldOnGis = shopIdFieldOnGis;
  }

  
  public String getShopNameFieldOnGis() {
    return shopNameFieldOnGis;
  }

  
  public void setShopNameFieldOnGis(String shopNameFieldOnGis) {
    this.shopNameFieldOnGis = shopNameFieldOnGis;
  }
}
