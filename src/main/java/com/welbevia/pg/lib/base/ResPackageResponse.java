package com.welbevia.pg.lib.base;

import java.util.List;

public class ResPackageResponse {

  public ResPackageResponse() {
    
  }
  /**
   * Package-private, so code in this package can read or replace the list without the accessors.
   * It is null after the no-arg constructor. Transient for Gson: LocResPackageResponse declares its
   * own resPackageList, which the getResPackageInfo reply fills.
   */
  transient List<ResPackage> resPackageList;

  
  public List<ResPackage> getResPackageList() {
    return resPackageList;
  }

  
  public void setResPackageList(List<ResPackage> resPackageList) {
    this.resPackageList = resPackageList;
  }
  
  public ResPackageResponse(List<ResPackage> resPackageList) {
    this.resPackageList = resPackageList;
  }
  
  
}
