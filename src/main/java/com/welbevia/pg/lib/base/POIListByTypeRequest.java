/*
 * A request filter made of a map id and a POI type. The type can be set from the enum or from a
 * name; the String form gives the same results as POI.setPoiType.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.request.BaseRequest;

public class POIListByTypeRequest extends BaseRequest {

  /**
   * @section member variable
   */

  private int mapId;

  private POIType poiType;

  /**
   * Seven constants; the String setter produces only SCENERY, ENTRANCE, EXIT, TOILET and OTHER.
   */
  public enum POIType{
    SHOP,SCENERY,ENTRANCE,EXIT,TOILET,OTHER,UNKNOWN
  }
  
  /**
   * @section getter and setter methods
   */

  public  int getMapId() {
    return mapId;
  }

  public void setMapId(int mapId) {
    this.mapId = mapId;
  }

  public  POIType getPoiType() {
    return poiType;
  }

  public void setPoiType(POIType poiType) {
    this.poiType = poiType;
  }

  /**
   * Four names match case-insensitively; anything else, null included, gives OTHER.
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

}
