/*
 * Sends a Request and returns a Response, never the raw reply. The request is turned into JSON
 * with the shared Gson using its request type, sent over the socket Connect or by HTTP POST, and
 * the reply is parsed into the request's response type. A transport failure gives Status.failed
 * after ConnectionInspector checks the connection. A reply that cannot be parsed gives
 * Status.jsonError with the exception message.
 */
package com.welbevia.dontworry.net;

import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.pg.lib.gson.GsonFactory;
import com.welbevia.dontworry.net.util.HttpClientUtils;
import com.welbevia.dontworry.util.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * @ClassName: RequestHandler
 * @Description: 请求处理类
 * 
 */
public class RequestHandler {
	/**
	 * One Gson from GsonFactory is shared by every method here, so all three paths encode and
	 * decode in the same way.
	 */
	private static Gson gson = GsonFactory.getGsonInstance();

	/**
	 * 
	 * @Description: socket请求
	 * @param request
	 * @return
	 */
	public static Response<?> performRequest(Request<?> request) {

		System.out.println("1035===performRequest");
		// Encoding against getRequestType rather than the runtime class sets which fields end up
		// in the JSON.
		String requestJSON = gson.toJson(request, request.getRequestType());
		MessageUtils.logVerbose("Communication: requestType",
				request.getRequestType() + " " + requestJSON);
		try {
			String resultStr = Connect.performRequest(requestJSON);

			Response<?> response = null;
			try {
				// This catch takes any Exception, which is wider than the HTTP methods below,
				// where only JsonParseException and NullPointerException become jsonError.
				response = gson.fromJson(resultStr, request.getResponseType());
				MessageUtils
						.logVerbose("Communication: response", gson.toJson(response, request.getResponseType()));
				MessageUtils
						.logVerbose("Communication: response","corresponding request: " + requestJSON);
			} catch (Exception e) {

				MessageUtils
						.logError("Communication: response","JsonParseException: "
										+ request.getResponseType() + " --- " + e.getMessage());

				MessageUtils
						.logError("Communication: response","JsonParseException: " + resultStr);

				MessageUtils
						.logVerbose("Communication: response","corresponding request: "
										+ requestJSON);
				
				response = new Response<Object>(Response.Status.jsonError,
						e.getMessage());
			}

			return response;
		} catch (IOException e) {
			try {
				// If checkConnection throws IllegalArgumentException, its message is returned in
				// place of the IOException's message. Otherwise the IOException message is used.
				ConnectionInspector.getInstance().checkConnection();
			} catch (IllegalArgumentException e1) {
				return new Response<Object>(Response.Status.failed,
						e1.getMessage());
			}

			return new Response<Object>(Response.Status.failed,
					e.getMessage());
		}
	}

	public static Response<?> performRippleTek(Request<?> request) {
		Response<?> response = null;

		return response;
	}

	/**
	 * Same flow as performHttpRequest, but it posts to a fixed address instead of one built from
	 * AppPaths.apiHost.
	 */
	public static Response<?> performRouterHttpRequest(Request<?> request) {
		System.out.println("1035===performRouterHttpRequest");
		String requestJSON = gson.toJson(request, request.getRequestType());
		MessageUtils.logVerbose("Communication: HTTP requestType", request.getRequestType() + " " + requestJSON);
		
		
		String result = "";
		Response<?> response = null;

		MessageUtils
		.logVerbose("Communication: HTTP request = ", request.getRequestType() + " " + requestJSON);
		try {
			result = HttpClientUtils.getPostResponse("192.168.169.1:8088", null, requestJSON);
		} catch (Exception e) {
			try {
				ConnectionInspector.getInstance().checkConnection();
			} catch (IllegalArgumentException e1) {
				return new Response<Object>(Response.Status.failed,
						e1.getMessage());
			}

			return new Response<Object>(Response.Status.failed,
					e.getMessage());
		}

		try {
			// For an empty reply Gson returns null. The getMessage call below then throws
			// NullPointerException, which the second catch turns into jsonError. Example: a reply
			// of "" becomes null, then an NPE, then Status.jsonError.
			response = gson.fromJson(result, request.getResponseType());
			
			MessageUtils
			.logVerbose("Communication: HTTP response ",response.getMessage());
			MessageUtils
					.logVerbose("Communication: HTTP response", gson.toJson(response, request.getResponseType()));
			MessageUtils
					.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);
		} catch (JsonParseException e) {

			MessageUtils
					.logError("Communication: HTTP response","JsonParseException: " + e.getMessage());

			MessageUtils
					.logError("Communication: HTTP response","JsonParseException: " + result);

			MessageUtils
					.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);
			
			response = new Response<Object>(Response.Status.jsonError,
					e.getMessage());
		} catch (NullPointerException e) {
			MessageUtils
			.logError("Communication: HTTP response","JsonParseException: " + e.getMessage());

			MessageUtils
			.logError("Communication: HTTP response","JsonParseException: " + result);

			MessageUtils
			.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);

			response = new Response<Object>(Response.Status.jsonError,
					e.getMessage());
		}

		return response;
	}
	/**
	 * 
	 * @Description: http请求
	 * @param request
	 * @return  
	 */
	public static Response<?> performHttpRequest(Request<?> request) {
		System.out.println("1035===performHttpRequest");
		String requestJSON = gson.toJson(request, request.getRequestType());
		MessageUtils.logVerbose("Communication: HTTP requestType",
				request.getRequestType() + " " + requestJSON);
		String url = new String();
		// The URL is built on every call, so a change to AppPaths.apiHost takes effect from the
		// next request.
		url = "http://" + AppPaths.apiHost + ":80/o2o/appRequest.action";
		String result = "";
		Response<?> response = null;
		MessageUtils
		.logVerbose("Communication: HTTP request = ", request.getRequestType() + " " + requestJSON);
		try {
			// Any exception from the POST, not only IOException, is treated as a transport failure
			// and handled the same way as in performRequest.
			result = HttpClientUtils.getPostResponse(url, null, requestJSON);
		} catch (Exception e) {
			try {
				ConnectionInspector.getInstance().checkConnection();
			} catch (IllegalArgumentException e1) {
				return new Response<Object>(Response.Status.failed,
						e1.getMessage());
			}

			return new Response<Object>(Response.Status.failed,
					e.getMessage());
		}

		try {
			response = gson.fromJson(result, request.getResponseType());
			
			MessageUtils
			.logVerbose("Communication: HTTP response ",response.getMessage());
			MessageUtils
					.logVerbose("Communication: HTTP response", gson.toJson(response, request.getResponseType()));
			MessageUtils
					.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);
		} catch (JsonParseException e) {

			MessageUtils
					.logError("Communication: HTTP response","JsonParseException: " + e.getMessage());

			MessageUtils
					.logError("Communication: HTTP response","JsonParseException: " + result);

			MessageUtils
					.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);
			
			response = new Response<Object>(Response.Status.jsonError,
					e.getMessage());
		} catch (NullPointerException e) {
			// Most often reached when fromJson returned null for an empty reply and getMessage was
			// called on that null.
			MessageUtils
			.logError("Communication: HTTP response","NullPointerException: " + e.getMessage());
	
			MessageUtils
			.logError("Communication: HTTP response","NullPointerException: " + result);
	
			MessageUtils
			.logVerbose("Communication: HTTP response","corresponding request: " + requestJSON);

			response = new Response<Object>(Response.Status.jsonError,
					e.getMessage());
		}

		return response;
	}

}
