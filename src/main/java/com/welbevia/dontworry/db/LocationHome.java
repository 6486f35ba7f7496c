/*
 * Maps Location objects to provider rows. It writes the remote id and the map coordinates, and
 * reads those back together with the local id and the map id. add is overridden to insert under
 * the map's own locations path, while the other inherited operations use the flat locations URI.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.Location;
import com.welbevia.dontworry.provider.MapProvider;

/**
 * Map locations, kept in the location table under maps/{mapId}/locations.
 */
public class LocationHome extends EntityHome<Location> {

	public LocationHome() {
		super();
	}

	public LocationHome(ContentResolver resolver) {
		super(resolver);
	}

	@Override
	protected ContentValues toContentValues(Location location) {
		ContentValues values = new ContentValues();
		// A null location yields empty values rather than an error.
		if (location != null) {
			values.put("_rId", location.getRemoteId());
			values.put("mapXcord", location.getMapXcord());
			values.put("mapYcord", location.getMapYcord());
		}
		return values;
	}

	@Override
	public Location fromCursorRow(Cursor crs) {
		Location location = new Location();
		// Every column read here must be in the cursor, because getColumnIndex returns -1 for a
		// missing one.
		location.setLocalId(crs.getLong(crs.getColumnIndex("_id")));
		location.setRemoteId(crs.getInt(crs.getColumnIndex("_rId")));
		location.setMapId(crs.getInt(crs.getColumnIndex("_map_id")));
		location.setMapXcord(crs.getInt(crs.getColumnIndex("mapXcord")));
		location.setMapYcord(crs.getInt(crs.getColumnIndex("mapYcord")));
		return location;
	}

	@Override
	protected Uri contentUri() {
		return Uri.parse("content://com.welbevia.cityservice.provider/locations");
	}

	@Override
	public Location add(Location location) {
		// The provider stores the map id from the path into _map_id.
		Uri uri = ContentUris.appendId(MapProvider.CONTENT_URI.buildUpon(), location.getMapId())
				.appendPath("locations").build();
		// Example: map id 7 inserts into MapProvider.CONTENT_URI followed by "/7/locations".
		resolver.insert(uri, toContentValues(location));
		return location;
	}
}
