/*
 * Sends vector data edits from an Android client to a remote data service over HTTP and reports
 * each outcome as a message to mHandle. The single-request methods take a URL, or build one from
 * mUrl and the service, datasource and dataset names. They then queue a Runnable on TaskQueue that
 * POSTs JSON, using a _method query parameter in place of DELETE and PUT, and post message 164 on
 * a 200 or 201 reply, or 163 with the server's errorMsg or the caught exception. commitDataset
 * runs a larger sync: commitDatasetToServer checks through commitEnable that the local dataset and
 * its "_Table" companion match the server, then commitToWebDataset pushes the rows marked in
 * SmInnerFeatureID and SmUserID, and commitToWebDatasetTable pushes the table rows. The protected
 * helpers run on the calling worker thread, report through a Message passed in, and let checked
 * exceptions escape through rethrow.
 */
package com.torrerio.services;

import android.os.Message;

import com.torrerio.data.CursorType;
import com.torrerio.data.DatasetType;
import com.torrerio.data.DatasetVector;
import com.torrerio.data.FieldInfo;
import com.torrerio.data.FieldInfos;
import com.torrerio.data.FieldType;
import com.torrerio.data.Geometry;
import com.torrerio.data.QueryParameter;
import com.torrerio.data.Recordset;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUploadService extends ServiceBase
{

	public DataUploadService(String url)
	{
		super(url);
	}

	/**
	 * Uploads one feature to the dataset at url without blocking the caller; the result arrives
	 * later only as a message to mHandle. The null check runs before queueing, so bad arguments
	 * throw on the caller's thread instead of becoming a 163 message.
	 */
	public void addFeature(final String url, final Feature feature)
	{
		if (url == null || feature == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}

		// Everything below runs later on a TaskQueue worker; url and feature are final so this
		// anonymous class can capture them.
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					// A fresh client per request: 60 s to wait for data on the socket, 5 s to open
					// the connection. The dataset-level calls further down allow 25 s to connect.
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
					HttpPost httpPost = new HttpPost();
					URI uri = null;
					// The dataset URL gets "/features.json", e.g. ".../datasets/roads" becomes
					// ".../datasets/roads/features.json".
					uri = toUri(url + "/features.json");
					httpPost.setURI(uri);
					// The server takes features as a JSON array, so the single feature is wrapped
					// in a one-element array.
					JSONObject features = new JSONObject(feature.toJson());
					JSONArray data = new JSONArray();
					data.put(features);
					StringEntity entity = new StringEntity(data.toString(),
							"UTF-8");
					httpPost.setEntity(entity);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					// Both 200 and 201 count as success; any other status is handled as a server
					// error below.
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						// obtainMessage binds the message to mHandle, so sendToTarget delivers it
						// without naming the handler again.
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						// Here this is the Runnable, not the service, so the queue gets back the
						// task it ran; each exit path below makes the same call.
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						// A non-success reply is expected to hold {"error":{"errorMsg":...}}. If
						// it does not parse that way, the JSONException lands in the catch below,
						// which sends the exception instead of the text.
						JSONObject object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}

				}
				catch (Exception e)
				{
					// Covers network failures, bad URIs and malformed JSON alike, and sends the
					// exception object itself as obj on the same 163 code.
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 添加矢量要素
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param datasetName
	 * @param feature
	 * 
	 */
	public void addFeature(String serviceName, String datasourceName,
			String datasetName, Feature feature)
	{
		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		// Builds the dataset resource path, e.g. service "map", datasource "world", dataset
		// "roads" gives mUrl + "/services/map/data/datasources/world/datasets/roads". The url
		// overload then appends the features suffix.
		String url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName + "/datasets/" + datasetName;

		addFeature(url, feature);
	}

	/**
	 * 删除矢量要素
	 * 
	 * @param url
	 * @param ids
	 * 
	 */
	public void deleteFeature(final String url, final int[] ids)
	{
		// Deletes several features of the dataset at url by ID in one request. There is no
		// argument check here, so a null ids array fails inside the task and is reported as a 163
		// message carrying the exception.
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// The request is a POST with _method=DELETE in the query, which tells the
					// server to treat it as a delete of the listed features.
					uri = toUri(url + "/features.json?_method=DELETE");
					httpPost.setURI(uri);
					JSONArray data = new JSONArray();
					// The body is a plain JSON array of IDs, e.g. ids {3, 7} becomes [3,7]; an
					// empty array sends [].
					for (int i = 0; i < ids.length; i++)
					{
						data.put(ids[i]);
					}
					StringEntity entity = new StringEntity(data.toString(),
							"UTF-8");
					httpPost.setEntity(entity);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 根据数据源名称和数据集名称，批量删除矢量要素
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param datasetName
	 * @param ids
	 * 
	 */

	public void deleteFeature(String serviceName, String datasourceName,
			String datasetName, int[] ids)
	{
		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		String url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName + "/datasets/" + datasetName;

		deleteFeature(url, ids);
	}

	/**
	 * 删除url指定的矢量要素
	 * 
	 * @param url
	 * 
	 * 
	 */
	public void deleteFeature(final String url)
	{
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// Unlike the ID-list overload, url here names a single feature resource, and
					// ".json?_method=DELETE" is appended to it directly, with no request body.
					uri = toUri(url + ".json?_method=DELETE");
					httpPost.setURI(uri);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 修改矢量要素
	 * 
	 * @param url
	 * @param id
	 * @param feature
	 */
	public void modifyFeature(final String url, final int id,
			final Feature feature)
	{
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// Goes to the same features collection as addFeature, with _method=PUT so the
					// server updates instead of adding.
					uri = toUri(url + "/features.json?_method=PUT");
					httpPost.setURI(uri);
					JSONObject data;
					data = new JSONObject(feature.toJson());
					// The server finds the feature to update from "ID", so it is set on the JSON
					// after toJson.
					data.put("ID", id);
					if (data.has("geometry"))
					{
						// When the feature carries a geometry, its id is set to the same value so
						// both IDs in the body match.
						data.getJSONObject("geometry").put("id", id);
					}
					JSONArray array = new JSONArray();
					array.put(data);
					StringEntity stringEntity = new StringEntity(array
							.toString(), "UTF-8");
					httpPost.setEntity(stringEntity);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	public void modifyFeature(String serviceName, String datasourceName,
			String datasetName, int id, Feature feature)
	{
		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		String url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName + "/datasets/" + datasetName;

		modifyFeature(url, id, feature);
	}

	/**
	 * 添加矢量Recordset，添加对象必须是(点，线，面)
	 * 
	 * @param url
	 * @param recordset
	 * 
	 */
	public void addRecordset(String url, final Recordset recordset)
	{
		// Uploads the records of recordset one by one, from the first record to EOF. The task
		// reads the caller's Recordset on the worker thread, so the caller must keep it open until
		// the result message arrives.
		final String finalUrl = url;
		Runnable run = new Runnable()
		{
			@SuppressWarnings("deprecation")
			public void run()
			{
				try
				{
					// A plain Message that addFeatureOnService fills with what and obj on a server
					// error; mHandle.sendMessage attaches the handler when it is sent.
					Message message = new Message();
					recordset.moveFirst();

					// Each pass turns the current record into a Feature of field-name and
					// field-value strings plus its geometry.
					while (!recordset.isEOF())
					{
						Geometry geometry = recordset.getGeometry();
						FieldInfos fieldInfos = recordset.getFieldInfos();
						int count = fieldInfos.getCount();
						String fieldsName[] = new String[count];
						String fieldsValue[] = new String[count];
						// DATETIME values are sent as "yyyy/MM/dd HH:mm:ss" text. The formatter is
						// built again for each record.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");

						for (int i = 0; i < fieldsName.length; i++)
						{
							FieldInfo fieldInfo = fieldInfos.get(i);
							fieldsName[i] = fieldInfo.getName();
							Object value = recordset.getFieldValue(i);
							// Null field values become empty strings, so the name and value arrays
							// always have the same length.
							if (value != null)
							{
								String v = value.toString();
								if (fieldInfo.getType() == FieldType.DATETIME)
								{
									// The cast depends on getFieldValue returning a java.util.Date
									// for DATETIME fields; anything else throws
									// ClassCastException, which becomes a 163 message.
									Date d = (Date) value;
									v = formatter.format(d).toString();
								}
								fieldsValue[i] = v;
							}
							else
								fieldsValue[i] = "";
						}
						Feature feature = new Feature(fieldsName, fieldsValue,
								geometry);
						// Synchronous upload on this worker thread; it returns null on a
						// non-success status after filling message, and throws (via rethrow) on
						// I/O or JSON errors.
						JSONObject result = addFeatureOnService(finalUrl,
								feature, message);
						// Stops at the first rejected record. Records already uploaded stay on the
						// server, and the message sent carries the error text set by
						// addFeatureOnService.
						if (result == null)
						{
							mHandle.sendMessage(message);
							TaskQueue.getInstance().release(this);
							return;
						}
						recordset.moveNext();
						fieldInfos.dispose();
						geometry.dispose();
					}
					// Reached only after every record was accepted; an empty recordset also ends
					// here and reports 164.
					message = mHandle.obtainMessage(164);
					message.sendToTarget();
					TaskQueue.getInstance().release(this);
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 添加矢量Recordset，添加对象必须是(点，线，面)
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param datasetName
	 * @param recordset
	 * 
	 */
	public boolean addRecordset(String serviceName, String datasourceName,
			String datasetName, Recordset recordset)
	{

		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		String url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName + "/datasets/" + datasetName;

		// Returns true once the task is queued, before any upload happens, so the upload's outcome
		// is known only from the mHandle message.
		addRecordset(url, recordset);
		return true;
	}

	/**
	 * 通过json传递数据，在指定数据源中添加数据集
	 * 
	 * @param url
	 * @param datasetName
	 * @param datasetType
	 * 
	 */

	public void addDataset(String url, final String datasetName,
			final DatasetType datasetType)
	{
		final String finalUrl = url;
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// url must point at a datasource, not a dataset: "/datasets.json" is appended
					// to create a new dataset inside it.
					uri = toUri(finalUrl + "/datasets.json");
					httpPost.setURI(uri);
					JSONObject data = new JSONObject();
					// The body is {"datasetType": datasetType.toString(), "datasetName":
					// datasetName}, so the enum's toString must match the names the server
					// accepts.
					data.put("datasetType", datasetType.toString());
					data.put("datasetName", datasetName);
					StringEntity entity = new StringEntity(data.toString(),
							"UTF-8");
					httpPost.setEntity(entity);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 通过json传递数据，在指定数据源中添加数据集
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param datasetName
	 * @param datasetType
	 * 
	 */
	public void addDataset(String serviceName, String datasourceName,
			String datasetName, DatasetType datasetType)
	{
		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		String url;
		// This URL stops at the datasource level, unlike the feature methods, because the new
		// dataset does not exist yet.
		url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName;
		addDataset(url, datasetName, datasetType);

	}

	/**
	 * 拷贝数据操作
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param destDatasetName
	 * @param srcDatasourceName
	 * @param srcDatasetName
	 * 
	 */
	public void addDataset(final String serviceName, final String datasourceName,
			final String destDatasetName, final String srcDatasourceName,
			final String srcDatasetName)
	{
		// Asks the server to copy dataset srcDatasetName from datasource srcDatasourceName into a
		// new dataset destDatasetName in datasourceName. There is no null check, so missing names
		// go into the URL or JSON as they are.
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// The URL is built inside the task from mUrl, so mUrl is read when the task
					// runs, not when this method is called.
					uri = toUri(mUrl + "/services/" + serviceName
							+ "/data/datasources/" + datasourceName
							+ "/datasets.json");
					httpPost.setURI(uri);
					JSONObject data = new JSONObject();
					// A copy request is told apart from the create request in addDataset by these
					// three keys instead of datasetType and datasetName.
					data.put("srcDatasourceName", srcDatasourceName);
					data.put("srcDatasetName", srcDatasetName);
					data.put("destDatasetName", destDatasetName);
					StringEntity entity = new StringEntity(data.toString(),
							"UTF-8");
					httpPost.setEntity(entity);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 删除指定的数据集
	 * 
	 * @param url
	 * 
	 */
	public void deleteDataset(final String url)
	{
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					client.getParams().setIntParameter(
							CoreConnectionPNames.SO_TIMEOUT, 60000);
					client.getParams().setIntParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
					HttpPost httpPost = new HttpPost();
					URI uri;
					// Removes the whole dataset resource at url through a POST with _method=DELETE
					// and no body.
					uri = toUri(url + ".json?_method=DELETE");
					httpPost.setURI(uri);
					HttpResponse response = client.execute(httpPost);
					String result = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK
							|| status.getStatusCode() == HttpStatus.SC_CREATED)
					{
						Message message = mHandle.obtainMessage(164);
						message.sendToTarget();
						TaskQueue.getInstance().release(this);
					}
					else
					{
						String error;
						JSONObject object;
						object = new JSONObject(result);
						error = object.getJSONObject("error").getString(
								"errorMsg");
						Message message = mHandle.obtainMessage(163);
						message.obj = error;
						mHandle.sendMessage(message);
						TaskQueue.getInstance().release(this);
					}
				}
				catch (Exception e)
				{
					Message message = mHandle.obtainMessage(163);
					message.obj = e;
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
				}
			}
		};
		TaskQueue.getInstance().submit(run);
	}

	/**
	 * 删除指定的数据集
	 * 
	 * @param serviceName
	 * @param datasourceName
	 * @param datasetName
	 * 
	 */
	public void deleteDataset(String serviceName, String datasourceName,
			String datasetName)
	{
		if (serviceName == null || datasourceName == null || datasetName == null)
		{
			throw new NullPointerException(" One or more params are null.");
		}
		String url = mUrl + "/services/" + serviceName + "/data/datasources/"
				+ datasourceName + "/datasets/" + datasetName;
		deleteDataset(url);
	}

	/**
	 * Runs the full commit on the calling thread and returns the message that commitDataset sends.
	 * It returns 165 with a success text when both passes succeed, and 163 with error text or an
	 * exception otherwise. When commitEnable refuses, it returns the plain message that
	 * commitEnable filled.
	 */
	protected Message commitDatasetToServer(final String urlDataset,
			final DatasetVector dataset)
	{
		Message message = new Message();
		if (urlDataset != null && dataset != null)
		{
			try
			{
				// commitEnable may set what and obj on message; when it returns false, this method
				// returns that same message untouched.
				boolean commitEnable = commitEnable(urlDataset, dataset, message);
				if (commitEnable)
				{
					boolean result = false;

					// The companion attribute table is looked up by name, the dataset name plus
					// "_Table", in the same local datasource.
					DatasetVector datasetTable = (DatasetVector) dataset
							.getDatasource().getDatasets()
							.get(dataset.getName() + "_Table");
					// 先将本地数据集的修改提交到服务器数据集
					result = commitToWebDataset(urlDataset, dataset, message);

					// The dataset pass runs first: it reads the table rows marked -1 to send the
					// server deletes, and the table pass afterwards deletes those rows locally.
					if (result)
					{
						// 再提交属性表中的数据
						result = commitToWebDatasetTable(urlDataset + "_Table",
								datasetTable, message);
					}
					if (result)
					{
						int code = 165;
						message = mHandle.obtainMessage(code);
						message.obj = new String(
								"Commit Dataset successfully.");
					}
					else
					{
						// obtainMessage returns a new Message, so the error text written into the
						// old one is copied over before it would be lost.
						Object object = message.obj;
						int code = 163;
						message = mHandle.obtainMessage(code);
						message.obj = object;
					}
				}
			}
			catch (Exception ex)
			{
				// Any failure, including checked exceptions passed through rethrow, ends as a 163
				// message with the exception as obj.
				ex.printStackTrace();
				int code = 163;
				message = mHandle.obtainMessage(code);
				message.obj = ex;
			}
		}
		else
		{
			// Null arguments are reported as a 163 message instead of throwing, since this runs on
			// a worker thread with no caller to catch.
			int code = 163;
			message = mHandle.obtainMessage(code);
			message.obj = new String(
					"IllegalArguements: urlDataset or dataset are null,  when committing dataset.");
		}

		return message;
	}

	/**
	 * Decides whether a commit may proceed. Both the dataset URL and its "_Table" URL must exist,
	 * the server's datasetInfo.type must match the local dataset type, and the local "_Table"
	 * dataset must exist. Each refusal sets message.what to 163 with text where this method
	 * detects it, or leaves what the download helpers wrote.
	 */
	protected boolean commitEnable(String urlDataset, DatasetVector dataset,// 判断能否提交数据集
			Message message) throws JSONException
	{
		boolean result = false;
		// Existence is checked in order, dataset then "_Table"; the second check runs only when
		// the first succeeds.
		result = isUrlDatasetExisted(urlDataset, message);
		if (result)
		{
			result = false;
			result = isUrlDatasetExisted(urlDataset + "_Table", message);
		}
		else
			return result;

		if (!result)
		{
			return result;
		}

		// The server's dataset description is fetched so its type string can be turned into a
		// DatasetType and compared with the local one.
		JSONObject jsonObject = downloadJSONObject(urlDataset, "GET", message,
				null);
		String strDatasetType = jsonObject.getJSONObject("datasetInfo")
				.getString("type");
		DatasetType webDatasetType = getDatasetType(strDatasetType);
		if (!dataset.getType().equals(webDatasetType))
		{
			result = false;
			int code = 163;
			message.what = code;
			message.obj = new String(
					"Local dataset's type doesn't match with that of which dataset is on server.");
			return result;
		}

		String str = dataset.getName();
		DatasetVector datasetTable = (DatasetVector) dataset.getDatasource()
				.getDatasets().get(str + "_Table");
		if (datasetTable == null)
		{
			result = false;
			int code = 163;
			message.what = code;
			message.obj = new String("dataset: " + str + "_Table"
					+ " does not exists.");
			return result;
		}

		// 查询本地数据集
		QueryParameter queryParameter = new QueryParameter();
		// An aggregate query for the highest SmUserID in the local dataset; the single result row
		// is read by the expression name "MAX(SmUserID)".
		queryParameter.setResultFields(new String[]
		{ "MAX(SmUserID)" });
		queryParameter.setCursorType(CursorType.DYNAMIC);
		Recordset recordset = dataset.query(queryParameter);
		// 本地数据集取最后一个记录
		int id = recordset.getInt32("MAX(SmUserID)");
		queryParameter.dispose();
		recordset.dispose();
		// 获取服务器端返回的记录
		int[] arrId = new int[1];
		arrId[0] = id;
		JSONObject data = new JSONObject();
		// The request body is a one-element array holding {"ID": id}, sent with a GET through
		// downloadJSONObject to the features collection.
		data.put("ID", id);
		JSONArray array = new JSONArray();
		array.put(data);
		JSONObject tempJsonObject = downloadJSONObject(urlDataset + "/features",
				"GET", message, array);
		// A null reply from the helper counts as a refusal; the helper is left to fill message.
		if (tempJsonObject == null)
		{
			result = false;
			return result;
		}
		// The server lists features as child URIs; only a non-empty list leads to the extra lookup
		// of the last feature.
		JSONArray jArray = tempJsonObject.getJSONArray("childUriList");
		if (jArray.length() != 0)
		{
			String tempUrl = jArray.get(0).toString();
			// Keeps the first child URI up to and including its last "-", then appends
			// featureCount - 1. For example, an entry ending in "-0" with featureCount 10 becomes
			// the same prefix ending in "-9".
			tempUrl = tempUrl.substring(0, tempUrl.lastIndexOf("-") + 1);
			int count = tempJsonObject.getInt("featureCount");
			tempJsonObject = downloadJSONObject(tempUrl + (count - 1), "GET",
					message, null);
			// 读取服务器端最后一条要素的ID，不影响判断结果
			tempJsonObject.getInt("ID");
		}

		// The same MAX query, run on the companion table for its highest SmInnerFeatureID.
		queryParameter = new QueryParameter();
		queryParameter.setResultFields(new String[]
		{ "MAX(SmInnerFeatureID)" });
		queryParameter.setCursorType(CursorType.DYNAMIC);
		recordset = datasetTable.query(queryParameter);
		// 本地属性表取最后一个记录
		int tableItemId = recordset.getInt32("MAX(SmInnerFeatureID)");
		queryParameter.dispose();
		recordset.dispose();

		arrId[0] = tableItemId;
		array = new JSONArray();
		array.put(tableItemId + 1);
		// 返回从服务器获得的属性表的记录
		tempJsonObject = downloadJSONObject(urlDataset + "_Table/features",
				"GET", message, null);
		// The table's feature list comes from "_Table/features"; a null reply refuses the commit.
		if (tempJsonObject == null)
		{
			result = false;
			return result;
		}
		jArray = tempJsonObject.getJSONArray("childUriList");

		if (jArray.length() != 0)
		{
			// Takes the last child URI of the table's list and reads that feature's ID for the
			// comparison below.
			String tempUrl = jArray.get(jArray.length() - 1).toString();
			tempJsonObject = downloadJSONObject(tempUrl, "GET", message, null);
			int tempItemID = Integer.parseInt(tempJsonObject.get("ID")
					.toString());// 获得最大的记录
			if (tempItemID < tableItemId)// 如果最大的ItemId比较小，则说明还可以进行操作
			{
				return result;
			}
		}
		// Reached when the table list is empty, or when the server's last table ID is not below
		// the local maximum.
		result = true;
		return result;
	}

	/**
	 * Pushes the table rows marked SmInnerFeatureID 0 to the server one by one and writes the ID
	 * the server returns back into SmInnerFeatureID. It then deletes locally the rows marked -1,
	 * which commitToWebDataset has already sent to the server as deletes.
	 */
	protected boolean commitToWebDatasetTable(String urlDataset, DatasetVector dataset, Message message)
			throws JSONException
	{
		QueryParameter queryParameter = new QueryParameter();
		// In SmInnerFeatureID, 0 marks rows to send and -1 rows to remove; the cursor is DYNAMIC
		// so the rows can be edited in place.
		queryParameter.setAttributeFilter("SmInnerFeatureID==0");
		queryParameter.setCursorType(CursorType.DYNAMIC);
		Recordset recordset = dataset.query(queryParameter);
		// This conversion leaves the recordset at EOF, which is why it is moved back to the first
		// record before the loop.
		ArrayList<Feature> arrFeature = transRecordsetToFeatureList(recordset);
		if (arrFeature == null)
		{
			int code = 163;
			message.what = code;
			message.obj = new String("IllegalArguements");
		}
		int size = arrFeature.size();
		recordset.moveFirst();
		for (int i = 0; i < size; ++i)
		{
			// The list index and the recordset cursor advance together, so feature i is the row
			// being edited.
			JSONObject jsonObject = addFeatureOnService(urlDataset,
					arrFeature.get(i), message);
			if (jsonObject != null)
			{
				// On success, addFeatureOnService returns {"ID": n}, and n replaces the 0 marker.
				// A null reply leaves the row at 0 and only fills message.
				recordset.edit();
				recordset.setFieldValue("SmInnerFeatureID", jsonObject.get("ID"));
				recordset.update();
			}
			recordset.moveNext();
		}

		for (int i = 0; i < arrFeature.size(); ++i)
		{
			// the rows of an attribute table carry no geometry
			if (arrFeature.get(i).getGeometry() != null)
				arrFeature.get(i).getGeometry().dispose();
		}

		// The same QueryParameter is reused with a new filter, so only the rows marked for
		// deletion are loaded for deleteAll.
		queryParameter.setAttributeFilter("SmInnerFeatureID==-1");
		queryParameter.setCursorType(CursorType.DYNAMIC);
		recordset.dispose();
		recordset = dataset.query(queryParameter);
		recordset.deleteAll();
		recordset.update();

		recordset.dispose();
		queryParameter.dispose();
		return true;
	}

	// 由于所有数据集都有一个Table的属性表来描述属性信息，所以这里可以将部分功能都集中在操作属性表上

	protected boolean commitToWebDataset(String urlDataset,
			DatasetVector dataset, Message message) throws JSONException
	{
		// Syncs the dataset itself in three steps: server deletes for table rows marked -1,
		// updates for rows marked 0, then adds for dataset rows whose SmUserID is 0, writing the
		// new IDs back. It returns false as soon as the delete or update request gets a null
		// reply.
		boolean result = false;
		QueryParameter queryParameter = new QueryParameter();
		QueryParameter queryParameter1 = new QueryParameter();
		// Dataset description and projection type are sent first; this step's result is not
		// checked, so a failure here does not stop the commit.
		uploadDatasetInformation(urlDataset, dataset);
		DatasetVector datasetTable = (DatasetVector) dataset.getDatasource()
				.getDatasets().get(dataset.getName() + "_Table");

		// 首先删除服务器端需要进行删除的数据行, 在关键字段SmInnerFeatureID中" -1 "代表需要删除的
		queryParameter1.setAttributeFilter("SmInnerFeatureID==-1");
		queryParameter1.setCursorType(CursorType.DYNAMIC);
		// The -1 rows of the table name, through SmUserID, the server features to delete.
		Recordset recordset = datasetTable.query(queryParameter1);
		recordset.moveFirst();// 遍历一遍该数据集中需要删除的要素，将其SmUserID存在一个数组中
		int nDeleteCount = recordset.getRecordCount();
		int[] arrItemId = new int[nDeleteCount];
		recordset.moveFirst();
		for (int i = 0; i < nDeleteCount; ++i)
		{
			// The IDs are gathered in cursor order; modifyFeatureOnService later drops any that
			// are not positive.
			arrItemId[i] = recordset.getInt32("SmUserID");
			recordset.moveNext();
		}
		JSONObject deleteResult = modifyFeatureOnService(urlDataset, arrItemId, null, message, "DELETE");// 删除
		recordset.dispose();
		// A null reply means a non-success status; message already holds the server's errorMsg.
		if (deleteResult == null)
		{
			queryParameter.dispose();
			queryParameter1.dispose();
			return result;
		}

		// 再将服务器端需要修改的要素信息进行更新。首先查询要操作的要素，在关键字段SmInnerFeatureID中" 0"代表需要修改的
		queryParameter1.setAttributeFilter("SmInnerFeatureID==0");
		// Table rows at 0 mark dataset features changed since the last commit; each one's SmUserID
		// is looked up in the dataset below.
		recordset = datasetTable.query(queryParameter1);
		int nModifyCount = recordset.getRecordCount();
		ArrayList<Feature> arrModifyFeature = new ArrayList<Feature>();
		arrItemId = new int[nModifyCount];
		// The cursor type is set once here; only the attribute filter changes per item inside the
		// loop.
		queryParameter.setCursorType(CursorType.DYNAMIC);
		recordset.moveFirst();
		for (int i = 0; i < nModifyCount; ++i)
		{
			int itemID = recordset.getInt32("SmUserID");
			// For example, three marked rows with SmUserID 4, 9 and 12, where 9 is no longer in
			// the dataset, give arrItemId [4, 12, 0] and two features.
			queryParameter.setAttributeFilter("SmUserID==" + itemID);
			Recordset r = dataset.query(queryParameter);
			if (r.getRecordCount() > 0)
			{
				// Ids and features are filled side by side; the entries left at 0 at the end are
				// skipped by the positive-ID filter in modifyFeatureOnService.
				arrItemId[arrModifyFeature.size()] = itemID;
				ArrayList<Feature> arrFeature = transRecordsetToFeatureList(r);
				arrModifyFeature.add(arrFeature.get(0));
			}
			r.dispose();
			recordset.moveNext();
		}

		recordset.dispose();
		// The PUT pairs arrItemId[i] with arrModifyFeature.get(i), so the two lists must stay
		// aligned by index.
		JSONObject modifyResult = modifyFeatureOnService(urlDataset, arrItemId, arrModifyFeature, message, "PUT");
		for (int i = 0; i < arrModifyFeature.size(); ++i)
		{
			// The Features hold the geometries read from the recordsets and are disposed here once
			// the request is built and sent.
			arrModifyFeature.get(i).getGeometry().dispose();
		}
		arrModifyFeature.clear();
		if (modifyResult == null)
		{
			queryParameter.dispose();
			queryParameter1.dispose();
			return result;
		}

		// 最后对于需要添加的要素进行添加
		queryParameter.setAttributeFilter("SmUserID==0");// 查询需要添加的标识ID为0
		// New local features still have SmUserID 0 because the server has not yet given them an
		// ID.
		Recordset r = dataset.query(queryParameter);
		if (r.isEmpty())
		{
			r.dispose();
		}
		else
		{
			ArrayList<Feature> arrToWebFeature = transRecordsetToFeatureList(r);
			// The conversion left r at EOF, so it is moved back before the IDs are written.
			r.moveFirst();
			JSONObject jsonObject = addFeaturesOnService(urlDataset,
					arrToWebFeature, message);// 拿到批量添加返回的ItemID的JSON包
			// addFeaturesOnService wraps the server's array reply as {"ID":[...]}, so the IDs come
			// back as one array.
			JSONArray jsonArray = jsonObject.getJSONArray("ID");
			for (int i = 0; i < arrToWebFeature.size(); ++i)
			{
				arrToWebFeature.get(i).getGeometry().dispose();
			}
			arrToWebFeature.clear();

			int count = jsonArray.length();
			Recordset.BatchEditor editor = r.getBatch();
			editor.begin();
			// The i-th returned ID is written into the i-th record, in the same order the features
			// were sent.
			for (int i = 0; i < count; ++i)
			{
				r.edit();
				r.setFieldValue("SmUserID", jsonArray.get(i));
				r.moveNext();
			}
			// The batch editor is committed first, then the recordset, then r is closed and
			// disposed.
			editor.update();
			r.update();
			r.close();

			r.dispose();
		}
		queryParameter.dispose();
		queryParameter1.dispose();
		result = true;
		return result;
	}

	/**
	 * Adds one feature to url synchronously and returns {"ID": n} on a 200 or 201 reply. On any
	 * other status it returns null after setting message.what to 163 and obj to errorMsg. Checked
	 * and unchecked exceptions propagate through rethrow.
	 */
	protected JSONObject addFeatureOnService(String url, Feature feature,
			Message message)
	{
		JSONObject jsonObject = null;
		if (url != null && feature != null && message != null)
		{
			// returnContent=true appears on both the single and batch add requests, whose replies
			// are read as arrays of new IDs.
			String urlStr = url + "/features.json?returnContent=true";
			HttpClient client = new DefaultHttpClient();
			client.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 60000);
			client.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
			HttpPost httpPost = new HttpPost();
			JSONObject jsonFeature;
			try
			{
				URI uri;
				uri = toUri(urlStr);
				httpPost.setURI(uri);
				jsonFeature = new JSONObject(feature.toJson());
				JSONArray arrFeature = new JSONArray();
				arrFeature.put(jsonFeature);
				StringEntity entity = new StringEntity(arrFeature.toString(),
						"UTF-8");
				httpPost.setEntity(entity);
				HttpResponse response = client.execute(httpPost);
				String result = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				// The reply is cut to the text between the first character and the first "]", e.g.
				// "[42]" gives "42" and the result {"ID":42}.
				int nPos = result.indexOf("]");
				if (nPos != -1)
				{
					result = "{\"ID\":" + result.substring(1, nPos) + "}";
				}
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK
						|| status.getStatusCode() == HttpStatus.SC_CREATED)
				{
					jsonObject = new JSONObject(result);
				}
				else
				{
					// Error replies with no "]" are left as they are, so their error object can
					// still be parsed here.
					JSONObject obj = new JSONObject(result);
					String errorMsg;
					errorMsg = obj.getJSONObject("error").getString("errorMsg");
					int code = 163;
					message.what = code;
					message.obj = errorMsg;
				}
			}
			catch (Exception e)
			{
				// 异常原样抛给调用者处理
				throw rethrow(e);
			}
		}
		else
		{
			// With a null message this line itself would throw, since message is only checked in
			// the condition above.
			int code = 163;
			message.what = code;
			message.obj = "IllegalArgument for addFeatureOnserver";
		}
		return jsonObject;
	}

	/**
	 * Turns every record of recordset, from the first, into a Feature of field names, string
	 * values and the record's geometry. It returns null for a null recordset and an empty list
	 * when there are no records, and leaves the cursor at EOF.
	 */
	protected ArrayList<Feature> transRecordsetToFeatureList(Recordset recordset)
	{
		ArrayList<Feature> arrFeature = null;
		if (recordset == null)
		{
			return arrFeature;// 如果记录集无效，将其置为空
		}
		FieldInfos fieldInfos = recordset.getFieldInfos();
		int nCount = fieldInfos.getCount();
		String[] fieldNames = new String[nCount];
		// The field names are read once and shared by every Feature built below.
		for (int i = 0; i < fieldInfos.getCount(); ++i)
		{
			FieldInfo info = fieldInfos.get(i);
			fieldNames[i] = info.getName();
		}
		arrFeature = new ArrayList<Feature>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		recordset.moveFirst();
		while (!recordset.isEOF())
		{
			String[] strings = new String[nCount];
			for (int i = 0; i < nCount; i++)
			{
				Object value = recordset.getFieldValue(i);
				// The same value rules as in addRecordset: null becomes "", DATETIME is formatted,
				// anything else uses toString.
				if (value != null)
				{
					String str = value.toString();
					if (fieldInfos.get(i).getType() == FieldType.DATETIME)
					{
						Date d = (Date) value;
						str = formatter.format(d).toString();
					}
					strings[i] = str;
				}
				else
					strings[i] = "";
			}

			// Each Feature takes the geometry of its own record, so callers dispose those
			// geometries once they are done with the list.
			Feature feature = new Feature(fieldNames, strings,
					recordset.getGeometry());
			arrFeature.add(feature);
			recordset.moveNext();
		}
		return arrFeature;
	}

	/**
	 * Batch form of addFeatureOnService: all features go in one JSON array in list order, and the
	 * reply is returned as {"ID": reply}, or null with message filled on a non-success status.
	 */
	protected JSONObject addFeaturesOnService(String url,
			ArrayList<Feature> arrFeature, Message message)
	{
		JSONObject jsonObject = null;
		if (url != null && arrFeature != null && message != null)
		{
			String urlStr = url + "/features.json?returnContent=true";
			HttpClient client = new DefaultHttpClient();
			client.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 60000);
			client.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);
			HttpPost httpPost = new HttpPost();
			JSONObject jsonFeature;
			try
			{
				URI uri;
				uri = toUri(urlStr);
				httpPost.setURI(uri);
				int size = arrFeature.size();
				JSONArray arrFeatures = new JSONArray();
				// Each Feature's JSON is parsed back into a JSONObject so it nests as an object,
				// not as a quoted string.
				for (int i = 0; i < size; ++i)
				{
					jsonFeature = new JSONObject(arrFeature.get(i).toJson());// 这里可以将多个Feature加到Array中
					arrFeatures.put(jsonFeature);
				}
				StringEntity entity = new StringEntity(arrFeatures.toString(),
						"UTF-8");
				httpPost.setEntity(entity);
				HttpResponse response = client.execute(httpPost);
				String result = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				// The whole body is wrapped without trimming, e.g. "[5,6]" becomes {"ID":[5,6]},
				// which callers read with getJSONArray("ID").
				result = "{\"ID\":" + result + "}";
				result.replaceAll(",", "\",\"");
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK
						|| status.getStatusCode() == HttpStatus.SC_CREATED)
				{
					jsonObject = new JSONObject(result);

				}
				else
				{
					JSONObject obj = new JSONObject(result);
					String errorMsg;
					errorMsg = obj.getJSONObject("error").getString("errorMsg");
					int code = 163;
					message.what = code;
					message.obj = errorMsg;
				}
			}
			catch (Exception e)
			{
				// 异常原样抛给调用者处理
				throw rethrow(e);
			}
		}
		else
		{
			int code = 163;
			message.what = code;
			message.obj = "IllegalArgument for addFeatureOnserver";
		}
		return jsonObject;
	}

	/**
	 * Sends one batch request to the features collection with the given method override. DELETE
	 * sends the positive IDs as a bare array; PUT sends each feature with its positive ID set as
	 * "ID". It returns the parsed reply, or null with message filled on a non-success status.
	 */
	protected JSONObject modifyFeatureOnService(String url, int[] arrItemId,
			ArrayList<Feature> arrFeature, Message message, String strMethod)
	{
		JSONObject jsonObject = null;

		String result = "";
		HttpClient client = null;
		StatusLine status = null;
		client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				CoreConnectionPNames.SO_TIMEOUT, 60000);
		client.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 25000);

		HttpPost httpPost = new HttpPost();
		JSONObject jsonFeature = null;
		JSONArray arrFeatures = new JSONArray();
		int size = 0;
		try
		{
			URI uri;
			uri = toUri(url + "/features.json?_method=" + strMethod);
			httpPost.setURI(uri);
			// For any method other than DELETE or PUT the body stays an empty array.
			if (strMethod.equals("DELETE"))
			{
				size = arrItemId.length;
				for (int i = 0; i < size; ++i)
				{
					if (arrItemId[i] > 0)// 过滤ID
					{
						arrFeatures.put(arrItemId[i]);
					}
				}
			}
			else if (strMethod.equals("PUT"))
			{
				// Non-positive IDs are skipped together with the feature at the same index, which
				// lets callers leave unused slots at 0.
				for (int i = 0; i < arrItemId.length; ++i)
				{
					if (arrItemId[i] > 0)// 过滤ID
					{
						jsonFeature = new JSONObject(arrFeature.get(i).toJson());

						jsonFeature.put("ID", arrItemId[i]);
						arrFeatures.put(jsonFeature);// 这里可以将多个Feature加到Array中
					}
				}
			}

			// An empty array is still sent when every ID was filtered out, e.g. when no rows were
			// marked for deletion.
			StringEntity entity = new StringEntity(arrFeatures.toString(),
					"UTF-8");
			httpPost.setEntity(entity);
			HttpResponse response = client.execute(httpPost);
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			status = response.getStatusLine();

			if (status.getStatusCode() == HttpStatus.SC_OK
					|| status.getStatusCode() == HttpStatus.SC_CREATED)
			{
				jsonObject = new JSONObject(result);
			}
			else
			{
				JSONObject obj = new JSONObject(result);
				String errorMsg;
				errorMsg = obj.getJSONObject("error").getString("errorMsg");
				int code = 163;
				message.what = code;
				message.obj = errorMsg;
			}
		}
		catch (Exception e)
		{
			// 异常原样抛给调用者处理
			throw rethrow(e);
		}

		return jsonObject;
	}

	/**
	 * Sends the dataset's description and projection type to the server with PUT. It returns true
	 * whenever both arguments are non-null, whatever the request's outcome.
	 */
	protected boolean uploadDatasetInformation(String urlDataset,
			DatasetVector dataset)
	{
		// 将数据集的信息传递给web端
		boolean result = false;
		if (urlDataset != null && dataset != null)
		{
			// Only the projection type's toString is sent, nested as {"prjCoordSys": {"type":
			// ...}}.
			String prjType = dataset.getPrjCoordSys().getType().toString();

			JSONObject obj;
			try
			{
				JSONObject prjCoordSys = new JSONObject();
				prjCoordSys.put("type", prjType);
				obj = new JSONObject();
				obj.put("description", String.valueOf(dataset.getDescription()));
				obj.put("prjCoordSys", prjCoordSys);
				// The Message passed in is created here and then dropped, so any error text
				// uploadJSONObject writes into it goes nowhere.
				uploadJSONObject(urlDataset, "PUT", new Message(), obj);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			result = true;
		}
		return result;
	}

	/**
	 * POSTs jsonObject to url + ".json" with the given _method and returns the parsed reply on 200
	 * or 201, or null otherwise. On a server error it sets msg.what to 163 and obj to errorMsg; on
	 * an exception it sets only msg.obj.
	 */
	protected JSONObject uploadJSONObject(String url, String method,
			Message msg, JSONObject jsonObject)
	{
		JSONObject obj = null;
		String result = "";
		StatusLine status = null;

		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				CoreConnectionPNames.SO_TIMEOUT, 60000);
		client.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		HttpPost httpPost = new HttpPost();
		try
		{
			URI uri;

			uri = toUri(url + ".json?_method=" + method);
			httpPost.setURI(uri);
			// A null jsonObject sends the request with no body, as the delete methods do.
			if (jsonObject != null)
			{
				StringEntity entity = new StringEntity(jsonObject.toString(),
						"UTF-8");
				httpPost.setEntity(entity);
			}

			HttpResponse response = client.execute(httpPost);
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			status = response.getStatusLine();
			if (status.getStatusCode() == HttpStatus.SC_OK
					|| status.getStatusCode() == HttpStatus.SC_CREATED)
			{
				obj = new JSONObject(result);
			}
			else
			{
				JSONObject jo = new JSONObject(result);
				String errorMsg;
				errorMsg = jo.getJSONObject("error").getString("errorMsg");

				int code = 163;
				msg.what = code;
				msg.obj = errorMsg;
			}
		}
		catch (Exception e)
		{
			// what is not changed here, so a caller has to look at obj to notice the failure.
			msg.obj = e;
		}
		return obj;
	}

	/**
	 * 提交数据集
	 * 
	 * @param urlDataset
	 * 
	 */
	public void commitDataset(final String urlDataset,
			final DatasetVector dataset)
	{
		// isDataServiceRunning lets one commit run at a time. A second call while one is running
		// sends a 165 message with a notice text instead of starting another commit.
		if (isDataServiceRunning)
		{
			// 提示：正在提交数据集,请结束后再提交
			int code = 165;
			Message msg = new Message();
			msg.what = code;
			msg.obj = "正在上传数据集，请在结束后再次上传";
			mHandle.sendMessage(msg);
		}
		else
		{
			// The flag is set before the task is queued, so a call made before the task starts is
			// already refused.
			isDataServiceRunning = true;

			Runnable run = new Runnable()
			{
				public void run()
				{
					Message message = new Message();
					// The commit runs on the worker thread, and its returned message, success or
					// failure, is what gets sent.
					message = commitDatasetToServer(urlDataset, dataset);
					mHandle.sendMessage(message);
					TaskQueue.getInstance().release(this);
					// The flag is cleared only after the result is sent and the task released, so
					// a new commit cannot start until then.
					isDataServiceRunning = false;
				}
			};
			TaskQueue.getInstance().submit(run);

		}
	}

	// 抛出受检异常而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call, so a checked exception passes out of a
		// method that does not declare it. The throw always happens, and callers write "throw
		// rethrow(e)" so the code after the call counts as unreachable.
		throw (T) thrown;
	}

}
