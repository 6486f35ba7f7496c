/*
 * Sends query requests to a REST query resource and turns the JSON reply into a FeatureSet. query
 * builds the request body from the parameter's JSON plus the query geometry and mode, then posts
 * it on a TaskQueue worker. It reports through mHandle: message 163 carries an error text or
 * exception, and message 164 is followed by 162 carrying the parsed FeatureSet. parseFeatureSet
 * reads the first recordset, builds FieldInfos from its field lists, converts each value's text to
 * a Java type, attaches a geometry by type name, and disposes each JSON wrapper it opened.
 */
package com.torrerio.services;

import android.os.Message;
import android.util.Log;

import com.torrerio.data.FieldInfo;
import com.torrerio.data.FieldInfos;
import com.torrerio.data.FieldType;
import com.torrerio.data.GeoLine;
import com.torrerio.data.GeoLine3D;
import com.torrerio.data.GeoPoint;
import com.torrerio.data.GeoPoint3D;
import com.torrerio.data.GeoRegion;
import com.torrerio.data.GeoRegion3D;
import com.torrerio.data.GeoText;
import com.torrerio.data.Geometry;
import com.torrerio.imb.jsonlib.SiJsonArray;
import com.torrerio.imb.jsonlib.SiJsonObject;

import java.net.URI;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * SuperMap iServer REST 查询服务类，提供空间、属性数据查询的常用的操作。
 * <p>
 * 通过构造方法创建查询服务对象，通过操作方法实现空间查询、SQL 查询、距离查询、范围查询等常用操作。
 * <p>
 */
public class QueryService extends ServiceBase {

	/**
	 * 
	 * 构造查询服务类
	 * <p>
	 * @param url
	 *            查询服务资源的地址
	 */
	public QueryService(String url) {
		super(url);
	}

