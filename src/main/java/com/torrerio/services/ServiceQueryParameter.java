/*
 * Holds the settings of a REST feature query and serializes them by hand into the JSON request
 * body. toJson wraps the output of toQueryParametersJson and adds bounds, spatial mode and
 * distance at the top level. toQueryParametersJson embeds the filter object from buildFilterJson
 * with the layer name added. The distance and geometry setters ignore negative or null values,
 * setSpatialQueryMode rejects null, and the other setters store what they are given. The query
 * geometry, map name and service name are stored but not written by toJson.
 */
package com.torrerio.services;

import android.util.Log;

import com.torrerio.data.Geometry;
import com.torrerio.data.Rectangle2D;
import com.torrerio.data.SpatialQueryMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * REST服务数据查询参数信息
 */
public class ServiceQueryParameter {
	private String queryMapName = ""; //查询所在地图名
	private String queryServiceName = ""; //查询所在服务名
	private int queryRecordStart = 0; //起始记录 默认值0
	private int expectRecordCount = 10; //期望从服务器端分页返回的记录数 默认值10
	private Geometry queryGeometry = null;
	private QueryOption queryOption = QueryOption.ATTRIBUTE;  //查询类型 默认值ATTRIBUTE
	private String queryLayerName = ""; //查询图层名
	/**
	 * -1 marks no distance; toJson writes it in every case, e.g. "distance" :-1.0.
	 */
	private double queryDistance = -1; //针对Point搜索的距离值参数
	private Rectangle2D queryBounds = null; //针对Rectangle搜索的边界矩形参数
	private SpatialQueryMode spatialQueryMode = SpatialQueryMode.NONE; //空间查询模式 默认值NONE
	private String attributeFilter = "";
	/**
	 * orderBy, groupBy and resultFields default to null; a null or empty array leaves its key out
	 * of the filter JSON.
	 */
	String[] orderBy;
	String[] groupBy;
	String[] resultFields;

	/**
	 * @return 获取查询所在地图名
	 */
	public String getQueryMapName() {
		return queryMapName;
	}

	/**
	 * 设置查询所在地图名
	 * @param queryMapName
	 *            查询地图名
	 */
	public void setQueryMapName(String queryMapName) {
		this.queryMapName = queryMapName;
	}

	/**
	 * @return 获取查询所在服务名
	 */
	public String getQueryServiceName() {
		return queryServiceName;
	}

	/**
	 * 设置查询所在服务名
	 * @param queryServiceName
	 *            服务名
	 */
	public void setQueryServiceName(String queryServiceName) {
		this.queryServiceName = queryServiceName;
	}

	/**
	 * @return 获取查询起始结果
	 */
	public int getQueryRecordStart() {
		return queryRecordStart;
	}

	/**
	 * 设置查询起始结果
	 * @param queryRecordStart
	 *            起始结果
	 */
	public void setQueryRecordStart(int queryRecordStart) {
		this.queryRecordStart = queryRecordStart;
	}

	/**
	 * @return 获取查询结果的期望
	 */
	public int getExpectRecordCount() {
		return expectRecordCount;
	}

	/**
	 * 设置查询结果的期望
	 * @param expectRecordCount
	 *            结果集
	 */
	public void setExpectRecordCount(int expectRecordCount) {
		this.expectRecordCount = expectRecordCount;
	}

	/**
	 * 设置附近搜索距离，值>=0时有效
	 * @param queryDistance 搜索距离
	 */
	public void setQueryDistance(double queryDistance) {
		// Negative values are silently ignored, so once replaced, the default -1 cannot be
		// restored through this setter.
		if (queryDistance >= 0) {
			this.queryDistance = queryDistance;
		}
	}

	/**
	 * @return 获取附近搜索的距离值
	 */
	public double getQueryDistance() {
		return this.queryDistance;
	}

	/**
	 * 设置查询条件用到的几何对象
	 * @param queryGeo Geometry
	 */
	public void setQueryGeomety(Geometry queryGeo) {
		// null is ignored, so a geometry once set cannot be cleared through this setter.
		if (null != queryGeo) {
			this.queryGeometry = queryGeo;
		}
	}

	/**
	 * @return 获取查询条件用到的geo
	 */
	public Geometry getQueryGeomety() {
		return this.queryGeometry;
	}

	/**
	 * @return 获取查询类型
	 */
	public QueryOption getQueryOption() {
		return queryOption;
	}

	/**
	 * 设置查询类型
	 * @param queryOption
	 *            查询类型
	 */
	public void setQueryOption(QueryOption queryOption) {
		this.queryOption = queryOption;
	}

	/**
	 * @return 获取查询图层名称
	 */
	public String getQueryLayerName() {
		return queryLayerName;
	}

	/**
	 * 设置查询图层名称
	 * @param queryLayerName
	 *            图层名称
	 */
	public void setQueryLayerName(String queryLayerName) {
		this.queryLayerName = queryLayerName;
	}

	/**
	 * 设置查询框范围
	 * @param queryBounds 查询框范围
	 */
	public void setQueryBounds(Rectangle2D queryBounds) {
		// null is accepted and drops "bounds" from toJson.
		this.queryBounds = queryBounds;
	}

	/**
	 * @return 返回查询框
	 */
	public Rectangle2D getQueryBounds() {
		return this.queryBounds;
	}

	public SpatialQueryMode getSpatialQueryMode() {
		return spatialQueryMode;
	}

	public void setSpatialQueryMode(SpatialQueryMode mode) {
		if (null == mode) {
			// Rejecting null keeps spatialQueryMode set at all times, so toJson always emits it.
			throw new NullPointerException("value");
		}

		this.spatialQueryMode = mode;
	}

