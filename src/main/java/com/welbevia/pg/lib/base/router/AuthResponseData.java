/*
 * Holds the operating-system type plus the client and router MAC strings; with Gson's default
 * mapping, the snake_case field names are the JSON keys.
 */
package com.welbevia.pg.lib.base.router;

public class AuthResponseData {

    private ClientOSType os;

    private String client_mac;

    private String router_mac;

    public ClientOSType getOs() {
        return os;
    }

    public void setOs(ClientOSType os) {
        this.os = os;
    }

    public String getClient_mac() {
        return client_mac;
    }

    public void setClient_mac(String client_mac) {
        this.client_mac = client_mac;
    }

    public String getRouter_mac() {
        return router_mac;
    }

    public void setRouter_mac(String router_mac) {
        this.router_mac = router_mac;
    }
}
