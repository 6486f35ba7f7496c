/*
 * Bundles an id, an RssidState and an RssidData payload. The empty constructor leaves all three
 * fields null for the setters to fill, and the three-argument constructor sets them together.
 */
package com.welbevia.pg.lib.base.router;

public class RssidResponse {

    private String id;
    private RssidState state;
    private RssidData data;

    public RssidResponse() {

    }

    public RssidResponse(String id, RssidState state, RssidData data) {
        this.id = id;
        this.state = state;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RssidState getState() {
        return state;
    }

    public void setState(RssidState state) {
        this.state = state;
    }

    public RssidData getData() {
        return data;
    }

    public void setData(RssidData data) {
        this.data = data;
    }
}
