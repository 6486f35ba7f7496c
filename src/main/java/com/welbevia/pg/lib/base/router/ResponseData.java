/*
 * Has the same single apps array field as RequestData, so both share one JSON shape.
 */
package com.welbevia.pg.lib.base.router;

/**
 * 路由器数据返回内容
 */
public class ResponseData {

    private PackageData[] apps;

    public PackageData[] getApps() {
        return apps;
    }

    public void setApps(PackageData[] apps) {
        this.apps = apps;
    }
}
