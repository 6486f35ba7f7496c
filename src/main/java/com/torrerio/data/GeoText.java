// The GIS SDK's GeoText.
package com.torrerio.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Text parts: one anchor point (a part of one point) and one text each; JSON adds "texts":[...].
 */
public class GeoText extends Geometry {
	/**
	 * One text per part, at the same index as its anchor part; fromJsonObject refills it so the
	 * two lists have the same length.
	 */
	private ArrayList<String> texts = new ArrayList<String>();

	public GeoText() {
	}

	/**
	 * Both lists are read at index, so an index outside the part count throws
	 * IndexOutOfBoundsException; the anchor is the first point of that part.
	 */
	public TextPart getPart(int index) {
		return new TextPart(texts.get(index), parts.get(index).getItem(0));
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOTEXT;
	}

	@Override
	String getJsonType() {
		return "TEXT";
	}

	@Override
	Geometry newInstance() {
		return new GeoText();
	}

	@Override
	JSONObject toJsonObject() throws JSONException {
		JSONObject json = super.toJsonObject();
		// The texts go after the base type, parts and points, in part order.
		json.put("texts", new JSONArray(texts));
		return json;
	}

	@Override
	boolean fromJsonObject(JSONObject json) throws JSONException {
		// The base parse runs first so that parts.size() below is the newly read part count.
		super.fromJsonObject(json);
		texts.clear();
		JSONArray array = json.optJSONArray("texts");
		// Loops over the part count, not the array length: with 2 parts and texts ["a"] the texts
		// become "a" and "", and a missing "texts" array gives an empty string for every part.
		for (int i = 0; i < parts.size(); i++) {
			texts.add(array == null ? "" : array.optString(i, ""));
		}
		return true;
	}
}
