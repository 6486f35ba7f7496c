/*
 * Unwraps the outer reply and provides the two helpers the shopnc parsers share: objects splits
 * array text into its objects, and value reads one key as text. Through these, the parsers all
 * follow the same rules for missing keys and value types.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城接口返回的外层数据：{"code":200,"datas":...}。
 * datas 可以是对象、数组或单个值（如删除成功时的 "1"），这里原样保存为 JSON 文本，由调用者再解析。
 */
public class ShopNcBean {

	private String code;
	private String datas;

	/**
	 * 解析返回文本；不是 JSON 对象或没有 datas 时返回 null。
	 */
	public static ShopNcBean newInstanceList(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (!object.has("datas")) {
				return null;
			}
			ShopNcBean bean = new ShopNcBean();
			bean.code = value(object, "code");
			// getString turns any datas value into text: an object becomes its JSON text, and a
			// number 1 becomes "1".
			bean.datas = object.getString("datas");
			return bean;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * JSON 数组文本中的各个对象（跳过不是对象的元素）；无法解析时返回空列表。
	 */
	static List<JSONObject> objects(String json) {
		List<JSONObject> objects = new ArrayList<JSONObject>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				if (object != null) {
					objects.add(object);
				}
			}
		} catch (JSONException e) {
		} catch (NullPointerException e) {
		}
		return objects;
	}

	/**
	 * 读取一个字段的文本；字段不存在或为 null 时返回 null。对象和数组返回其 JSON 文本。
	 */
	static String value(JSONObject object, String key) {
		// Checked before optString, so both a missing key and a JSON null give null. A null object
		// also gives null. Numbers come back as their text, for example 200 as "200".
		if (object == null || object.isNull(key)) {
			return null;
		}
		return object.optString(key, null);
	}

	public String getCode() {
		return code;
	}

	public String getDatas() {
		return datas;
	}
}
