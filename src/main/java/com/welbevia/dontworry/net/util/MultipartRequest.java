/*
 * A Volley request that POSTs a multipart/form-data body and hands the response text to a
 * listener. Every constructor stores its inputs and then calls buildMultipartEntity once, so the
 * whole body is assembled before the request is queued. Volley later calls getBodyContentType and
 * getBody, which both read that same entity. It then turns the raw reply into a string in
 * parseNetworkResponse and passes it to deliverResponse. Files come either as a list that shares
 * one part name or as a map from part name to file. Non-null string parameters are added after the
 * files.
 */
package com.welbevia.dontworry.net.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.welbevia.dontworry.util.MessageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest extends Request<String> {

	private final String TAG = "MultipartRequestTAG";
	/**
	 * Every part goes into this one entity. Its content type carries the multipart boundary, so
	 * the header and the body both come from this instance and agree with each other.
	 */
	private MultipartEntity entity = new MultipartEntity();

	private final Listener<String> mListener;

	// 文件，可以是图片，音频，视频等等
	private List<File> mFileParts = new ArrayList<File>();
	// 上传文件使用的name 要和服务器一致
	private String mFilePartName;
	// name-value参数 用于多请求会上传map形式的参数
	private Map<String, String> mParams;

	/**
	 * Only the map constructor sets this; the other two leave it null.
	 */
	private HashMap<String, File> fileMaps;

	public MultipartRequest(String url, ErrorListener errorListener,
			Listener<String> listener, String multiPartName, File file,
			Map<String, String> params) {
		super(Method.POST, url, errorListener);
		// A null file is skipped, so the request then carries only the string parameters.
		if (file != null) {
			mFileParts.add(file);
		}
		mFilePartName = multiPartName;
		mListener = listener;
		mParams = params;
		buildMultipartEntity();
	}

	public MultipartRequest(String url, ErrorListener errorListener,
			Listener<String> listener, String multiPartName,
			List<File> fileList, Map<String, String> params) {
		super(Method.POST, url, errorListener);
		mFilePartName = multiPartName;
		mListener = listener;
		// The caller's list is used as given. If it is null, buildMultipartEntity looks at
		// fileMaps, which is null here too, so no file parts are added.
		mFileParts = fileList;
		mParams = params;
		buildMultipartEntity();
	}

	public MultipartRequest(String url, ErrorListener errorListener,
			Listener<String> listener, HashMap<String, File> fileMaps,
			Map<String, String> params) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		// With no list, buildMultipartEntity takes the fileMaps branch.
		mFileParts = null;
		mParams = params;
		this.fileMaps = fileMaps;
		buildMultipartEntity();
	}

	private void buildMultipartEntity() {
		// The two file sources never combine: a non-empty list wins, and the map is only used when
		// there is no list.
		if (mFileParts != null && mFileParts.size() > 0) {
			for (File file : mFileParts) {
				// Every file uses the same part name, so the server gets that field repeated once
				// per file.
				entity.addPart(mFilePartName, new FileBody(file));
			}
			
			long length = entity.getContentLength();
			// The count and total length are only logged; nothing else uses them.
			MessageUtils.logError(TAG, mFileParts.size() + "个，长度："
					+ length);
		} else if (fileMaps != null) {
			// HashMap keys come out in no fixed order, so the file parts may appear in any order.
			for (String key : fileMaps.keySet()) {

				File file = fileMaps.get(key);
				entity.addPart(key, new FileBody(file));
			}

		}

		try {
			if (mParams != null && mParams.size() > 0) {
				for (Map.Entry<String, String> entry : mParams.entrySet()) {
					// a null value (nickName of a guest) is sent as no part: StringBody takes no null
					if (entry.getValue() != null)
					entity.addPart(entry.getKey(), new StringBody(entry
							.getValue(), Charset.forName("UTF-8")));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// The error is only logged. Parts added before the failure stay in the entity, and
			// later parameters are left out.
			VolleyLog.e("UnsupportedEncodingException");
		}
	}

	@Override
	public String getBodyContentType() {
		// The value includes the boundary parameter, which the server needs to split the parts.
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() {
		// The whole body, file contents included, is held in memory, so memory use grows with the
		// size of the files.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			// Throwing here means Volley never sends a body that is missing parts.
			throw new IllegalStateException("multipart body could not be built", e);
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		if (VolleyLog.DEBUG) {
			if (response.headers != null) {
				for (Map.Entry<String, String> entry : response.headers
						.entrySet()) {
					VolleyLog.d(entry.getKey() + "=" + entry.getValue());
				}
			}
		}

		String parsed;
		try {
			// Volley's parseCharset reads the charset from Content-Type and uses ISO-8859-1 when
			// none is given. If the named charset is not supported, the fallback below uses the
			// platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		// The cache entry is built from the response headers.
		return Response.success(parsed, HttpHeaderParser
				.parseCacheHeaders(response));

	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		VolleyLog.d("getHeaders");
		Map<String, String> headers = super.getHeaders();
		// The base Request returns an immutable empty map. Replacing it with a HashMap gives
		// callers a map they can change.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
		return headers;
	}

	@Override
	protected void deliverResponse(String response) {
		// Called by Volley after parseNetworkResponse succeeds, with the decoded text.
		mListener.onResponse(response);
	}
}
