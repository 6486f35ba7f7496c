/*
 * Sends blocking HTTP POST requests with Apache HttpClient to paths resolved by
 * AppPaths.serverUrl, and returns the response body as a string. getPostResponse sends the given
 * string as a UTF-8 body with a userType header, and turns any failure into an IOException.
 * performRippleTek instead attaches its values as HttpParams and returns null on failure. Both run
 * on the calling thread, and Android rejects network calls on the main thread, so callers must use
 * a worker thread.
 */
package com.welbevia.dontworry.net.util;

import android.util.Log;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.util.MessageUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpClientUtils {

	private static Gson gson = new Gson();
	private static final int soTimeout = 1000;
	private static final int connectionTimeout = 1000;
	private static String TAG = "HttpClientUtils";

	public static String getPostResponse(String uri,
			Map<String, String> headers, String params) throws IOException {
		DefaultHttpClient httpClient = null;
		try {
			System.out.println("1035===getPostResponse");
			String result = new String();
			MessageUtils.logVerbose(TAG, "请求：" + params + "\n");
			HttpPost post = new HttpPost(AppPaths.serverUrl(uri));
			// The body is encoded as UTF-8, which matches the charset declared in the Content-Type
			// header set just below.
			StringEntity reqEntity = new StringEntity(params, "UTF-8");
			post.setEntity(reqEntity);
			post.setHeader("Content-Type", "text/html;charset=utf-8");
			post.setHeader("userType", "android");
			// A new client is made for each call. The finally block shuts down its connection
			// manager, which frees the connection whether or not the request succeeds.
			httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();
			// EntityUtils takes the charset from the response's Content-Type and uses ISO-8859-1
			// when none is given.
			result = EntityUtils.toString(entity);
			MessageUtils.logVerbose(TAG, "响应：" + result + "\n");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage() + e.getStackTrace());
			MessageUtils.logVerbose(TAG, "异常：" + e.getMessage()
					+ e.getStackTrace() + "\n");
			// Every exception, runtime ones included, becomes a checked IOException with the
			// original as its cause, so callers handle a single type.
			throw new IOException(e.getMessage(), e);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	
	public static String performRippleTek(String uri, String params) {
		try {
			 HttpParams httpParams = new BasicHttpParams();
			 httpParams.setParameter("type", "RippleTek.type");
			 httpParams.setParameter("params", params);
			 HttpPost post = new HttpPost(AppPaths.serverUrl(uri));
			 post.setParams(httpParams);
			 post.setHeader("Content-Type", "text/html;charset=utf-8");
				DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();
			// The body is decoded the same way as in getPostResponse.
			String result = EntityUtils.toString(entity);
			MessageUtils.logVerbose(TAG, "响应：" + result + "\n");
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an encoding, parse or I/O failure; runtime exceptions still go up to
		// the caller.
		return null;
	}

}
