/*
 * Base class for REST service clients. It holds a service URL and a ResponseCallback, and it runs
 * blocking HTTP GET and POST calls through Apache HttpClient. Those calls report failures by
 * filling in a Message the caller supplies, and messages posted to mHandle are relayed to the
 * callback methods. Subclasses set the URL and callback, then call downloadJSONObject,
 * isUrlDatasetExisted or addDatasetOnServer; every request URL passes through toUri, which
 * rewrites it with AppPaths.serverUrl. NamesInUrl splits a data URL into its service, datasource
 * and dataset names. TaskQueue runs Runnables on new threads, at most three at a time, and each
 * task must call release so the next one can start.
 */
package com.torrerio.services;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torrerio.data.DatasetType;
import com.torrerio.data.GeoLine;
import com.torrerio.data.GeoLine3D;
import com.torrerio.data.GeoPoint;
import com.torrerio.data.GeoPoint3D;
import com.torrerio.data.GeoRegion;
import com.torrerio.data.GeoRegion3D;
import com.torrerio.data.GeoText;
import com.torrerio.data.Geometry;
import com.welbevia.dontworry.AppPaths;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 访问REST服务的基类，在访问REST服务之前应该首先进行初始化URL和结果回调监听器
 */
public abstract class ServiceBase {
	/**
	 * 成功连接到服务器的消息标识。
	 */
	public static final int Connect_Success = 0xA1;
	/**
	 * 连接服务失败的消息标识。
	 */
	public static final int Connect_Faild = 0xA0;
	/**
	 * 服务响应访问的消息标识。
	 */
	public static final int Rosponse_Success = 0xA2;
	/**
	 * 请求数据失败的消息标识。
	 */
	public static final int Request_Faild = 0xA3;
	/**
	 * 请求数据成功的消息标识。
	 */
	public static final int Request_Success = 0xA4;
	/**
	 * 数据类服务方法结束后的消息标识。
	 */
	public static final int DataService_Finished = 0xA5;

