/*
 * A request holding a map id and a segment id; both ints start at 0 when not set.
 */
package com.welbevia.pg.lib.base;

public class PathListV2Request {
  

  
  private int mapId;
  private int segmentId;

  
  public  int getMapId() {
    return mapId;
  }

  
  public void setMapId(int mapId) {
    this.mapId = mapId;
  }

  
  public int getSegmentId() {
    return segmentId;
  }

  
  public void setSegmentId(int segmentId) {
    this.segmentId = segmentId;
  }
}
