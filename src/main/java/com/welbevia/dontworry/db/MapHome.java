/*
 * Stores LocMap beans in the map content provider and reads them back. toContentValues flattens a
 * map's fields, its bluetooth flag and its optional start and end positions into columns.
 * fromCursorRow rebuilds the bean from those columns and restores the positions only when all four
 * coordinates are nonzero. The lookups build URIs of the form base/map_id/<id> or
 * base/map_scenicId/<id> and turn the resulting cursor into beans through the inherited
 * fromCursor.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocMap;
import com.welbevia.dontworry.provider.MapProvider;
import com.welbevia.pg.lib.base.DistanceUnit;
import com.welbevia.pg.lib.base.Position;

import java.util.List;

public class MapHome extends EntityHome<LocMap> {

	public MapHome() {
		super();
	}

	public MapHome(ContentResolver resolver) {
		super(resolver);
	}

	@Override
	protected Uri contentUri() {
		return MapProvider.CONTENT_URI;
	}

	@Override
	protected ContentValues toContentValues(LocMap object) {
		ContentValues values = new ContentValues();
		if(object != null) {
			// Unlike the city homes, this writes the remote id, not getId, into _rId, while add
			// still uses getId for the URI path.
			values.put("_rId", object.getRemoteId());
			values.put("mapName", object.getMapName());
			values.put("floorCode", object.getFloorCode());
			values.put("enName", object.getEnName());
			values.put("mapURL", object.getMapURL());
			values.put("scenic_id", object.getScenicId());
			// getUnit must be non-null; the enum constant's name is stored and later turned back
			// with DistanceUnit.valueOf.
			values.put("unit", object.getUnit().name());
			values.put("realHeight", object.getRealHeight());
			values.put("realWidth", object.getRealWidth());
			values.put("inclination", object.getInclination());
			values.put("fileSize", object.getFileSize());
			
			// The boolean is stored as 1 or 0, and fromCursorRow treats only 1 as true.
			if(object.isSupportBt()) {
				values.put("supportBt", 1);
			} else {
				values.put("supportBt", 0);
			}
			
			// A missing position just leaves its two columns out of the values, so they are never
			// written as zero here.
			if(object.getStartPosition() != null) {
				values.put("start_lat", object.getStartPosition().getLat());
				values.put("start_lon", object.getStartPosition().getLon());
			}
			
			if(object.getEndPosition() != null) {
				values.put("en_lat", object.getEndPosition().getLat());
				values.put("en_lon", object.getEndPosition().getLon());
			}
		}
		
		return values;
	}
	
	@Override
	public LocMap add(LocMap object) {
		ContentValues values = toContentValues(object);

		Uri.Builder uri = contentUri().buildUpon().appendPath("map_id");
		
		uri = ContentUris.appendId(uri, object.getId());
		
		resolver.insert(uri.build(), values);

		return object;
	}

	@Override
	public LocMap fromCursorRow(Cursor crs) {
		LocMap mp = new LocMap();
		mp.setLocalId(crs.getLong(crs.getColumnIndex("_id")));
		mp.setRemoteId(crs.getInt(crs.getColumnIndex("_rId")));
		mp.setMapName(crs.getString(crs.getColumnIndex("mapName")));
		mp.setEnName(crs.getString(crs.getColumnIndex("enName")));
		mp.setMapURL(crs.getString(crs.getColumnIndex("mapURL")));
		mp.setScenicId(crs.getInt(crs.getColumnIndex("scenic_id")));
		mp.setFloorCode(crs.getString(crs.getColumnIndex("floorCode")));
		
		// A null or empty unit is skipped. A name that matches no DistanceUnit constant makes
		// valueOf throw; that is caught and printed, so the bean keeps its default unit and the
		// rest of the row still loads.
		try {
			String unit = crs.getString(crs.getColumnIndex("unit"));
			if(unit != null && unit.length() > 0) {
				mp.setUnit(DistanceUnit.valueOf(unit));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mp.setRealWidth(crs.getFloat(crs.getColumnIndex("realWidth")));
		mp.setRealHeight(crs.getFloat(crs.getColumnIndex("realHeight")));
		mp.setInclination(crs.getFloat(crs.getColumnIndex("inclination")));
		mp.setFileSize(crs.getLong(crs.getColumnIndex("fileSize")));
		
		int supportBt = crs.getInt(crs.getColumnIndex("supportBt"));
		
		if(supportBt == 1) {
			mp.setSupportBt(true);
		} else {
			mp.setSupportBt(false);
		}
		
		// Both positions are set only when start_lat, start_lon, en_lat and en_lon are all
		// nonzero. For example, a start of (30.5, 0.0) leaves both start and end unset, and so
		// does any real coordinate that is exactly 0.
		double start_lat = crs.getDouble(crs.getColumnIndex("start_lat"));
		if(start_lat != 0) {
			double start_lon = crs.getDouble(crs.getColumnIndex("start_lon"));
			if(start_lon != 0) {
				double en_lat = crs.getDouble(crs.getColumnIndex("en_lat"));
				if(en_lat != 0) {
					double en_lon = crs.getDouble(crs.getColumnIndex("en_lon"));
					if(en_lon != 0) {
						Position startPosition = new Position(start_lat, start_lon);
						Position endPosition = new Position(en_lat, en_lon);
						mp.setStartPosition(startPosition);
						mp.setEndPosition(endPosition);
					}
				}
			}
		}
		
		return mp;
	}
	
	/**
	 * Queries with remote=1 and returns the first matching row, or null when the cursor yields no
	 * rows.
	 */
	public LocMap getByRemoteId(Integer remoteId) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("map_id");
		
		uri = ContentUris.appendId(uri, remoteId);
		
		uri = uri.appendQueryParameter("remote", "1");
		
		Cursor crs = resolver.query(uri.build(), null, null, null, null);
		
		List<LocMap> list = fromCursor(crs);
		if (list.size() >= 1) {
			return list.get(0);
		} else
			return null;
	}

	/**
	 * Returns every map whose row matches the scenic id through the map_scenicId path, also
	 * flagged remote=1.
	 */
	public List<LocMap> getScenicMapList(Integer scenicId) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("map_scenicId");
		
		uri = ContentUris.appendId(uri, scenicId);
		
		uri = uri.appendQueryParameter("remote", "1");
		
		Cursor crs = resolver.query(uri.build(), null, null, null, null);
		
		List<LocMap> list = fromCursor(crs);
		
		return list;
	}

	public boolean deleteMap(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("map_id");

		uri = ContentUris.appendId(uri, id);

		// The id is passed both in the URI path and as the separate argument to the inherited
		// deleteByRemoteId.
		return deleteByRemoteId(uri.build(), id);
	}
}
