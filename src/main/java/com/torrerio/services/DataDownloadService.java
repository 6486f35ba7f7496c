/*
 * Downloads vector data from a REST data service, either into an in-memory FeatureSet that is
 * handed to mHandle, or into a local Datasource, where a dataset and its "_Table" attribute
 * companion are created or merged. The public entry points wrap their work in a Runnable submitted
 * to the TaskQueue singleton, and each task releases itself from that queue when it ends. A
 * download first reads the field list from "/fields.json" and then the feature list from
 * "/features.json". Each child URI is then fetched on its own and turned into a typed
 * FeatureRecord. Local syncing deletes rows of non-tabular datasets whose id no longer appears on
 * the server, and appends only server features whose SMID exceeds the shared maxUserId field,
 * which the worker methods set before calling downloadFeatureSet.
 */
package com.torrerio.services;

import android.os.Message;
import android.util.Log;

import com.torrerio.data.CursorType;
import com.torrerio.data.DatasetType;
import com.torrerio.data.DatasetVector;
import com.torrerio.data.DatasetVectorInfo;
import com.torrerio.data.Datasource;
import com.torrerio.data.EncodeType;
import com.torrerio.data.FieldInfo;
import com.torrerio.data.FieldInfos;
import com.torrerio.data.FieldType;
import com.torrerio.data.Geometry;
import com.torrerio.data.PrjCoordSys;
import com.torrerio.data.PrjCoordSysType;
import com.torrerio.data.QueryParameter;
import com.torrerio.data.Recordset;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * DataDownloadService类完成对数据集的下载和更新操作。包括两类:下载到内存中的数据集对象FeatureSet或
 * 下载到本地（移动设备）指定地址的Datasource中。
 * </p>
 *
 */
public class DataDownloadService extends ServiceBase {

	// 本地已有要素的最大用户id，大于该值的要素才会被添加
	private int maxUserId = -1;

	/**
	 * 数据服务类的构造函数。
	 * 
	 * @param url
	 *            地图服务的地址,如"http://localhost:8090/iserver/services/map_changchun/rest"
	 */
	public DataDownloadService(String url) {
		// Passes the service root to ServiceBase; the name-based download overload later builds
		// its dataset path on mUrl.
		super(url);
	}

	/**
	 * 从指定的url中下载数据集指定序号范围内的数据,并转化成FeatureSet,在完成时，消息将通过mHandle给出。
	 * 
	 * @param fullUrl
	 *            下载数据集地址
	 * @param fromIndex
	 *            下载数据集要素的起始序号
	 * @param toIndex
	 *            下载数据集要素的结束序号
	 */
	public void download(String fullUrl, final int fromIndex, final int toIndex) {
		// Rejects a null URL on the calling thread, so no task is ever queued for it.
		if (fullUrl == null) {
			throw new NullPointerException(" The fullUrl is null.");
		}
		// Copied into a final local so the anonymous Runnable can capture it.
		final String url = fullUrl;
		Runnable task = new Runnable() {
			@Override
			public void run() {
				// Each task builds its own client, with a 60-second read timeout and a 25-second
				// connect timeout (values in milliseconds).
				HttpClient client = new DefaultHttpClient();
				client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
				client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 25000);
				HttpEntity entity = null;
				JSONArray childUrlName = null;
				JSONObject jsList = null;
				HttpGet httpRequest = new HttpGet();
				URI uri = null;
				
				// The field list is taken from the FeatureSet and filled before any feature is
				// read, because convertFeature matches values to fields by position and needs the
				// full list first.
				FieldInfos fieldinfos = new FieldInfos();
				FeatureSet fs = new FeatureSet(fieldinfos);
				FieldInfos fields = fs.getFieldInfos();
				try {
					/******************************************************
					 * 读取fieldinfo,并将其转化,添加到featureset中
					 ******************************************************/ 
					uri = toUri(url+"/fields.json?fromIndex="+fromIndex+"&toIndex="+toIndex);
					// The same fromIndex/toIndex range is sent to both the fields and the features
					// endpoint, so both lists cover the same slice of the dataset.
					httpRequest.setURI(uri);
					entity = client.execute(httpRequest).getEntity();
					String responseText = EntityUtils.toString(entity, "UTF-8");
					// 获取FieldInfos对应的地址数组
					jsList = new JSONObject(responseText);
					// The response lists one child URI per field, and each one is fetched
					// separately with fetchFieldInfo, so N fields cost N extra requests.
					childUrlName = jsList.getJSONArray("childUriList");
					for (int i = 0; i < childUrlName.length(); i++) {
						Object o = childUrlName.get(i);
						if (o != null) {
							String urlStr = o.toString();
							FieldInfo info = fetchFieldInfo(urlStr);
							fields.add(info);
						}
					}
					
					/******************************************************
					 * 读取feature,并将其转化,添加到featureset中
					 ******************************************************/ 
					uri = toUri(url+"/features.json?fromIndex="+fromIndex+"&toIndex="+toIndex);
					httpRequest.setURI(uri);
					entity = client.execute(httpRequest).getEntity();
					responseText = EntityUtils.toString(entity, "UTF-8");
					// 获取Feature对应的地址数组
					jsList = new JSONObject(responseText);
					childUrlName = jsList.getJSONArray("childUriList");
					for (int i = 0; i < childUrlName.length(); i++) {
						Object o = childUrlName.get(i);
						if (o != null) {
							String urlStr = o.toString();
							// encodeChineseInUrl fetches one feature's names, values and geometry;
							// convertFeature then types the values against the fields in list
							// order.
							Feature sr = encodeChineseInUrl(urlStr);
							FeatureRecord r = convertFeature(sr, fields);
							fs.addRecord(r);
						}
					}
					// Message 164 is posted first, then 162 carrying the FeatureSet, so the
					// handler sees them in that order.
					mHandle.obtainMessage(164).sendToTarget();
					Message msg = mHandle.obtainMessage(162);
					msg.obj = fs;
					mHandle.sendMessage(msg);
					// The task releases itself from the TaskQueue on both the success path and the
					// failure path.
					TaskQueue.getInstance().release(this);
				} catch (Exception e) {
					// A failure in any request or parse ends the task with message 163 whose obj
					// is the exception; the partly filled FeatureSet is not delivered.
					Message msg = mHandle.obtainMessage(163);
					msg.obj = e;
					mHandle.sendMessage(msg);
					TaskQueue.getInstance().release(this);
				}
			}
		};