	public String getAttributeFilter() {
		return this.attributeFilter;
	}

	public void setAttributeFilter(String attributeFilter) {
		this.attributeFilter = attributeFilter;
	}

	public String[] getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String[] orderBy) {
		this.orderBy = orderBy;
	}

	public String[] getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String[] groupBy) {
		this.groupBy = groupBy;
	}

	public String[] getResultFields() {
		return resultFields;
	}

	public void setResultFields(String[] resultFields) {
		this.resultFields = resultFields;
	}

	/**
	 * 将对象转换为json
	 */
	public String toJson() {
		// {
		//	"queryParameters":{"queryParams":[{"name": "zoj"}],
		//	"startRecord":0,
		//	"expectCount":20,"queryOption":"ATTRIBUTE"},
		//	"bounds":{"low":{"type":"Point3D","x":-12184760.935318592,"y":5536154.006242002,"z":0.0},
		//		"high":{"type":"Point3D","x":-9579664.631363557,"y":12096919.174740592,"z":0.0}
		//	},
		//	"spatialQueryMode":"INTERSECT",
		//	"distance":-1.0
		//}

		StringBuilder json = new StringBuilder();
		json.append("{");
		// Key order is queryParameters, then bounds when set, then spatialQueryMode, with distance
		// written last so no comma trails.
		json.append(" \"queryParameters\" :" + toQueryParametersJson() + ",");
		if (null != getQueryBounds()) {
			// Rectangle2D.toJson output is inserted verbatim, so the result is valid JSON only if
			// that text is a JSON object.
			json.append(" \"bounds\" :" + getQueryBounds().toJson() + ",");
		}

		SpatialQueryMode spatialMode = getSpatialQueryMode();
		if (null != spatialMode) {
			// The mode name is quoted without escaping, e.g. NONE gives "spatialQueryMode"
			// :"NONE".
			json.append(" \"spatialQueryMode\" :" + "\"" + getSpatialQueryMode().toString() + "\",");
		}

		json.append(" \"distance\" :" + this.queryDistance);
		json.append("}");

		return json.toString();
	}

	private String toQueryParametersJson() {
		// {
		//	"queryParams": [{ "name": "zoj" }],
		//	"expectCount": 20,
		//	"resampleExpectCount" : 100,
		//	"startRecord": 0,
		//	"queryOption": "ATTRIBUTE"
		// }
		StringBuilder json = new StringBuilder();
		json.append("{");
		try {
			// The filter text is parsed back into a JSONObject so the layer name is added with
			// proper escaping; if parsing fails, only an error is logged and queryParams is left
			// out.
			JSONObject filterObj = new JSONObject(buildFilterJson());
			filterObj.put("name", queryLayerName);

			json.append(" \"queryParams\" :" + "[" + filterObj.toString() + "],");
		} catch (JSONException e1) {
			Log.e("QueryService", "转换查询参数时发生错误");
		}
		json.append(" \"expectCount\" :" + expectRecordCount + ",");
		// resampleExpectCount is fixed at 100 regardless of the other settings.
		json.append(" \"resampleExpectCount\" :" + 100 + ",");

		// toString is called on queryOption, so it must not be null when serializing.
		json.append(" \"queryOption\" :" + "\"" + queryOption.toString() + "\",");
		// startRecord comes last so the object closes without a trailing comma.
		json.append(" \"startRecord\" :" + queryRecordStart);
		json.append("}");

		return json.toString();
	}

	private String buildFilterJson() {
		// {
		//	"attributeFilter": "",
		//	"fields": ["ROWID", "NAME"],
		//	"groupBy": ["ROWID", "NAME"],
		//	"orderBy": ["ROWID", "NAME"]
		// }

		StringBuilder json = new StringBuilder();
		json.append("{");

		// attributeFilter
		json.append(" \"attributeFilter\" : " + quote(getAttributeFilter()) + ",");

		// groupBy
		String value = "";
		String[] values = getGroupBy();
		// Example: groupBy {"ROWID", "NAME"} yields "groupBy" : ["ROWID","NAME"], with each
		// element escaped by quote.
		if (null != values && values.length > 0) {
			for (int i = 0; i < values.length; i++)
			{
				value += quote(values[i]);
				if (i != values.length -1) {
					value += ",";
				}
			}

			json.append(" \"groupBy\" : [" + value + "],");
		}

		// orderBy
		value = "";
		values = getOrderBy();
		if (null != values && values.length > 0) {
			for (int i = 0; i < values.length; i++)
			{
				value += quote(values[i]);
				if (i != values.length -1) {
					value += ",";
				}
			}

			json.append(" \"orderBy\" : [" + value + "],");
		}

		// fields
		value = "";
		values = getResultFields();
		if (null != values && values.length > 0) {
			for (int i = 0; i < values.length; i++)
			{
				value += quote(values[i]);
				if (i != values.length -1) {
					value += ",";
				}
			}

			// fields is written without a trailing comma, unlike the keys before it.
			json.append(" \"fields\": [" + value + "]");
		}


		String jsonString = json.toString();
		// When fields is absent, the last key written ends with ',', which is removed before
		// closing, e.g. only an attribute filter "x" gives { "attributeFilter" : "x"}.
		if (jsonString.endsWith(",")) {
			json.deleteCharAt(json.length() - 1);
		}

		json.append("}");

		return json.toString();
	}

	private String quote(String value) {
		// The value is placed between double quotes with JSON escaping. A null value becomes the
		// quoted text "null".
		return JSONObject.quote(String.valueOf(value));
	}
}
