// The GIS SDK's Geometry.
package com.torrerio.data;

import com.torrerio.imb.jsonlib.SiJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A geometry kept as parts of map points. JSON form:
 * {"type":"POINT|LINE|REGION|TEXT|POINT3D|LINE3D|REGION3D","parts":[n,...],"points":[{"x":..,"y":..},...]}
 * (the points of all parts one after another; GeoText adds "texts").
 */
public abstract class Geometry {
	/**
	 * Package-visible so subclasses and the JSON code below fill it directly; each entry is one
	 * part.
	 */
	ArrayList<Point2Ds> parts = new ArrayList<Point2Ds>();

	public abstract GeometryType getType();

	/** Name of the type in the JSON form. */
	abstract String getJsonType();

	abstract Geometry newInstance();

	/**
	 * Starts from the first point found and unions each further point: points (1,5) and (3,2) give
	 * left 1, bottom 2, right 3, top 5. With no points it returns a default Rectangle2D rather
	 * than null.
	 */
	public Rectangle2D getBounds() {
		Rectangle2D bounds = null;
		for (Point2Ds part : parts) {
			for (int i = 0; i < part.getCount(); i++) {
				Point2D p = part.getItem(i);
				if (bounds == null) {
					bounds = new Rectangle2D(p, p);
				} else {
					bounds.union(new Rectangle2D(p, p));
				}
			}
		}
		return bounds == null ? new Rectangle2D() : bounds;
	}

	@Override
	public Geometry clone() {
		// Copies by a JSON round trip into a fresh instance of the same subclass, so any extra
		// state written by toJsonObject, such as GeoText's texts, comes along.
		Geometry copy = newInstance();
		copy.fromJson(toJson());
		return copy;
	}

	public void dispose() {
		parts.clear();
	}

	public String toJson() {
		try {
			return toJsonObject().toString();
		} catch (JSONException e) {
			// Serialisation errors give the text "{}" instead of an exception.
			return "{}";
		}
	}

	JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("type", getJsonType());
		JSONArray counts = new JSONArray();
		JSONArray points = new JSONArray();
		for (Point2Ds part : parts) {
			// Counts go in "parts" and all points go flat in "points": parts of 2 and 3 points
			// give parts [2,3] and five point objects.
			counts.put(part.getCount());
			for (int i = 0; i < part.getCount(); i++) {
				Point2D p = part.getItem(i);
				JSONObject point = new JSONObject();
				point.put("x", p.getX());
				point.put("y", p.getY());
				points.put(point);
			}
		}
		json.put("parts", counts);
		json.put("points", points);
		return json;
	}

	public boolean fromJson(SiJsonObject json) {
		// Null gives false; otherwise the wrapper's text is parsed like any JSON string.
		return json != null && fromJson(json.toString());
	}

	public boolean fromJson(String json) {
		try {
			return fromJsonObject(new JSONObject(json));
		} catch (JSONException e) {
			return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	boolean fromJsonObject(JSONObject json) throws JSONException {
		JSONArray points = json.getJSONArray("points");
		JSONArray counts = json.optJSONArray("parts");
		// Parts are cleared only after "points" is found, so JSON without it leaves the old parts
		// as they were; a failure later in the loop leaves them partly rebuilt.
		parts.clear();
		int index = 0;
		// Without "parts" all points form one part. index walks the flat points array across
		// parts, so counts adding up to more than there are points end in a JSONException and a
		// false result.
		int partCount = counts == null ? 1 : counts.length();
		for (int i = 0; i < partCount; i++) {
			int count = counts == null ? points.length() : counts.getInt(i);
			Point2Ds part = new Point2Ds();
			for (int j = 0; j < count; j++, index++) {
				JSONObject p = points.getJSONObject(index);
				part.add(new Point2D(p.getDouble("x"), p.getDouble("y")));
			}
			parts.add(part);
		}
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal only when types match and the serialised forms are identical, so point order and
		// how points are split into parts both matter.
		return obj instanceof Geometry && ((Geometry) obj).getType().equals(getType())
				&& ((Geometry) obj).toJson().equals(toJson());
	}

	@Override
	public int hashCode() {
		// Hashes the same JSON text that equals compares, keeping the two consistent.
		return toJson().hashCode();
	}
}
