/*
 * Carries an array of PackageData under the JSON key apps.
 */
package com.welbevia.pg.lib.base.router;

public class RequestData {

    private PackageData[] apps;

    public PackageData[] getApps() {
        return apps;
    }

    public void setApps(PackageData[] apps) {
        this.apps = apps;
    }
}
