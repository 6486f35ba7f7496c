/*
 * A request pairing an int id with a LocalType; id starts at 0 and local is null until set.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.LocalType;

public class POIRequest {

  private int id;
  
  private LocalType local;

  
  public  int getId() {
    return id;
  }

  
  public void setId(int id) {
    this.id = id;
  }

  
  public LocalType getLocal() {
    return local;
  }

  
  public void setLocal(LocalType local) {
    this.local = local;
  }
  
}
