// The GIS SDK's JSON array wrapper, over org.json.
package com.torrerio.imb.jsonlib;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A read-only view over an org.json array. getJsonObject gives null for an index that does not
 * hold an object, and getString gives null for JSON null or an index out of range. toString is the
 * array's JSON text.
 */
public class SiJsonArray {
	private JSONArray json;

	SiJsonArray(JSONArray json) {
		this.json = json;
	}

	public int getArraySize() {
		return json.length();
	}

	public SiJsonObject getJsonObject(int index) {
		JSONObject member = json.optJSONObject(index);
		return member == null ? null : new SiJsonObject(member);
	}

	public String getString(int index) {
		return json.isNull(index) ? null : json.optString(index, null);
	}

	public void dispose() {
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
