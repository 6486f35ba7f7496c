/*
 * Wraps a list of Scenic entries, which is null until setOrgList stores one.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class OrgListResponse {
  private List<Scenic> orgList;

  
  public List<Scenic> getOrgList() {
    return orgList;
  }

  
  public void setOrgList(List<Scenic> orgList) {
    this.orgList = orgList;
  }
}
