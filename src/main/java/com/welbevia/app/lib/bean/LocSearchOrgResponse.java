/*
 * Extends SearchOrgResponse with its own list of LocScenic results, stored as given and null until
 * set.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.pg.lib.base.SearchOrgResponse;

import java.util.List;

public class LocSearchOrgResponse extends SearchOrgResponse {

    private List<LocScenic> scenicList;

    public List<LocScenic> getLocScenicList() {
        return scenicList;
    }

    public void setLocScenicList(List<LocScenic> scenicList) {
        this.scenicList = scenicList;
    }
}
