/*
 * Holds a geometry plus parallel arrays of field names and values, and writes them out as a JSON
 * object string built by hand. toJson adds fieldNames and fieldValues arrays only when both arrays
 * are non-empty. It then adds the geometry's own JSON under "geometry" when a geometry is present.
 */
package com.torrerio.services;

import com.torrerio.data.Geometry;

import org.json.JSONObject;

/**
 * 
 * @ClassName: Feature
 * @Description: 要素信息类
 * 
 */
public class Feature {

	Geometry geometry;
	String[] fieldNames, fieldValues;

	/**
	 * @Description: 构造方法
	 * @param fieldNames
	 *            属性字段名
	 * @param fieldValues
	 *            属性字段值
	 * @param geometry
	 *            geometry 几何数据
	 */
	public Feature(String[] fieldNames, String[] fieldValues, Geometry geometry) {
		this.geometry = geometry;
		this.fieldNames = fieldNames;
		this.fieldValues = fieldValues;
	}

	/**
	 * to Json String
	 * 
	 * @return
	 */
	public String toJson() {
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		// Both arrays must be non-empty for either to be written, and their lengths are not
		// compared. For example, names {"a"} with values {} and no geometry gives "{}".
		if (this.fieldNames.length > 0 && this.fieldValues.length > 0) {
			sb.append("\"fieldNames\":[");
			for (int i = 0; i < this.fieldNames.length; i++) {
				// String.valueOf turns a null element into the text "null" before JSONObject.quote
				// adds quotes and escapes it.
				sb.append(JSONObject.quote(String.valueOf(fieldNames[i])));
				if (i != fieldNames.length - 1) {
					sb.append(",");
				}
			}

			sb.append("],\"fieldValues\":[");
			for (int i = 0; i < this.fieldValues.length; i++) {
				sb.append(JSONObject.quote(String.valueOf(fieldValues[i])));
				if (i != fieldValues.length - 1) {
					sb.append(",");
				}
			}
			sb.append("]");
		}

		if (this.geometry != null) {
			// A length above 1 means attributes follow the opening brace, so a comma is needed;
			// without attributes the result is {"geometry":...}.
			if (sb.length() > 1) {
				sb.append(",");
			}
			sb.append("\"geometry\":");
			sb.append(this.geometry.toJson());
		}
		sb.append("}");

		return sb.toString();
	}

	public Geometry getGeometry() {
		return this.geometry;
	}

	public String[] getFieldNames() {
		return this.fieldNames;
	}

	public String[] getFieldValues() {
		return this.fieldValues;
	}

}
