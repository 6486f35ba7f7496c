/*
 * Generic reply envelope holding a Status, optional data and an optional message; Gson fills the
 * fields directly after calling the protected no-argument constructor, and it writes each Status
 * constant by name.
 */
package com.welbevia.pg.lib.net;

public class Response<D> {

    private Status status;

    private D data;

    private String message;

    protected Response() {
    }

    public Response(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Response(Status status, String message, D data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public Response(Status status, D data) {
        this.status = status;
        this.data = data;
    }

    public Response(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public D getData() {
        return data;
    }

    public enum Status {
        /**
         * Renaming a constant changes the JSON text that parsing expects.
         */
        ok, failed, warning, dataError;
    }
}
