/*
 * Generic request envelope: an action, a typed data payload and a nullable user id form the JSON
 * body, while the two Type fields are transient, so Gson skips them.
 */
package com.welbevia.pg.lib.net;

import com.welbevia.pg.lib.RequestType;

import java.lang.reflect.Type;

public class Request<D>{

    private RequestType action;

    private D data;

    private Integer userUUID;

    /**
     * Transient: never written to or read from JSON.
     */
    private transient Type requestType;

    private transient Type responseType;

    public Request() {
    }

    public Request(RequestType action, D data, Integer userUUID) {
        // Delegates to the action-only constructor, then sets the payload and the user id.
        this(action);
        this.data = data;
        this.userUUID = userUUID;
    }

    public Request(RequestType action) {
        this.action = action;
    }

    public void setAction(RequestType action) {
        this.action = action;
    }

    public RequestType getAction() {
        return action;
    }

    public Integer getUserUUID() {
        return userUUID;
    }

    public void setUserUUID(Integer userUUID) {
        this.userUUID = userUUID;
    }

    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public Type getRequestType() {
        return requestType;
    }

    public Type getResponseType() {
        return responseType;
    }
}
