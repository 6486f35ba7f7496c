package com.welbevia.app.lib.net;

/**
 * The app server's reply: a status, the data of the action and a message. Only ok counts as
 * success; jsonError marks a reply that could not be parsed.
 */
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

	public Status getStatus() {
		return status;
	}

	public D getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public enum Status {
		ok, failed, warning, dataError, jsonError
	}
}