	/**
	 * 在指定图层复合查询
	 * <p>
	 * 空间查询是在指定图层中，通过查询条件对数据集的要素进行快速检索，返回检索结果的空间及属性信息。
	 * <p>
	 * 该方法利用 ServiceQueryParameter 来设置复合查询的条件，然后 QueryMode 来设置具体的查询方式。
	 * <p>
	 * 
	 * @param url
	 *            服务资源的地址
	 * @param param
	 *            复合查询的过滤条件
	 * @param queryMode
	 *            具体的查询方式
	 * @see ServiceQueryParameter
	 * @see QueryMode
	 */
	public void query(final String url, final ServiceQueryParameter param,
			final QueryMode queryMode) {
		if (param == null || url == null || queryMode == null) {
			throw new NullPointerException(" One or more params are null.");
		}
		// The geometry is cloned on the caller's thread so the worker has its own copy, which it
		// disposes once the copy's JSON is in the body.
		final Geometry queryGeo = param.getQueryGeomety() == null ? null
				: param.getQueryGeomety().clone();

		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				try {
					// Timeouts are in milliseconds: 60 s to read, 25 s to connect.
					httpClient.getParams().setIntParameter("http.socket.timeout", 60000);
					httpClient.getParams().setIntParameter("http.connection.timeout", 25000);

					HttpPost httpPost = new HttpPost();

					httpPost.setURI(toUri(url
							+ "/queryResults.json"
							+ "?returnPostAction=true&getMethodForm=true"
							+ "&returnContent=true"));
					// param.toJson gives the base body, and the geometry and queryMode keys are
					// added on top of it.
					SiJsonObject jsonObj = new SiJsonObject(param.toJson());
					if (queryGeo != null)
					{
						jsonObj.put("geometry", queryGeo.toJson());
						queryGeo.dispose();
					}
					
					// A mode other than the five listed leaves this empty, and the empty string is
					// still sent as queryMode.
					String mode = "";

					if (queryMode == QueryMode.BoundsQuery)
						mode = "BoundsQuery";
					else if (queryMode == QueryMode.DistanceQuery)
						mode = "DistanceQuery";
					else if (queryMode == QueryMode.FindNearest)
						mode = "FindNearest";
					else if (queryMode == QueryMode.SpatialQuery)
						mode = "SpatialQuery";
					else if (queryMode == QueryMode.SqlQuery)
						mode = "SqlQuery";

					jsonObj.put("queryMode", mode);

					StringEntity entity = new StringEntity(jsonObj.toString(),
							"UTF-8");
					jsonObj.dispose();
					httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    StatusLine status = httpResponse.getStatusLine();
                    // The body is read before the status check because both the error path and the
                    // success path parse it.
                    String json = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
					// Status 200 and status 201 both count as success.
					if (status.getStatusCode() != HttpStatus.SC_OK
							&& status.getStatusCode() != HttpStatus.SC_CREATED) {
						SiJsonObject errJson = new SiJsonObject(json);
						// The error body is expected to hold error.errorMsg. If that lookup
						// throws, the catch block reports 163 with the exception object instead.
						String errMsg = errJson.getJsonObject("error").getString("errorMsg");
                        // 163: 请求失败
                        Message m = mHandle.obtainMessage(163);
                        m.obj = errMsg;
                        mHandle.sendMessage(m);
						errJson.dispose();
						// Each path of the worker, the catch included, releases this runnable from
						// TaskQueue after posting its message.
						TaskQueue.getInstance().release(this);
					} else {
						// ATTRIBUTE reads attributes only, GEOMETRY reads geometry only, and
						// ATTRIBUTEANDGEOMETRY reads both. Any other option leaves both flags
						// false, so the records come back empty.
						boolean isAttribute = false;
						boolean isGeo = false;
						if (param.getQueryOption() == QueryOption.ATTRIBUTE)
							isAttribute = true;
						else if (param.getQueryOption() == QueryOption.GEOMETRY)
							isGeo = true;

						if (param.getQueryOption() == QueryOption.ATTRIBUTEANDGEOMETRY)
						{
							isAttribute = true;
							isGeo = true;
						}
							
						// This is null when currentCount is 0, so the 162 message can carry null.
						FeatureSet fSet = parseFeatureSet(json, isAttribute, 
								               isGeo);
						// 164: 请求成功；162: 返回查询结果
						Message msg1 = mHandle.obtainMessage(164);
						Message msg = mHandle.obtainMessage(162);
						msg.obj = fSet;
						// 164 is queued before 162 on the same handler, so success is signalled
						// before the result arrives.
						msg1.sendToTarget();
						mHandle.sendMessage(msg);
						TaskQueue.getInstance().release(this);
					}

				} catch (Exception ex) {
					Message m = mHandle.obtainMessage(163);
					m.obj = ex;
					mHandle.sendMessage(m);
					TaskQueue.getInstance().release(this);
				} finally {
					// Shutting down the connection manager in finally runs on success, on error
					// status and on exceptions.
					httpClient.getConnectionManager().shutdown();
				}

			}
		};

		// The method returns once the task is queued; results reach the caller only through
		// mHandle.
		TaskQueue.getInstance().submit(mRunnable);
	}
			
	/**
	 * @Description: 在当前地图服务中复合查询
	 * @param param
	 *            复合查询的WebAPI过滤条件
	 * @see ServiceQueryParameter
	 * @see QueryMode
	 */
	public void query(ServiceQueryParameter param, QueryMode mode) {

		if (param == null)
			throw new NullPointerException(" The param is null.");

		// For example, service "s" and map "m" give mUrl + "/services/s/maps/m", and the other
		// overload appends /queryResults.json to that.
		String url = mUrl + "/services/"
				+ param.getQueryServiceName() + "/maps/"
				+ param.getQueryMapName();
		query(url, param, mode);

	}

	final FeatureSet parseFeatureSet(String json, boolean isContainAttribute,
			boolean isContainGeo) {
		SiJsonObject featureSet = new SiJsonObject(json);

		// currentCount drives the feature loop, so the features array is read at indexes 0 to
		// currentCount - 1.
		int currCount = featureSet.getInt("currentCount");
		if (currCount == 0) // nothing to be queryed
		{
			Log.i("QueryService", "nothing to be queryed");
			featureSet.dispose();
			return null;
		}

		SiJsonArray recordSets = featureSet.getJsonArray("recordsets");
		// Only the first recordset is read.
		SiJsonObject recordSet = recordSets.getJsonObject(0);
		SiJsonArray features = recordSet.getJsonArray("features");

		FeatureSet fSet = null;
		SiJsonArray fields = null;
		SiJsonArray fieldtypes = null;
		SiJsonArray fieldCaptions = null;

		FieldInfos fInfos = new FieldInfos();

		if (isContainAttribute)
		{
			fields = recordSet.getJsonArray("fields");
			fieldtypes = recordSet.getJsonArray("fieldTypes");
			fieldCaptions = recordSet.getJsonArray("fieldCaptions");

			// fields, fieldTypes and fieldCaptions are read at the same index, so the three arrays
			// are treated as parallel.
			for (int i = 0; i < fields.getArraySize(); i++)
			{
				FieldInfo fInfo = new FieldInfo();
				String fname = fields.getString(i);
				String ftypename = fieldtypes.getString(i);
				String caption = fieldCaptions.getString(i);
				fInfo.setName(fname);
				fInfo.setType((FieldType) FieldType.parse(FieldType.class, ftypename));
				fInfo.setCaption(caption);

				fInfos.add(fInfo);
			}
		}

		fSet = new FeatureSet(fInfos);

		for (int j = 0; j < currCount; j++)
		{
			FeatureRecord fRecord = new FeatureRecord();

			SiJsonObject feature = features.getJsonObject(j);
			if (isContainAttribute) {
				SiJsonArray fsname = feature.getJsonArray("fieldNames");
				SiJsonArray fsvalue = feature.getJsonArray("fieldValues");

				for (int k = 0; k < fsname.getArraySize(); k++) {

					String fname = fsname.getString(k);
					String fvalue = fsvalue.getString(k);
					// Empty text is stored as "", which the FeatureSet getters turn into a default
					// such as 0, false or the current date.
					Object value = fvalue;
					
					if (!fvalue.equals(""))
					{
						// The type comes from the recordset's fieldTypes at the feature's index k,
						// so each feature's fieldNames must follow the recordset field order. For
						// example, INT32 "42" becomes Integer 42, DATETIME text goes through
						// Date.parse, WTEXT keeps the raw string, and an unknown type stores "".
						String ftypename = fieldtypes.getString(k);
						if (ftypename.equals("INT16"))
							value = Short.valueOf(fvalue.toString());
						else if (ftypename.equals("INT32"))
							value = Integer.valueOf(fvalue.toString());
						else if (ftypename.equals("INT64"))
							value = Long.valueOf(fvalue.toString());
						else if (ftypename.equals("SINGLE"))
							value = Float.valueOf(fvalue.toString());
						else if (ftypename.equals("DOUBLE"))
							value = Double.valueOf(fvalue.toString());
						else if (ftypename.equals("DATETIME"))
							value = new Date(Date.parse(fvalue.toString()));
						else if (ftypename.equals("TEXT"))
							value = fvalue.toString();
						else if (ftypename.equals("BYTE"))
							value = Byte.valueOf(fvalue.toString());
						else if (ftypename.equals("BOOLEAN"))
							value = Boolean.valueOf(fvalue.toString());
						else if (ftypename.equals("WTEXT"))  // 暂时无处理方法
							;
						else
							value = "";
					} else
						value = "";

					// Each value is keyed by the FieldInfo found by name, and FeatureSet later
					// looks it up the same way.
					fRecord.put(fInfos.get(fname), value);
				}
				
				fsname.dispose();
				fsvalue.dispose();
			}

			if (isContainGeo) {
				Geometry geometry = null;
				SiJsonObject geo = feature.getJsonObject("geometry");
				String geoTypeName = geo.getString("type");
				// An unrecognised type name leaves geometry null, so the record keeps no geometry.
				if (geoTypeName.equals("POINT"))
					geometry = new GeoPoint();
				else if (geoTypeName.equals("LINE"))
					geometry = new GeoLine();
				else if (geoTypeName.equals("REGION"))
					geometry = new GeoRegion();
				else if (geoTypeName.equals("TEXT"))
					geometry = new GeoText();
				
				if (geoTypeName.equals("POINT3D"))
					geometry = new GeoPoint3D();
				if (geoTypeName.equals("LINE3D"))
					geometry = new GeoLine3D();
				if (geoTypeName.equals("REGION3D"))
					geometry = new GeoRegion3D();
				
				// The geometry is attached only when fromJson reports success.
				if (geometry != null && geometry.fromJson(geo))
					fRecord.setGeometry(geometry);
				geo.dispose();
			}
			
			// addRecord skips a record equal to one already added (same entries and same
			// geometry), so the set can hold fewer records than currentCount.
			fSet.addRecord(fRecord);
			
			feature.dispose();
		}

		// The field arrays exist only when attributes were read, hence the null checks before
		// disposal.
		if (isContainAttribute)
		{
			if (fieldCaptions != null)  fieldCaptions.dispose();
			if (fields != null)  fields.dispose();
			if (fieldtypes != null)  fieldtypes.dispose();
		}	
		recordSet.dispose();
		features.dispose();
		recordSets.dispose();
		featureSet.dispose();

		return fSet;
	}

}
