/*
 * Wraps one SSID suffix string; its only constructor takes that suffix.
 */
package com.welbevia.pg.lib.base.router;

public class RssidData {

    private String ssidSuffix;

    public String getSsidSuffix() {
        return ssidSuffix;
    }

    public void setSsidSuffix(String ssidSuffix) {
        this.ssidSuffix = ssidSuffix;
    }

    public RssidData(String ssidSuffix) {
        this.ssidSuffix = ssidSuffix;
    }

}
