// The GIS SDK's JSON object wrapper, over org.json.
package com.torrerio.imb.jsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object. Getters give null (or 0) for a missing member instead of throwing.
 */
public class SiJsonObject {
	private JSONObject json;

	public SiJsonObject(String text) {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			json = new JSONObject();
		} catch (NullPointerException e) {
			json = new JSONObject();
		}
	}

	SiJsonObject(JSONObject json) {
		this.json = json;
	}

	/** Sets a member; a value that is the text of a JSON object or array is put in as that object or array. */
	public boolean put(String name, String value) {
		try {
			Object member = value;
			String text = value == null ? "" : value.trim();
			if (text.startsWith("{")) {
				member = new JSONObject(text);
			} else if (text.startsWith("[")) {
				member = new JSONArray(text);
			}
			json.put(name, member);
			return true;
		} catch (JSONException e) {
			try {
				json.put(name, value);
				return true;
			} catch (JSONException e2) {
				return false;
			}
		}
	}

	public SiJsonObject getJsonObject(String name) {
		JSONObject member = json.optJSONObject(name);
		return member == null ? null : new SiJsonObject(member);
	}

	public SiJsonArray getJsonArray(String name) {
		JSONArray member = json.optJSONArray(name);
		return member == null ? null : new SiJsonArray(member);
	}

	public String getString(String name) {
		return json.isNull(name) ? null : json.optString(name, null);
	}

	public int getInt(String name) {
		return json.optInt(name, 0);
	}

	public void dispose() {
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