		// Returns at once; the result arrives only through mHandle.
		TaskQueue.getInstance().submit(task);
	}

	/**
	 * 从指定的url中获取全部数据信息,并转化成FeatureSet,在完成时，消息将通过mHandle给出。
	 * 
	 * @param fullUrl
	 *            下载数据集地址
	 */
	public void downloadAll(String fullUrl) {

		// Uses the range 0 to -1, which reaches the server as fromIndex=0&toIndex=-1 on both
		// endpoints.
		download(fullUrl, 0, -1);
	}

	/**
	 * 从指定服务的数据源中得到数据集中的全部要素,并转化成FeatureSet,在完成时，消息将通过mHandle给出
	 * 
	 * @param mapServiceName
	 *            地图服务名称
	 * @param datasourceName
	 *            数据源名称
	 * @param datasetName
	 *            数据集名称
	 */
	public void downloadAll(String mapServiceName, String datasourceName, String datasetName) {
		// Same whole-range request (0 to -1), built from service, datasource and dataset names.
		download(mapServiceName, datasourceName, datasetName, 0, -1);
	}

	/**
	 * 从指定地图服务的数据源指定数据集中获取其范围内的要素集合,并转化成FeatureSet,在完成时，消息将通过mHandle给出
	 * 
	 * @param mapServiceName
	 *            地图服务名称
	 * @param datasourceName
	 *            数据源名称
	 * @param datasetName
	 *            数据集名称
	 * @param fromIndex
	 *            getFeatures要素的起始序号
	 * @param toIndex
	 *            getFeatures要素的结束序号
	 */
	public void download(String mapServiceName, String datasourceName, String datasetName, int fromIndex, int toIndex) {
		if (mapServiceName == null || datasourceName == null || datasetName == null) {
			throw new NullPointerException(" One or more params are null.");
		}
		// 构造url,并调用单参数的下载
		StringBuilder sb = new StringBuilder();
		// Example: with mUrl "ROOT", service "m", datasource "ds" and dataset "roads", the result
		// is "ROOT/services/m/data/datasources/ds/datasets/roads". The names are appended as
		// given.
		sb = sb.append(mUrl).append("/services/");
		sb = sb.append(mapServiceName);
		sb = sb.append("/data/datasources/");
		sb = sb.append(datasourceName);
		sb = sb.append("/datasets/");
		sb = sb.append(datasetName);
		download(sb.toString(), fromIndex, toIndex);
	}

	
	/**
	 * 从指定的url中获取feature,包括字段名、字段值和几何数据
	 * 
	 * @param url
	 *            feature的地址
	 */
	final Feature encodeChineseInUrl(String url) throws Exception {
		// 创建连接，设置默认参数
		HttpClient client = new DefaultHttpClient();
		// Each feature fetch uses a fresh client with the same 60 s read and 25 s connect
		// timeouts.
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
		client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 25000);

		HttpPost httpPost = new HttpPost();
		
		URI uri = null;
		// The request is a POST with _method=GET in the query string; for example ".../features/7"
		// becomes ".../features/7.json?_method=GET".
		uri = toUri(url+".json?_method=GET");
		httpPost.setURI(uri);
		HttpEntity entity = client.execute(httpPost).getEntity();
		String responseText = EntityUtils.toString(entity, "UTF-8");
		// The connection manager is shut down as soon as the body has been read; the rest of the
		// method works only on the parsed string.
		client.getConnectionManager().shutdown();
		JSONObject jsonObject = new JSONObject(responseText);
		
		Geometry geo = null;
		// 获取字段名
		JSONArray fieldNamesJAy = jsonObject.getJSONArray("fieldNames");
		// Names and values go into two arrays by index, and the Feature pairs name j with value j,
		// so the server's two lists must be in the same order.
		String[] fieldNamestmp = new String[fieldNamesJAy.length()];
		for (int j = 0; j < fieldNamesJAy.length(); j++) {
			Object fd  = fieldNamesJAy.get(j);
			if (fd != null) {
				String fieldtmp = fd.toString();
				fieldNamestmp[j] = fieldtmp;
			}
		}
		// 获取字段名对应的值
		JSONArray fieldValueJAy = jsonObject.getJSONArray("fieldValues");
		String[] fieldValuetmp = new String[fieldValueJAy.length()];
		for (int j = 0; j < fieldValueJAy.length(); j++) {
			Object fl = fieldValueJAy.get(j);
			if (fl != null) {
				String valuetmp = fl.toString();
				fieldValuetmp[j] = valuetmp;
			}
		}

		// 获取几何数据
		JSONObject geoObject = jsonObject.optJSONObject("geometry");
		// Geometry is optional: a missing geometry object, or one without "type", leaves geo null
		// and the Feature is built without one. Otherwise createGeoByType picks the concrete class
		// before fromJson fills it.
		if (geoObject != null && geoObject.has("type")) {
			String geoType = geoObject.getString("type");
			geo = createGeoByType(geoType);
			geo.fromJson(geoObject.toString());
		}

		Feature feature = new Feature(fieldNamestmp, fieldValuetmp, geo);
		return feature;
	}
	
	
	
	/**
	 * 从指定的url中获取fieldinfo
	 * 
	 * @param url
	 *            fieldinfo的地址
	 */
	final FieldInfo fetchFieldInfo(String url) throws Exception {
		
		// Same client setup as the feature fetch: 60 s read timeout and 25 s connect timeout.
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60 * 1000);
		client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 25 * 1000);

		HttpPost httpPost = new HttpPost();
		FieldInfo info = new FieldInfo();
		
		URI uri = null;
		uri = toUri(url+".json?_method=GET");
		httpPost.setURI(uri);
		HttpEntity entity = client.execute(httpPost).getEntity();
		String responseText = EntityUtils.toString(entity, "UTF-8");
		JSONObject jsonObject = new JSONObject(responseText);
		
		// The client is shut down once the body is parsed; field properties are read from the JSON
		// only.
		client.getConnectionManager().shutdown();
		// 获取字段信息
		JSONObject fieldInfoJson = jsonObject.getJSONObject("fieldInfo");
		
		// All seven keys are read with strict getters, so a missing or mistyped key throws
		// JSONException, which propagates to the worker's catch and aborts the whole download.
		info.setName(fieldInfoJson.getString("name"));
		info.setDefaultValue( fieldInfoJson.getString("defaultValue"));
		info.setCaption(fieldInfoJson.getString("caption"));
		info.setMaxLength(fieldInfoJson.getInt("maxLength"));
		
		info.setRequired(fieldInfoJson.getBoolean("isRequired"));
		info.setZeroLengthAllowed(fieldInfoJson.getBoolean("isZeroLengthAllowed"));
		// The type string is mapped through FieldType.parse; convertFeature later uses this type
		// to choose the Java class of each value.
		info.setType((FieldType) FieldType.parse(FieldType.class, fieldInfoJson.getString("type")));
		return info;
	}

	/**
	 * 将获得的数据集转换为FeatureRecord格式
	 * 
	 * @param feature
	 *            要转换的数据(Feature类型)
	 * @param filedinfos
	 *            要转换的字段信息
	 */
	private FeatureRecord convertFeature(Feature feature, FieldInfos filedinfos) {
		// Returns null rather than throwing when either input is null.
		if (feature == null || filedinfos == null) {
			return null;
		}

		FeatureRecord record = new FeatureRecord();
		String[] fieldValues = feature.getFieldValues();
		// Date fields are parsed with the pattern yyyy/MM/dd HH:mm:ss; a new formatter is made on
		// each call, so no formatter state is shared.
		SimpleDateFormat fomat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		Object field = null;
		// Values are paired with field infos by index, not by name: value i belongs to field i,
		// and the loop runs filedinfos.getCount() times.
		for (int i = 0; i < filedinfos.getCount(); i++) {
			FieldInfo info = filedinfos.get(i);

			// 字段类型
			FieldType filedtype = info.getType();
			// 字段值
			field = fieldValues[i];
			// An empty string is stored as-is without conversion. For example, an INT32 field with
			// "" keeps the String "", while "42" becomes Integer 42.
			if (!field.toString().equals("")) {
				if (filedtype.equals(FieldType.INT16)) {

					field = Short.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.INT32)) {
					field = Integer.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.INT64)) {
					field = Long.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.SINGLE)) {
					field = Float.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.DOUBLE)) {
					field = Double.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.DATETIME)) {
					// A date that fails to parse is logged and kept as the original string.
					try {
						field = fomat.parse(field.toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else if (filedtype.equals(FieldType.TEXT)) {
					field = field.toString();
				} else if (filedtype.equals(FieldType.BYTE)) {
					field = Byte.valueOf(field.toString());
				} else if (filedtype.equals(FieldType.BOOLEAN)) {
					// Boolean.valueOf yields true only for "true" (case ignored); any other text
					// gives false. Field types not listed above keep the raw string.
					field = Boolean.valueOf(field.toString());
				}
			}
			record.put(info, field);
		}
		record.setGeometry(feature.getGeometry());
		return record;
	}

	/**
	 * 从服务端下载数据集到指定的DataSource中。如果本地数据源中存在相同名称的数据集，会返回错误消息。
	 * 下载过程同时会下载字段信息和空间数据。操作完成时通过mHandle反馈结果。
	 * 
	 * @param urlDataset
	 *            要下载的数据集地址
	 * @param dSrc
	 *            下载到的本地数据源
	 */
	public void downloadDataset(final String urlDataset, final Datasource dSrc) {
		// While isDataServiceRunning is set, a second request does not queue; it gets message 165
		// with a text notice instead.
		if (isDataServiceRunning) {
			Message msg = new Message();
			msg.what = 165;
			msg.obj = "正在下载数据集，下载结束后可以更新数据集";
			mHandle.sendMessage(msg);
		} else {
			isDataServiceRunning = true;
			Runnable task = new Runnable() {
				@Override
				public void run() {
					// The worker never throws; it always returns a Message, which is forwarded to
					// the handler as-is.
					Message msg = downloadDatasetFromServer(urlDataset, dSrc);
					mHandle.sendMessage(msg);
					TaskQueue.getInstance().release(this);
					// The flag is cleared only after the result has been sent and the task
					// released.
					isDataServiceRunning = false;
				}
			};

			TaskQueue.getInstance().submit(task);
		}
	}

	/**
	 * 从服务器更新与指定数据集名称相同名称的本地数据集，如果不存在则提交错误消息。
	 * 
	 * @param urlDataset
	 *            要更新的数据集地址
	 * @param locDataset
	 *            要更新的本地数据集
	 */
	public void updateDataset(final String urlDataset, final DatasetVector locDataset) {
		// Shares the same flag with downloadDataset, so a running download blocks an update and a
		// running update blocks a download.
		if (isDataServiceRunning) {
			Message msg = new Message();
			msg.what = 165;
			msg.obj = "正在下载或更新数据集，请在结束后再次更新";
			mHandle.sendMessage(msg);
		} else {
			isDataServiceRunning = true;
			Runnable task = new Runnable() {
				@Override
				public void run() {
					Message msg = updateDatasetFromServer(urlDataset, locDataset);
					mHandle.sendMessage(msg);
					TaskQueue.getInstance().release(this);
					isDataServiceRunning = false;
				}
			};

			TaskQueue.getInstance().submit(task);
		}
	}

	/**
	 * 下载数据集的工作函数。
	 * 
	 * @param urlDataset
	 *            数据集地址
	 * @param locDatasource
	 *            所在的数据源
	 */
	protected Message downloadDatasetFromServer(String urlDataset, Datasource locDatasource) {
		Message msg = new Message();
		boolean isExisted = false;
		// Null arguments become an error message (163 with a String obj), not an exception.
		if (urlDataset == null || locDatasource == null) {
			msg.what = 163;
			msg.obj = new String("IllegalArguments : urlDataset or datasource are null, when downloading dataset");
			return msg;
		}
		try {
			// 从Url中获取信息
			isExisted = this.isUrlDatasetExisted(urlDataset, msg);
			// msg is handed to isUrlDatasetExisted, and the same object is returned unchanged here
			// when the dataset is not found.
			if (!isExisted) {
				return msg;
			}// 判断该数据集是否存在
			NamesInUrl s = new NamesInUrl(urlDataset);

			String datasetName = s.getDatasetName();
			// The attribute table is addressed by appending "_Table" to the dataset URL, so
			// ".../datasets/roads" checks ".../datasets/roads_Table". If the server lacks it, it
			// is created there as TABULAR under the datasource URL.
			String tabularName = urlDataset + "_Table";
			boolean isexist = false;
			isexist = this.isUrlDatasetExisted(tabularName, msg);
			if (!isexist) {
				this.addDatasetOnServer(s.getDatasourceUrl(), datasetName + "_Table", DatasetType.TABULAR, msg);
			}
			// createLocalDataset returns false when either local name is already taken, leaving
			// its 163 error in msg.
			isexist = this.createLocalDataset(urlDataset, locDatasource, msg);
			if (isexist) {
				// 查找指定数据集
				DatasetVector dtv = (DatasetVector) locDatasource.getDatasets().get(datasetName);
				// Reads MAX(SmUserID) from the local dataset to set maxUserId, the threshold that
				// appendFeatures compares each server SMID against. It must be set before
				// downloadFeatureSet runs.
				QueryParameter queParam = new QueryParameter();
				String[] ename = { "MAX(SmUserID)" };
				queParam.setResultFields(ename);
				queParam.setCursorType(CursorType.STATIC);
				queParam.setHasGeometry(false);
				Recordset result = dtv.query(queParam);
				// A dataset with no rows leaves maxUserId at -1.
				maxUserId = -1;
				if (!result.isEOF()) {
					maxUserId = result.getInt32("MAX(SmUserID)");
				}
				result.dispose();
				queParam.dispose();

				// Only the geometry dataset is fetched here; the local _Table made by
				// createLocalDataset is left with just its id field.
				boolean isDownload = this.downloadFeatureSet(urlDataset, dtv, msg, true);
				if (isDownload) {
					// On success, msg is replaced by a 165 message obtained from mHandle.
					msg = mHandle.obtainMessage(165);
					msg.obj = new String("Download Dataset successfully.");
				}
			}
		} catch (Exception e) {
			// Any exception reuses msg as 163 with the exception as obj.
			e.printStackTrace();
			msg.what = 163;
			msg.obj = e;
			return msg;
		}

		return msg;
	}

	/**
	 * 工作函数:从服务器更新本地已有的数据集。
	 * 
	 * @param urlDataset
	 *            源数据集地址
	 * @param locDataset
	 *            本地要更新的DatasetVector
	 */
	protected Message updateDatasetFromServer(String urlDataset, DatasetVector locDataset) {
		Message msg = new Message();
		// 参数检查
		if (urlDataset == null || locDataset == null) {
			msg.what = 163;
			msg.obj = new String("IllegalArguments: urlDataset or locDataset are null, when updeating dataset");
			return msg;
		}
		try {

			// 根据数据集名字判断服务器中是否存在该数据集
			boolean isExisted = this.isUrlDatasetExisted(urlDataset, msg);
			if (!isExisted) {
				return msg;
			}

			// 判断该数据类型是否为同一类型
			JSONObject jSRead = this.downloadJSONObject(urlDataset, "GET", msg, null);
			// The merge is refused when the server's datasetInfo type differs from the local
			// dataset's type.
			JSONObject datasetJsonObj = jSRead.getJSONObject("datasetInfo");
			String typeStr = datasetJsonObj.getString("type");
			DatasetType serverType = this.getDatasetType(typeStr);

			if (!locDataset.getType().equals(serverType)) {
				msg.what = 163;
				msg.obj = new String("Local dataset's type doesn't match with that of which dataset is on server.");
				return msg;
			}

			NamesInUrl s = new NamesInUrl(urlDataset);
			String datasetName = s.getDatasetName();

			String tabularName = urlDataset + "_Table";
			boolean isexist = false;
			isexist = this.isUrlDatasetExisted(tabularName, msg);
			if (!isexist) {
				this.addDatasetOnServer(s.getDatasourceUrl(), datasetName + "_Table", DatasetType.TABULAR, msg);
			}
			// 本地属性表数据集，不存在则创建
			DatasetVectorInfo dvInfo = new DatasetVectorInfo();
			// The local _Table is looked up by the local dataset's name plus "_Table". When
			// missing, it is created as TABULAR with an INT32 SMInnerFeatureID field defaulting to
			// 0.
			dvInfo.setName(locDataset.getName() + "_Table");
			dvInfo.setEncodeType(EncodeType.NONE);
			dvInfo.setType(DatasetType.TABULAR);
			DatasetVector dtvTable = (DatasetVector) locDataset.getDatasource().getDatasets()
					.get(locDataset.getName() + "_Table");
			if (dtvTable == null) {
				dtvTable = locDataset.getDatasource().getDatasets().create(dvInfo);
				FieldInfo fieldInfo = new FieldInfo("SMInnerFeatureID", FieldType.INT32);
				fieldInfo.setDefaultValue("0");
				dtvTable.getFieldInfos().add(fieldInfo);
			}
			dvInfo.dispose();

			int userId = 0;
			// 查找指定数据集
			QueryParameter queParam = new QueryParameter();
			String[] ename = { "MAX(SmUserID)" };
			queParam.setResultFields(ename);
			queParam.setCursorType(CursorType.STATIC);
			queParam.setHasGeometry(false);
			// maxUserId becomes the larger of the highest SmUserID in the dataset and in its
			// _Table. For example, 120 and 95 give 120, so only server features with SMID above
			// 120 are appended to the dataset.
			Recordset result = locDataset.query(queParam);
			if (!result.isEOF()) {
				maxUserId = result.getInt32("MAX(SmUserID)");
			}
			result.dispose();
			// 属性表
			result = dtvTable.query(queParam);
			if (!result.isEOF()) {
				userId = result.getInt32("MAX(SmUserID)");
				maxUserId = maxUserId > userId ? maxUserId : userId;
			}

			// The dataset pass runs first with the combined threshold. Then the threshold is reset
			// from MAX(SmInnerFeatureID) of the _Table, or -1 when no row comes back, before the
			// _Table pass, so each table is filtered by its own id column.
			boolean isDownload = this.downloadFeatureSet(urlDataset, locDataset, msg, true);
			if (isDownload) {
				result.dispose();
				ename[0] = "MAX(SmInnerFeatureID)";
				queParam.setResultFields(ename);
				queParam.setCursorType(CursorType.STATIC);
				queParam.setHasGeometry(false);
				result = dtvTable.query(queParam);
				maxUserId = -1;
				if (!result.isEOF()) {
					maxUserId = result.getInt32("MAX(SmInnerFeatureID)");
				}

				result.dispose();
				queParam.dispose();

				// The _Table pass uses isDefault false, so its features are fetched without
				// geometry and synced one at a time.
				isDownload = this.downloadFeatureSet(urlDataset + "_Table", dtvTable, msg, false);
				if (isDownload) {
					msg = mHandle.obtainMessage(165);
					msg.obj = new String("Update Dataset successfully.");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 163;
			msg.obj = e;
			return msg;
		}
		return msg;
	}

	/**
	 * 如果本地数据源中不存在与数据集同名的数据集及其属性表，创建它们
	 * 
	 * @param urlDataset
	 *            源数据集地址
	 * @param locDatasource
	 *            本地存放数据集的数据源
	 * @param msg
	 *            输出消息
	 */
	protected boolean createLocalDataset(String urlDataset, Datasource locDatasource, Message msg) throws JSONException {
		boolean state = false;

		// 参数检查
		if (locDatasource == null || urlDataset == null) {
			// Null arguments set a 163 error and return false without creating anything.
			msg.what = 163;
			msg.obj = new String("IllegalArguemts: urlDataset or datasource are null, when creating dataset");
			return state;
		}

		// Datasets
		NamesInUrl s = new NamesInUrl(urlDataset);
		String datasetName = s.getDatasetName();
		String tableName = datasetName + "_Table";
		DatasetVectorInfo dvInfo = new DatasetVectorInfo();
		dvInfo.setName(tableName);
		dvInfo.setEncodeType(EncodeType.NONE);
		dvInfo.setType(DatasetType.TABULAR);

		// The _Table name is checked before any server request, and the dataset name after
		// datasetInfo is read. Either clash returns false with 163 and a message naming the
		// existing dataset, so nothing is created.
		if (locDatasource.getDatasets().contains(tableName)) {
			msg.what = 163;
			msg.obj = new String("The dataset named " + tableName + " already exists in local Datasource");
			dvInfo.dispose();
			state = false;
			return state;
		}

		// 从Url中获取数据集信息
		JSONObject jSRead = this.downloadJSONObject(urlDataset, "GET", msg, null);
		// Reads type and description strictly; a missing key throws JSONException to the caller.
		JSONObject jsonObject = jSRead.getJSONObject("datasetInfo");
		String type = jsonObject.getString("type");
		String description = jsonObject.getString("description");
		DatasetType datasetType = this.getDatasetType(type);
		// 获取坐标系统
		JSONObject coordinate = jsonObject.getJSONObject("prjCoordSys");
		// Only the projection type is taken from prjCoordSys, and the PrjCoordSys is built from
		// that type alone.
		String tmp = coordinate.getString("type");
		PrjCoordSysType sysType = (PrjCoordSysType) PrjCoordSysType.parse(PrjCoordSysType.class, tmp);
		PrjCoordSys cSys = new PrjCoordSys(sysType);

		DatasetVectorInfo vectInfo = new DatasetVectorInfo();
		vectInfo.setName(datasetName);
		vectInfo.setType(datasetType);
		vectInfo.setEncodeType(EncodeType.NONE);

		if (locDatasource.getDatasets().contains(datasetName)) {
			msg.what = 163;
			msg.obj = new String("The dataset named " + datasetName + " already exists in local Datasource");
			dvInfo.dispose();
			vectInfo.dispose();
			state = false;
			return state;
		}

		// 创建数据集
		DatasetVector dataset = locDatasource.getDatasets().create(dvInfo);
		// The _Table is created first, with an INT32 SmInnerFeatureID field defaulting to "0". The
		// same variable then holds the vector dataset, so the description and projection go only
		// to the vector dataset.
		FieldInfo fieldInfo = new FieldInfo("SmInnerFeatureID", FieldType.INT32);
		fieldInfo.setDefaultValue("0");
		dataset.getFieldInfos().add(fieldInfo);
		dataset = locDatasource.getDatasets().create(vectInfo);
		dataset.setDescription(description);
		dataset.setPrjCoordSys(cSys);

		// The coordinate system and both info objects are disposed once the datasets exist.
		cSys.dispose();

		dvInfo.dispose();
		vectInfo.dispose();
		state = true;
		return state;
	}

	/**
	 * 工作函数:从指定服务器下载指定数据集的全部要素.
	 * 
	 * @param urlSource
	 *            服务端要素JSON描述地址
	 * @param setDatasets
	 *            数据集所在的DatasetVector的对象，本地要素集更新是将要素集合并到该DatasetVector中
	 * @param isDefault
	 *            true 表示下载base, false 表示下载base_Table
	 */
	protected boolean downloadFeatureSet(String urlSource, DatasetVector setDatasets, Message msg, boolean isDefault)
			throws Exception {
		// Delegates with the whole range, 0 to -1.
		return downloadFeatureSet(urlSource, setDatasets, msg, 0, -1, isDefault);
	}

	/**
	 * 工作函数:从指定服务器下载指定数据集的fromIndex-toIndex的要素.
	 * 
	 * @param urlSource
	 *            服务端要素JSON描述地址
	 * @param setDatasets
	 *            数据集所在的DatasetVector的对象，本地要素集更新是将要素集合并到该DatasetVector中
	 * @param fromIndex
	 *            要素的起始序号
	 * @param toIndex
	 *            要素的结束序号
	 * @param isDefault
	 *            true 表示下载base, false 表示下载base_Table
	 */
	protected boolean downloadFeatureSet(String urlSource, DatasetVector setDatasets, Message msg, int fromIndex,
			int toIndex, boolean isDefault) throws Exception {

		// 创建连接，设置默认参数
		HttpClient client = new DefaultHttpClient();
		// Same client setup as the in-memory download: 60 s read and 25 s connect timeouts.
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
		client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 25000);

		HttpEntity entity = null;

		JSONArray childUrlName = null;
		JSONObject jsList = null;
		HttpGet httpRequest = new HttpGet();
		URI uri = null;

		FieldInfos fieldinfos = new FieldInfos();
		FeatureSet fs = new FeatureSet(fieldinfos);
		FieldInfos fields = fs.getFieldInfos();
		// ///////////////////////////////////////////////////////////////////////////////////////////////////
		// 读取fieldinfo,并将其转化,添加到featureset中
		// ///////////////////////////////////////////////////////////////////////////////////////////////////

		uri = toUri(urlSource + "/fields.json?fromIndex=" + fromIndex + "&toIndex=" + toIndex);
		// The fields request uses the same range as the features request below.
		httpRequest.setURI(uri);

		entity = client.execute(httpRequest).getEntity();
		String responseText = EntityUtils.toString(entity, "UTF-8");
		// 获取FieldInfos对应的地址数组
		jsList = new JSONObject(responseText);
		// Each field URI is fetched with fetchFieldInfo before any feature, so convertFeature sees
		// the complete field list.
		childUrlName = jsList.getJSONArray("childUriList");
		for (int i = 0; i < childUrlName.length(); i++) {
			Object o = childUrlName.get(i);
			if (o != null) {

				String url = o.toString();
				FieldInfo info = this.fetchFieldInfo(url);

				fields.add(info);
			}
		}
		// ///////////////////////////////////////////////////////////////////////////////////////////////////
		// 读取feature,并将其转化,添加到featureset中
		// ///////////////////////////////////////////////////////////////////////////////////////////////////
		uri = toUri(urlSource + "/features.json?fromIndex=" + fromIndex + "&toIndex=" + toIndex);
		// The feature list is requested with the same range; each child URI is then fetched
		// individually.
		httpRequest.setURI(uri);

		entity = client.execute(httpRequest).getEntity();
		responseText = EntityUtils.toString(entity, "UTF-8");
		// 获取Feature对应的地址数组
		jsList = new JSONObject(responseText);
		childUrlName = jsList.getJSONArray("childUriList");
		for (int i = 0; i < childUrlName.length(); i++) {
			Object o = childUrlName.get(i);
			if (o != null) {
				FeatureRecord r = null;
				String urlStr = o.toString();
				Feature sr = null;
				// With isDefault true, features are fetched with geometry, gathered into one
				// FeatureSet, and synced once after the loop.
				if (isDefault) {
					sr = fetchFeatureGeometry(urlStr, true);
					if (sr == null) {
						continue;
					}
					r = this.convertFeature(sr, fields);
					fs.addRecord(r);
				} else {
					// With isDefault false, each feature is fetched without geometry, put in its
					// own new FeatureSet over the same fields, and synced at once, so the target
					// is written one record per syncFeatureSet call.
					sr = fetchFeatureGeometry(urlStr, false);

					r = this.convertFeature(sr, fields);
					fs = new FeatureSet(fields);
					fs.addRecord(r);
					this.syncFeatureSet(fs, setDatasets);
				}
			}
		}

		// The collected set is synced here only in default mode; the other mode has already synced
		// each record.
		if (isDefault) {
			this.syncFeatureSet(fs, setDatasets);
		}
		// Returns true whenever nothing throws; failures reach the worker's catch as exceptions.
		return true;
	}

	/**
	 * 从指定的url中获取feature.
	 * 
	 * @param url
	 *            feature的地址
	 * @param isgeometry
	 *            是否同时获取几何数据
	 */
	private Feature fetchFeatureGeometry(String url, boolean isgeometry) throws Exception {

		// 创建连接，设置默认参数
		HttpClient client = new DefaultHttpClient();
		// A fresh client per feature, with 60 s read and 25 s connect timeouts.
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
		client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 25000);

		HttpPost httpPost = new HttpPost();

		URI uri = null;
		// POST with _method=GET to the feature URL plus ".json", as in encodeChineseInUrl.
		uri = toUri(url+".json?_method=GET");
		httpPost.setURI(uri);
		HttpEntity entity = client.execute(httpPost).getEntity();
		String responseText = EntityUtils.toString(entity, "UTF-8");
		JSONObject jsonObject = new JSONObject(responseText);
		
		Geometry geo = null;

		// 获取字段名
		JSONArray fieldNamesJAy = jsonObject.getJSONArray("fieldNames");
		// Names and values are kept as parallel arrays, and the Feature pairs them by index.
		String[] fieldNamestmp = new String[fieldNamesJAy.length()];
		for (int j = 0; j < fieldNamesJAy.length(); j++) {
			Object fd  = fieldNamesJAy.get(j);
			if (fd != null) {
				String fieldtmp = fd.toString();
				fieldNamestmp[j] = fieldtmp;
			}
		}

		// 获取字段名对应的值
		JSONArray fieldValueJAy = jsonObject.getJSONArray("fieldValues");
		String[] fieldValuetmp = new String[fieldValueJAy.length()];
		for (int j = 0; j < fieldValueJAy.length(); j++) {
			Object fl = fieldValueJAy.get(j);
			if (fl != null) {
				String valuetmp = fl.toString();
				fieldValuetmp[j] = valuetmp;
			}
		}

		// The client is shut down after the body is read, before any geometry is built.
		client.getConnectionManager().shutdown();
		// 获取属性值对应的几何信息
		if (isgeometry) {

			// When isgeometry is false, geometry is never read and the Feature carries null;
			// otherwise a geometry object without "type" also leaves it null.
			JSONObject geoObject = jsonObject.optJSONObject("geometry");
			if(geoObject!=null&&geoObject.has("type")){
				String geoType = geoObject.getString("type");
				geo = createGeoByType(geoType);
			}
			if (geo != null) {
				geo.fromJson(geoObject.toString());
			}
		}

		// The returned Feature is never null.
		Feature feature = new Feature(fieldNamestmp, fieldValuetmp, geo);
		return feature;
	}
	

	/**
	 * 将一个FeatureSet同步到本地数据集中
	 * 
	 * @param fer
	 *            FeatureSet对象
	 * @param ds
	 *            本地数据集
	 */
	private boolean syncFeatureSet(FeatureSet fer, DatasetVector ds) {
		// 参数检查
		if (ds == null || fer == null) {
			// Returns false only for null inputs; a set already at EOF is disposed and counts as
			// success.
			return false;
		}

		if (fer.isEOF()) {
			fer.dispose();
			return true;
		}

		// 设置本地用户id
		String userId = "SmUserID";
		// Rows are keyed by SmUserID in vector datasets and by SmInnerFeatureID in tabular ones;
		// appendFeatures writes the server SMID into that column.
		if (ds.getType().equals(DatasetType.TABULAR)) {
			userId = "SmInnerFeatureID";
		}

		// Server fields missing locally (matched by name) are added to the dataset schema first,
		// so appendFeatures can write them; a failed add only logs a warning.
		FieldInfos fields = fer.getFieldInfos();
		for (int i = 0, count = fields.getCount(); i < count; i++) {
			String name = fields.get(i).getName();
			if (ds.getFieldInfos().indexOf(name) == -1) {
				if (ds.getFieldInfos().add(fields.get(i)) == -1) {
					Log.w("DataDownloadService", "字段 “"+name+"”添加失败");
				}
			}
		}

		QueryParameter queParam = new QueryParameter();

		// Deletion runs only for non-tabular datasets that already have rows, and only over rows
		// whose id is above 0.
		queParam.setAttributeFilter(userId + ">0");
		queParam.setCursorType(CursorType.DYNAMIC);
		DatasetVector dtvector = ds;
		Recordset result = dtvector.getRecordset(false, CursorType.DYNAMIC);
		if (!result.isEmpty()) {
			if (!ds.getType().equals(DatasetType.TABULAR)) {
				result.dispose();
				result = dtvector.query(queParam);
				if (!result.isEmpty()) {
					deleteMissingRecords(result, fer);
				}
			}
		}
		result.dispose();
		queParam.dispose();
		// 添加FeatureSet
		Recordset recordset = dtvector.getRecordset(true, CursorType.DYNAMIC);
		// New records are appended through a fresh recordset. fer is disposed below, so callers
		// must not use it after this call.
		appendFeatures(recordset, fer);
		recordset.dispose();
		fer.dispose();
		return true;
	}

	/**
	 * 添加FeatureSet中的FeatureRecord到对应的recordset中。即完成fid的赋值。
	 * 
	 * @param dtvector
	 *            本地数据集的Recordset对象
	 * @param fer
	 *            FeatureSet对象
	 */
	private void appendFeatures(Recordset dtvector, FeatureSet fer) {
		// 参数检查
		if (dtvector == null || fer == null) {
			return;
		}
		String userId = "SmUserID";
		fer.getFeatureCount();

		DatasetVector ds = dtvector.getDataset();

		if (ds.getType().equals(DatasetType.TABULAR)) {
			userId = "SmInnerFeatureID";
		}
		int uID = 0;

		FieldInfos vField = dtvector.getFieldInfos();
		FieldInfos setField = fer.getFieldInfos();
		// All addNew calls run inside one batch edit, committed by edit.update and update after
		// the loop.
		dtvector.moveFirst();
		fer.moveFirst();
		Recordset.BatchEditor edit = dtvector.getBatch();
		edit.begin();
		while (!fer.isEOF()) {
			// Each server feature's SMID decides whether it is new. With maxUserId 120, SMID 121
			// is added and SMID 120 is skipped.
			uID = fer.getInt32("SMID");

			// 本地已存在的要素不再添加
			if (uID > maxUserId) {
				Geometry geo = fer.getGeometry();
				// Fields are copied by position, up to the smaller field count. The local field at
				// i decides whether it is a system field, while the server field at i supplies the
				// name and value.
				int num = dtvector.getFieldCount() < fer.getFieldCount() ? dtvector.getFieldCount() : fer
						.getFieldCount();
				dtvector.addNew(geo);
				for (int i = 0; i < num; i++) {
					FieldInfo info = vField.get(i);
					String filedName = setField.get(i).getName();

					Object value = fer.getFieldValue(filedName);

					// The server's SmID value goes into the local id column (userId). Other system
					// fields, the id column itself and empty values are not written.
					if (info.isSystemField() && !filedName.equals("SmID")) {
						continue;
					} else if (filedName.equals("SmID")) {
						dtvector.setFieldValue(userId, value);
						continue;
					} else if (!info.getName().equals(userId) && !value.toString().equals("")) {
						dtvector.setFieldValue(filedName, value);
					}
				}
				// The geometry taken from fer is disposed once addNew has used it.
				if (geo != null) {
					geo.dispose();
				}
			}
			fer.moveNext();
		}
		edit.update();
		dtvector.update();
	}

	/**
	 * 删除在本地存在但服务器上已不存在的要素。
	 * 
	 * @param dtvector
	 *            当前存在的要素的Recordset指针
	 * @param fer
	 *            FeatureSet对象指针
	 */
	private void deleteMissingRecords(Recordset dtvector, FeatureSet fer) {
		// 参数检查
		if (dtvector == null || fer == null) {
			return;
		}
		String userId = "SmUserID";

		// Tabular datasets are matched on SmInnerFeatureID, other datasets on SmUserID.
		if (dtvector.getDataset().getType().equals(DatasetType.TABULAR)) {
			userId = "SmInnerFeatureID";
		}
		dtvector.moveFirst();
		fer.moveFirst();
		// For each local row, fer is scanned from its start for a matching SMID, so the cost is
		// local rows times server features. Rows with id 0 are never deleted.
		while (!dtvector.isEOF()) {
			int id = dtvector.getInt32(userId);
			if (id != 0) {
				fer.moveFirst();
				boolean isFind = false;
				while (!fer.isEOF()) {
					if (fer.getInt32("SMID") == id) {
						isFind = true;
						break;
					}
					fer.moveNext();
				}
				// 如果本地存在该要素，而服务器上不存在,则同步删除本地的该要素
				if (isFind) {
					// A matched row is kept and the cursor is advanced explicitly.
					dtvector.moveNext();
				} else {
					// delete leaves the cursor on the next record
					dtvector.edit();
					// An unmatched row is deleted inside its own edit/update pair, without a
					// moveNext.
					dtvector.delete();
					dtvector.update();
				}
			} else {
				dtvector.moveNext();
			}
		}
	}

}
