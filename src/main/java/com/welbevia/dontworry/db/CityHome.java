/*
 * Maps LocCity beans to and from rows of the city content provider. Every request URI is the
 * provider's base URI plus a path segment that picks the lookup kind (city_id, city_province_id or
 * city_name) and then a numeric id. Writes turn the bean into ContentValues and insert them
 * through the inherited resolver. Reads turn each cursor row into a LocCity with fromCursorRow,
 * either singly through getByUri or as a list through fromCursor, both inherited from EntityHome.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.provider.CityProvider;

import java.util.List;

public class CityHome extends EntityHome<LocCity> {

	public CityHome() {
		super();
	}

	public CityHome(ContentResolver resolver) {
		super(resolver);
	}

	@Override
	protected ContentValues toContentValues(LocCity object) {
		ContentValues values = new ContentValues();
		if (object != null) {
			// The bean's id is written to the _rId column, and fromCursorRow copies that column
			// back into both id and remoteId.
			values.put("_rId", object.getId());
			values.put("name_zh", object.getCityName());
		}

		return values;
	}

	@Override
	public LocCity fromCursorRow(Cursor crs) {
		LocCity mp = new LocCity();

		// _id is the provider's own row key and becomes the local id, separate from the _rId
		// value.
		int localId = crs.getInt(crs.getColumnIndex("_id"));
		mp.setLocalId(localId);
		mp.setId(crs.getInt(crs.getColumnIndex("_rId")));
		mp.setRemoteId(crs.getInt(crs.getColumnIndex("_rId")));
		mp.setCityName(crs.getString(crs.getColumnIndex("name_zh")));

		return mp;
	}

	@Override
	protected Uri contentUri() {
		return CityProvider.CONTENT_URI;
	}

	@Override
	public LocCity add(LocCity object) {
		ContentValues values = toContentValues(object);

		Uri.Builder uri = contentUri().buildUpon().appendPath("city_id");

		// The object must be non-null here because its id forms the URI, even though
		// toContentValues accepts null; for example, id 12 gives the path city_id/12.
		uri = ContentUris.appendId(uri, object.getId());

		resolver.insert(uri.build(), values);

		return object;
	}

	public boolean deleteCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("city_id");

		uri = ContentUris.appendId(uri, id);

		return deleteByRemoteId(uri.build(), id);
	}

	public LocCity getCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("city_id");

		uri = ContentUris.appendId(uri, id);

		// Only this lookup adds remote=1 to the URI; add and deleteCity send the city_id path
		// without it.
		uri = uri.appendQueryParameter("remote", "1");
		return getByUri(uri.build());
	}

	public List<LocCity> getProviceCity(Integer id) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("city_province_id");
		uri = ContentUris.appendId(uri, id);

		Cursor crs = resolver.query(uri.build(), null, null, null, null);

		return fromCursor(crs);
	}

	public LocCity getCityByName(String name) {
		Uri.Builder uri = contentUri().buildUpon().appendPath("city_name");

		// A fixed 1 fills the numeric segment, and the name to match travels as the name_zh query
		// parameter instead.
		uri = ContentUris.appendId(uri, 1);

		uri = uri.appendQueryParameter("name_zh", name);

		return getByUri(uri.build());
	}
}
