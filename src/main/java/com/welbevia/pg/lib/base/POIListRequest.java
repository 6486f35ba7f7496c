/*
 * Holds a list of map ids. The Integer constructor wraps one id in a new ArrayList, the List
 * constructor keeps the caller's list by reference, and the no-arg constructor leaves the list
 * null.
 */
package com.welbevia.pg.lib.base;

import java.util.ArrayList;
import java.util.List;

public class POIListRequest {
  private List<Integer> mapIdList;

  
  /**
   * A null argument is added as a null element, which gives a one-element list.
   */
  public POIListRequest(Integer mapId) {
    this.mapIdList = new ArrayList<Integer>();
    this.mapIdList.add(mapId);
  }

  
  public POIListRequest() {
  }

  
  public POIListRequest(List<Integer> mapIdList) {
    this.mapIdList = mapIdList;
  }


  public List<Integer> getMapIdList() {
    return mapIdList;
  }


  public void setMapIdList(List<Integer> mapIdList) {
    this.mapIdList = mapIdList;
  }
}