	/**
	 * 访问REST服务的url
	 */
	protected String mUrl;
	/**
	 * 结果回调监听器
	 */
	protected ResponseCallback mCallback = null;
	/**
	 * 多线程处理回调结果的handler
	 */
	protected Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Without a callback, every message is dropped with a log entry; Connect_Success and
			// Connect_Faild have no case here and fall to the default branch.
			if (mCallback == null) {
				Log.e("Service", "ResponseCallback is null");
				return;
			}
			switch (msg.what) {
				case Request_Success:
					mCallback.requestSuccess();
					break;
				case Request_Faild:
					// toString is called on obj, so a Request_Faild message must carry a non-null
					// obj; the download methods put the server's error text there.
					mCallback.requestFailed(msg.obj.toString());
					break;
				case Rosponse_Success:
					// A Rosponse_Success message must carry a FeatureSet in obj, otherwise the
					// cast throws ClassCastException.
					mCallback.receiveResponse((FeatureSet) msg.obj);
					break;
				case DataService_Finished:
					mCallback.dataServiceFinished(msg.obj.toString());
					break;
				default:
					break;
			}
		}

	};
	/**
	 * 判断数据服务是否被启动
	 */
	protected boolean isDataServiceRunning = false;// 判断数据服务是否被启动

	/**
	 * 对服务进行初始化
	 *
	 * @param serviceUrl
	 *            服务Url
	 */
	public ServiceBase(String serviceUrl) {
		if (null != serviceUrl) {
			mUrl = encodeChineseInUrl(serviceUrl);
			String URI_ISERVER = "/iserver";
			String URI_IPORTAL = "/iportal";
			if (!serviceUrl.contains(URI_ISERVER) && !serviceUrl.contains(URI_IPORTAL)) {
				Log.w("ServiceBase", "Default server name is 'iserver'. if it has been changed, call setServerName()");
				mUrl += URI_ISERVER;	// 默认为iserver
			}
		}
	}

	/**
	 * 为服务设置一个Service地址
	 *
	 * @param urlString
	 *            服务地址的url字符串，注意是无参数服务的URL。
	 */
	public void setUrl(String urlString) {
		// Same normalization as the constructor; a null argument keeps the previous mUrl.
		if (null != urlString) {
			mUrl = encodeChineseInUrl(urlString);
			String URI_ISERVER = "/iserver";
			String URI_IPORTAL = "/iportal";
			if (!urlString.contains(URI_ISERVER) && !urlString.contains(URI_IPORTAL)) {
				Log.w("ServiceBase", "Default server name is 'iserver'. if it has been changed, call setServerName()");
				mUrl += URI_ISERVER;	// 默认为iserver
			}
		}
	}

	/**
	 * @return 返回一个Service地址
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * 设置响应回调函数
	 *
	 * @param callback
	 *            ResponseCallback接口的实现对象
	 * @return 成功返回true，失败返回false
	 */
	public boolean setResponseCallback(ResponseCallback callback) {
		boolean result = false;
		// A null callback is rejected and the current listener stays in place for handleMessage.
		if (callback != null) {
			mCallback = callback;
			result = true;
		}
		return result;
	}

	/**
	 * @return 返回ResponseCallback的实现
	 */
	public ResponseCallback getResponseCallback() {
		return mCallback;
	}

	/**
	 * 对URL中的中文进行编码
	 */
	private String encodeChineseInUrl(String url) {
		// 中文utf-8 后缀正则
		String pattern = "[\u4E00-\u9FA5]+";
		// 生成Pattern实例
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(url);
		StringBuffer sb = new StringBuffer();
		// Each run of consecutive characters in U+4E00..U+9FA5 is replaced by its UTF-8 URLEncoder
		// form, so a two-character run becomes six %XX triplets; the rest of the URL is copied
		// unchanged.
		while (m.find()) {
			try {
				// The encoded text holds only '%' and hex digits, so it has no '$' or '\' that
				// appendReplacement would treat as group references.
				m.appendReplacement(sb, URLEncoder.encode(m.group(0), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// 补充最后一段
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * @param url
	 *            POST请求的地址
	 * @param method
	 *            POST请求方法，即字符串"_method="后面的值,如："PUT","POST"
	 * @param t
	 *            Message消息对象，用于返回出错信息。
	 * @param jsonArray
	 *            发送请求的post数据
	 * @return 如果请求返回成功则返回json结果，否则返回null；
	 */
	protected JSONObject downloadJSONObject(String url, String method, Message t, JSONArray jsonArray) {
		// Only a 200 or 201 response yields a parsed object; on any other status reJson stays
		// null, t.what becomes Request_Faild and t.obj gets the server's error.errorMsg text.
		JSONObject reJson = null;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter("http.socket.timeout", 60000);// 设置超时
		client.getParams().setIntParameter("http.connection.timeout", 25000);// 设置连接超时
		HttpPost request = new HttpPost();

		String result = null;
		try {
			// The verb goes in a query parameter while the request itself is always an HTTP POST,
			// e.g. url ".../features" with method "PUT" becomes ".../features.json?_method=PUT".
			request.setURI(toUri(url + ".json?_method=" + method));
			// A null array sends a POST with no body.
			if (null != jsonArray) {
				StringEntity stringEntity = new StringEntity(jsonArray.toString(), "UTF-8");
				request.setEntity(stringEntity);
			}

			HttpResponse response = client.execute(request);
			// The body is read before the status check so it can be parsed either as the result or
			// as the error JSON.
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			StatusLine line = response.getStatusLine();
			if (line.getStatusCode() != HttpStatus.SC_OK && line.getStatusCode() != HttpStatus.SC_CREATED) {
				JSONObject exJson = new JSONObject(result);
				JSONObject errorJson = null;
				errorJson = exJson.getJSONObject("error");
				String errorMsg = errorJson.getString("errorMsg");

				t.what = Request_Faild;
				t.obj = errorMsg;
			} else {
				reJson = new JSONObject(result);
			}
		} catch (Exception e) {
			// Any exception (network, URI, or an error body that is not JSON) is stored in t.obj
			// with t.what left as it was, and null is returned.
			t.obj = e;
		} finally {
			// Shutting down the connection manager in finally releases the one-off client on every
			// path.
			client.getConnectionManager().shutdown();
		}
		return reJson;
	}

	/**
	 * 根据数据集类型名获取类型
	 *
	 * @param datasetTypeName 数据集类型名
	 * @return 对应的数据集类型，无法识别时返回null
	 */
	protected DatasetType getDatasetType(String datasetTypeName) {
		DatasetType dsType = null;

		// Matching is exact and case-sensitive; null or any name other than the twelve listed
		// yields null.
		if (null != datasetTypeName) {
			if (datasetTypeName.equals("POINT")) {
				dsType = DatasetType.POINT;
			}
			if (datasetTypeName.equals("LINE")) {
				dsType = DatasetType.LINE;
			}
			if (datasetTypeName.equals("REGION")) {
				dsType = DatasetType.REGION;
			}
			if (datasetTypeName.equals("TEXT")) {
				dsType = DatasetType.TEXT;
			}
			if (datasetTypeName.equals("CAD")) {
				dsType = DatasetType.CAD;
			}
			if (datasetTypeName.equals("IMAGE")) {
				dsType = DatasetType.IMAGE;
			}
			if (datasetTypeName.equals("NETWORK")) {
				dsType = DatasetType.NETWORK;
			}
			if (datasetTypeName.equals("TABULAR")) {
				dsType = DatasetType.TABULAR;
			}
			if (datasetTypeName.equals("GRID")) {
				dsType = DatasetType.GRID;
			}

			if (datasetTypeName.equals("POINT3D")) {
				dsType = DatasetType.POINT3D;
			} else if (datasetTypeName.equals("LINE3D")) {
				dsType = DatasetType.LINE3D;
			} else if (datasetTypeName.equals("REGION3D")) {
				dsType = DatasetType.REGION3D;
			}

		}

		return dsType;
	}

	/**
	 * 向服务器请求数据集的元数据信息
	 * 通过返回的信息，来判断数据集是否存在
	 * @param url
	 * 这个url要是精确到datasets/[datasetname]这级的
	 * @param t
	 * 用于返回出错信息的消息对象
	 * @return 如果存在 则真，否则为假
	 */
	protected boolean isUrlDatasetExisted(String url, Message t) {
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter("http.socket.timeout", 60000);// 设置超时
		// Connection timeout is 5 s here against 25 s in downloadJSONObject; the socket timeout is
		// 60 s in both.
		client.getParams().setIntParameter("http.connection.timeout", 5000);// 设置连接超时
		HttpGet get = new HttpGet();
		String result = null;
		try {
			get.setURI(toUri(url + ".json"));
			HttpResponse response = client.execute(get);
			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			StatusLine line = response.getStatusLine();
			if (line.getStatusCode() != HttpStatus.SC_OK && line.getStatusCode() != HttpStatus.SC_CREATED) {
				String errorMsg = null;
				// A 404 is reported as "Not Found: " plus the URL without parsing the body; any
				// other failing status reads error.errorMsg from the JSON body.
				if (line.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
					errorMsg = new String("Not Found: " + url);
				} else {
					JSONObject exJson = new JSONObject(result);
					JSONObject errorJson = exJson.getJSONObject("error");
					errorMsg = errorJson.getString("errorMsg");
				}
				t.what = Request_Faild;
				t.obj = errorMsg;

				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			// Exceptions are not caught into t but rethrown as they are, so a checked IOException
			// or JSONException reaches the caller undeclared.
			throw sneakyThrow(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 向Rest服务请求创建指定名字的数据集
	 * @param datasourceUrl 数据源地址
	 * @param datasetName 数据集名称
	 * @param datasetType 数据集类型
	 * @param t 用于返回出错信息的消息对象
	 * @return 创建成功返回true，否则返回false
	 */
	protected boolean addDatasetOnServer(String datasourceUrl, String datasetName, DatasetType datasetType, Message t) {
		// 参数检查
		if (datasourceUrl == null || datasetName == null || datasetType == null || t == null) {
			// This argument error goes out asynchronously through mHandle to the callback rather
			// than into t, since t may be the null argument.
			mHandle.obtainMessage(Request_Faild, "IllegalArgument for createDatasetOnserver").sendToTarget();
			return false;
		}
		// 1. 创建HttpClient对象
		HttpClient client = new DefaultHttpClient();
		// 设置超时
		client.getParams().setIntParameter("http.socket.timeout", 60000);
		client.getParams().setIntParameter("http.connection.timeout", 5000);
		// 2.1 准备HttpPost对象
		HttpPost postRequest = new HttpPost();
		String result = null;
		try {
			// Creation posts {"datasetType": ..., "datasetName": ...} to datasourceUrl +
			// "/datasets.json", with the type written as DatasetType.toString().
			postRequest.setURI(toUri(datasourceUrl + "/datasets" + ".json"));
			// 2.2 准备json对象
			JSONObject postJson = new JSONObject();
			postJson.put("datasetType", datasetType.toString());
			postJson.put("datasetName", datasetName);
			// 2.3 准备entity(实体)对象
			StringEntity stringEntity = new StringEntity(postJson.toString(), "UTF-8");
			postRequest.setEntity(stringEntity);
			// 3. 准备发送请求跟获取响应结果对象
			HttpResponse response = client.execute(postRequest);
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			StatusLine line = response.getStatusLine();

			// 4. 返回结果解析
			if (line.getStatusCode() != HttpStatus.SC_OK && line.getStatusCode() != HttpStatus.SC_CREATED) {
				// err json format: { "error" : { "code" : 500, "errorMsg" : "" }}
				JSONObject exJson = new JSONObject(result);
				JSONObject errorJson = exJson.getJSONObject("error");
				String errorMsg = errorJson.getString("errorMsg");

				t.what = Request_Faild;
				t.obj = errorMsg;

				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			// Failures other than an error status are rethrown unchanged through sneakyThrow, as
			// in isUrlDatasetExisted.
			throw sneakyThrow(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 由类型获取地理对象
	 *
	 * @param type 几何类型名
	 * @return 对应的地理对象，无法识别时返回null
	 */
	protected Geometry createGeoByType(String type) {
		Geometry geo = null;
		// equals is called on type, so it must not be null; unknown names return null. No name
		// matches in both chains, so at most one branch assigns geo.
		if (type.equals("POINT")) {
			geo = new GeoPoint();
		} else if (type.equals("LINE")) {
			geo = new GeoLine();
		} else if (type.equals("REGION")) {
			geo = new GeoRegion();
		} else if (type.equals("TEXT")) {
			geo = new GeoText();
		}

		if (type.equals("POINT3D")) {
			geo = new GeoPoint3D();
		} else if (type.equals("LINE3D")) {
			geo = new GeoLine3D();
		} else if (type.equals("REGION3D")) {
			geo = new GeoRegion3D();
		}

		return geo;
	}

	/**
	 * 设置服务名称
	 * 查找url字符串中的最后一个'/'，用'name'替换其后面的内容，然后设置为服务地址。
	 * @param name 服务名称
	 */
	public void setServerName(String name) {
		if (null != name && !name.isEmpty()) {
			mUrl = mUrl.substring(0, mUrl.lastIndexOf('/') + 1) + name;
		}
	}

	/**
	 * 请求地址经 AppPaths.serverUrl 换成设置中的服务器位置后转为URI
	 */
	static URI toUri(String url) throws URISyntaxException {
		// A malformed result throws URISyntaxException, which the request methods handle in their
		// general catch blocks.
		return new URI(AppPaths.serverUrl(url));
	}

	/**
	 * 不经声明地抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(e)" and is never
		// produced.
		throw (T) thrown;
	}

	/**
	 * 解析数据集url中的服务名、数据源名和数据集名
	 */
	public class NamesInUrl {
		private String serviceName = null;
		private String datasourceName = null;
		private String datasetName = null;
		private String datasourceUrl = null;

		/**
		 * Each field stays null for any part of the URL that parseUrl cannot find.
		 */
		public NamesInUrl(String url) {
			serviceName = null;
			datasourceName = null;
			datasetName = null;
			datasourceUrl = null;

			parseUrl(url);
		}

		/**
		 * 解析url参数，以格式：[iserver地址]/services/[服务名]/data/datasources/[数据源名]/datasets/[数据集名] 为模板
		 */
		private void parseUrl(String url) {
			if (null == url) {
				return;
			}

			int start = 0;
			int end = 0;
			String exceptionFormat = "";

			final String KEY_SERVICES = "/services/";
			// Each marker is looked up from the start of the URL, and a missing one ends parsing
			// with later fields null. Example:
			// ".../services/data-x/rest/data/datasources/ds/datasets/roads" gives serviceName
			// "data-x/rest", datasourceName "ds", datasetName "roads", and datasourceUrl ending at
			// ".../datasources/ds".
			start = url.indexOf(KEY_SERVICES);
			exceptionFormat = url + " is not a correct iServer Data url";
			if (start < 0) {
				Log.e("DataDownloadService", exceptionFormat);
				return;
			}
			String url_srvurl = url.substring(0, start);
			start = start + KEY_SERVICES.length();

			final String KEY_DATA_DATASOURCES = "/data/datasources/";
			end = url.indexOf(KEY_DATA_DATASOURCES);
			exceptionFormat = url + " is not a correct iServer Data url of service";
			if (end < 0) {
				Log.e("DataDownloadService", exceptionFormat);
				return;
			}
			serviceName = url.substring(start, end);
			start = end + KEY_DATA_DATASOURCES.length();

			final String KEY_DATASETS = "/datasets/";
			end = url.indexOf(KEY_DATASETS);
			exceptionFormat = url + " is not a correct iServer Data url of datasource";
			if (end < 0) {
				Log.e("DataDownloadService", exceptionFormat);
				return;
			}
			datasourceName = url.substring(start, end);
			datasourceUrl = url.substring(0, end);
			start = end + KEY_DATASETS.length();

			exceptionFormat = url + " is not a correct iServer Data url of dataset";
			// A URL ending right after "/datasets/" leaves datasetName null while the other three
			// names are filled.
			if (end < 0 || start == url.length()) {
				Log.e("DataDownloadService", exceptionFormat);
				return;
			}
			datasetName = url.substring(start);
		}

		public String getseviceName() {
			return serviceName;
		}

		public String getDatasourceName() {
			return datasourceName;
		}

		public String getDatasetName() {
			return datasetName;
		}

		public String getDatasourceUrl() {
			return datasourceUrl;
		}
	}

	/**
	 * 任务队列，最多同时运行3个任务
	 */
	static class TaskQueue {

		/**
		 * Single shared queue, created on the first getInstance call.
		 */
		private static TaskQueue instance = null;
		private Vector<Runnable> pending; // 等待中的任务
		private Vector<Runnable> running; // 处于运行中的任务

		private TaskQueue() {
			pending = new Vector<Runnable>();
			running = new Vector<Runnable>();
		}

		public static TaskQueue getInstance() {
			if (instance == null) {
				instance = new TaskQueue();
			}
			return instance;
		}

		/**
		 * 提交一个任务
		 */
		public synchronized boolean submit(Runnable task) {
			// A null task is not queued but still triggers a start attempt; the result is always
			// true.
			if (task != null) {
				pending.add(task);
			}
			// At most one pending task starts per submit, and only while fewer than three are
			// running; later starts come from release.
			if (running.size() < 3) {
				startNext();
			}

			return true;
		}

		/**
		 * 启动下一个任务
		 */
		private synchronized void startNext() {
			if (pending.isEmpty()) {
				return;
			}

			// Tasks start in FIFO order, each on a new Thread, and stay in running until release
			// is called with the same object.
			Runnable r = pending.remove(0);
			running.add(r);
			(new Thread(r)).start();
		}

		/**
		 * 任务结束
		 */
		public synchronized boolean release(Runnable task) {
			// Removing the task frees one slot, which startNext fills with the oldest pending
			// task; a task that never calls release keeps its slot for good.
			running.remove(task);
			startNext();

			return true;
		}

	}
}
