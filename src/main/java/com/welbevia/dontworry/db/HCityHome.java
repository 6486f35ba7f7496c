/*
 * Maps LocCity beans to and from rows of the provider behind HCityProvider. It uses the same
 * columns as the plain city store (_id, _rId, name_zh) but different path segments (h_city_id,
 * h_city_province_id, h_city_name). Inserts send toContentValues output through the inherited
 * resolver. Lookups build a URI, then hand it to the inherited getByUri for one row or query it
 * and pass the cursor to fromCursor for a list.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.provider.HCityProvider;

import java.util.List;

public class HCityHome extends EntityHome<LocCity> {

	public HCityHome() {
		super();
	}

	public HCityHome(ContentResolver resolver) {
		super(resolver);
	}

	@Override
	protected ContentValues toContentValues(LocCity object) {
		ContentValues values = new ContentValues();
		if (object != null) {
			// The bean's id is stored under _rId; reading a row puts that value into both id and
			// remoteId.
			values.put("_rId", object.getId());
			values.put("name_zh", object.getCityName());
		}

		return values;
	}

	@Override
	public LocCity fromCursorRow(Cursor crs) {
		LocCity mp = new LocCity();

		// The provider row key _id is kept as the local id, distinct from the remote _rId.
		int localId = crs.getInt(crs.getColumnIndex("_id"));
		mp.setLocalId(localId);
		mp.setId(crs.getInt(crs.getColumnIndex("_rId")));
		mp.setRemoteId(crs.getInt(crs.getColumnIndex("_rId")));
		mp.setCityName(crs.getString(crs.getColumnIndex("name_zh")));

		return mp;
	}

	@Override
	protected Uri contentUri() {
		return HCityProvider.CONTENT_URI;
	}

	@Override
	public LocCity add(LocCity object) {
		ContentValues values = toContentValues(object);

		Uri.Builder uri = contentUri().buildUpon().appendPath("h_city_id");

		// The bean must be non-null because its id is put into the path; for example, id 7 yields
		// h_city_id/7, and the same id is also put in the values.
		uri = ContentUris.appendId(uri, object.getId());

		resolver.insert(uri.build(), values);

		return object;
	}

	public boolean deleteCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("h_city_id");

		uri = ContentUris.appendId(uri, id);

		return deleteByRemoteId(uri.build(), id);
	}

	public LocCity getCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("h_city_id");

		uri = ContentUris.appendId(uri, id);

		// The remote=1 flag is added only for this single-city lookup, not for inserts or deletes
		// on the same path.
		uri = uri.appendQueryParameter("remote", "1");
		return getByUri(uri.build());
	}

	public List<LocCity> getProviceCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon()
				.appendPath("h_city_province_id");
		uri = ContentUris.appendId(uri, id);

		// Province id 3, for example, queries h_city_province_id/3 with no projection, selection
		// or sort.
		Cursor crs = resolver.query(uri.build(), null, null, null, null);

		return fromCursor(crs);
	}

	public LocCity getCityByName(String name) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("h_city_name");

		// The segment after h_city_name is always 1; the city name is carried in the name_zh query
		// parameter.
		uri = ContentUris.appendId(uri, 1);

		uri = uri.appendQueryParameter("name_zh", name);

		return getByUri(uri.build());
	}
}
