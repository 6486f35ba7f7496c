/*
 * Exposes a set of SQLite tables (maps, locations, map POIs, provinces, cities, hcities, scenic
 * spots, resource packages, scenic details, slogan media and org activities) through Android's
 * ContentProvider query, insert, update, delete and getType calls. Each of these calls first runs
 * the URI through one static UriMatcher, and the resulting code selects the table and a WHERE
 * clause built from path segments or query parameters. All data calls share the one writable
 * database opened in onCreate, so onCreate must run before any of them. Inserts go through
 * per-table helpers that reject or fill in values and return a URI for the new row. Deletes,
 * updates and inserts notify the content resolver, and query cursors register for notification on
 * their request URI.
 */
package com.welbevia.dontworry.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.welbevia.pg.lib.LocalType;
import com.welbevia.dontworry.util.MessageUtils;

/**
 * As a ContentProvider subclass, it gets onCreate from the framework before any resolver call is
 * routed here, and those calls may arrive on several threads.
 */
public class SqlLiteContentProvider extends ContentProvider {
	/**
	 * Created in onCreate from the provider's context; it supplies the database handle below.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * The single writable connection, opened once in onCreate and reused by every query, insert,
	 * update and delete; it stays null until onCreate has run.
	 */
	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		// Opening the database here rather than per call means every later operation shares this
		// one connection.
		database = dbHelper.getWritableDatabase();

		// Tells the framework the provider started only if a database handle was obtained.
		return (database == null) ? false : true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		String segment;
		// URIs that were never registered yield UriMatcher.NO_MATCH and fall through to the
		// default case, which throws.
		int match = uriMatcher.match(uri);
		String remoteParameter = uri.getQueryParameter("remote");
		// Any value, even an empty one, counts: only the presence of the remote parameter is
		// checked, and it switches several cases from the local _id column to the _rId column.
		boolean useRemote = remoteParameter != null;
		MessageUtils.logWarning(TAG, uri + "");

		switch (match) {
		case MATCH_SPECIFIC_MAP:
			// For maps/map_scenicId/N, deletes every map of scenic N; N is all digits because the
			// pattern uses #, and the caller's selection is ignored.
			count = database.delete("map", "scenic_id=" + uri.getLastPathSegment(), null);
			break;

		case MATCH_ASSOCIATED_LOCATION:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}
			// Segments of maps/M/locations are [maps, M, locations], so index 1 is the map id M
			// whose locations are all removed.
			segment = uri.getPathSegments().get(1);
			count = database.delete("location", "_map_id=" + segment, null);
			break;

		case MATCH_MAP:
			// maps/map_id/N removes the map whose _rId is N, whether or not remote is present.
			count = database.delete("map", "_rId=" + uri.getLastPathSegment(), null);
			break;

		case MATCH_SPECIFIC_LOCATION:
			// For maps/M/locations/L the segments are [maps, M, locations, L]; both ids are bound
			// as arguments, so the row must belong to map M and have _id L.
			segment = uri.getPathSegments().get(3);
			count = database.delete("location", "_map_id=? AND _id=?", new String[] { uri.getPathSegments().get(1), segment });
			break;

		case MATCH_ALL_LOCATION: {
			// With no id in the path, rows are chosen by the caller's selection alone, and a null
			// selection deletes every location row.
			count = database.delete("location", selection, selectionArgs);
			break;
		}

		case MATCH_LOCATION: {
			String mapId = uri.getLastPathSegment();
			String idColumn = useRemote ? "_rId" : "_id";
			// Example: locations/5 with selection "x=?" gives "_id=5 AND (x=?)", or "_rId=5 AND
			// (x=?)" when remote is present; the parentheses keep an OR inside the selection from
			// widening the id filter.
			String where = idColumn + "=" + mapId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = database.delete("location", where, selectionArgs);
			break;
		}

		case MATCH_POI_IN_MAP: {
			// Takes the map id from the number at the end of pois/poi_mapId/N, so all POIs of that
			// map are removed, in every poi_language.
			count = database.delete("map_poi", "mapId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_SPECIFIC_MAPPOI: {
			MessageUtils.logDebug(TAG, uri.toString() + " ");
			// The path number is not read here; _rId and poi_language come from query parameters.
			// numericLiteral keeps a numeric _rId as a bare number, and a missing language becomes
			// the quoted text 'null', which matches only a row storing exactly that string.
			count = database.delete("map_poi", "_rId=" + numericLiteral(uri.getQueryParameter("_rId")) + " AND "
					+ "poi_language=" + DatabaseUtils.sqlEscapeString(String.valueOf(uri.getQueryParameter("poi_language"))), null);
			break;
		}

		case MATCH_POI: {
			// maps/M/pois removes every POI whose mapId is M, read from segment 1.
			segment = uri.getPathSegments().get(1);
			count = database.delete("map_poi", "mapId=" + segment, null);
			break;
		}

		case MATCH_SPECIFIC_POI: {
			// For maps/M/pois/P the delete is constrained by P from segment 3 and the optional
			// selection only, compared on _id or, with remote, on _rId.
			segment = uri.getPathSegments().get(3);
			String idColumn = useRemote ? "_rId" : "_id";
			String where = idColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = database.delete("map_poi", where, selectionArgs);
			break;
		}
		case MATCH_PROVINCE: {
			// provinces empties the whole table; selection and selectionArgs are not applied.
			count = database.delete("province", null, null);
			break;
		}
		case MATCH_SPECIFIC_PROVINCE: {
			count = database.delete("province", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_CITY: {
			// The province id in the path takes no part here; rows are picked by selection alone,
			// and a null selection removes every city.
			count = database.delete("city", selection, selectionArgs);
			break;
		}
		case MATCH_HCITY: {
			// Same as the city case: selection alone decides, and null removes every hcity row.
			count = database.delete("hcity", selection, selectionArgs);
			break;
		}
		case MATCH_SPECIFIC_CITY: {
			// cities/city_id/N removes the city whose _rId equals N.
			count = database.delete("city", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_SPECIFIC_HCITY: {
			count = database.delete("hcity", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_SPECIFIC_SCENIC_CITY: {
			// Removes every scenic row of city N, the number from scenic/scenic_cityId/N.
			count = database.delete("scenic", "city_rid=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_SPECIFIC_SCENIC_PROVINCE: {
			// Same as the city case but keyed by province_rid from scenic/scenic_provinceId/N.
			count = database.delete("scenic", "province_rid=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_SCENIC_BY_ID: {
			// scenic/scenic_Id/N removes the scenic row whose _rId is N.
			count = database.delete("scenic", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_RESPACKAGE_BY_SCENIC_ID: {
			// Removes every resource package belonging to scenic N.
			count = database.delete("respackage", "scenic_id=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_RESPACKAGE_BY_ID: {
			// Removes the resource package whose _rId is N.
			count = database.delete("respackage", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_SCENICDETAIL_BY_SCENIC_ID: {
			// Removes every scenic detail row of scenic N.
			count = database.delete("scenicdetail", "scenic_id=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_SCENICDETAIL_BY_ID: {
			// Removes the scenic detail row whose _rId is N.
			count = database.delete("scenicdetail", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_SLOGAN_MEDIUM_BY_ID: {
			// Removes the slogan medium row whose _rId is N.
			count = database.delete("sloganmedium", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_SLOGAN_MEDIUM_BY_SLOGAN_MEDIUM_SCENIC_ID: {
			// Removes every slogan medium row whose sloganMedium_scenicId is N.
			count = database.delete("sloganmedium", "sloganMedium_scenicId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_ORGACTIVITY_BY_ID: {
			// Removes the org activity row whose _rId is N.
			count = database.delete("orgActivities", "_rId=" + uri.getLastPathSegment(), null);
			break;
		}

		case MATCH_ORGACTIVITY_BY_ORGACTIVITY_SCENIC_ID: {
			// Removes every org activity row of scenic N.
			count = database.delete("orgActivities", "orgActivity_scenicId=" + uri.getLastPathSegment(), null);
			break;
		}
		case MATCH_RESPACKAGE_BY_DOWNLOAD_PROGRESS: {
			// The trailing number in respackage/downloadprogress/N is ignored; every package whose
			// downloadprogress is above zero is deleted.
			count = database.delete("respackage", "downloadprogress > 0 ", null);
			break;
		}

		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// Observers of the request URI are notified even when count is 0; since this runs after
		// the switch, a thrown IllegalArgumentException sends no notification.
		getContext().getContentResolver().notifyChange(uri, null);
		MessageUtils.logDebug(TAG, uri + " delete rowCount:" + count);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		// Maps each match code to a type string; codes with no case here, such as the name
		// searches, download progress, slogan media and org activities, throw instead of returning
		// null.
		switch (uriMatcher.match(uri)) {
		case MATCH_LOCATION:
			// The vnd.android.cursor.item prefix is Android's convention for a single row and
			// vnd.android.cursor.dir for a set of rows.
			type = "vnd.android.cursor.item/vnd.welbevia.locations";
			break;
		case MATCH_SPECIFIC_LOCATION:
			type = "vnd.android.cursor.item/vnd.welbevia.locations";
			break;
		case MATCH_ALL_LOCATION:
			type = "vnd.android.cursor.dir/vnd.welbevia.locations";
			break;
		case MATCH_ASSOCIATED_LOCATION:
			type = "vnd.android.cursor.dir/vnd.welbevia.locations";
			break;
		case MATCH_POI:
			type = "vnd.android.cursor.dir/vnd.welbevia.map_zones";
			break;
		case MATCH_SPECIFIC_POI:
			type = "vnd.android.cursor.item/vnd.welbevia.map_zones";
			break;
		case MATCH_POI_IN_MAP:
			type = "vnd.android.cursor.dir/vnd.welbevia.map_zones";
			break;
		case MATCH_SPECIFIC_MAPPOI:
			type = "vnd.android.cursor.item/vnd.welbevia.map_zones";
			break;
		case MATCH_MAP:
			type = "vnd.android.cursor.item/vnd.welbevia.map";
			break;
		case MATCH_SPECIFIC_MAP:
			type = "vnd.android.cursor.dir/vnd.welbevia.maps";
			break;
		case MATCH_PROVINCE:
			// Provinces and scenic details get bare strings rather than vnd.android.cursor types.
			type = "province";
			break;
		case MATCH_SPECIFIC_PROVINCE:
			type = "province_Id";
			break;
		case MATCH_CITY:
			type = "vnd.android.cursor.dir/vnd.welbevia.cities";
			break;
		case MATCH_HCITY:
			type = "vnd.android.cursor.dir/vnd.welbevia.hcities";
			break;
		case MATCH_SPECIFIC_CITY:
			type = "vnd.android.cursor.item/vnd.welbevia.city";
			break;
		case MATCH_SPECIFIC_HCITY:
			type = "vnd.android.cursor.item/vnd.welbevia.hcity";
			break;
		case MATCH_SPECIFIC_SCENIC_CITY:
			type = "vnd.android.cursor.dir/vnd.welbevia.scenic_city";
			break;
		case MATCH_SPECIFIC_SCENIC_PROVINCE:
			type = "vnd.android.cursor.dir/vnd.welbevia.scenic_province";
			break;
		case MATCH_SCENIC_BY_ID:
			type = "vnd.android.cursor.item/vnd.welbevia.scenic";
			break;
		case MATCH_RESPACKAGE_BY_ID:
			type = "vnd.android.cursor.dir/vnd.welbevia.respackage";
			break;
		case MATCH_RESPACKAGE_BY_SCENIC_ID:
			type = "vnd.android.cursor.item/vnd.welbevia.respackage_scenic";
			break;
		case MATCH_SCENICDETAIL_BY_ID:
			type = "scenicdetail_id";
			break;
		case MATCH_SCENICDETAIL_BY_SCENIC_ID:
			type = "scenicdetail_scenicid";
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		Uri resultUri;
		int match = uriMatcher.match(uri);
		// remote is consulted only in the associated-location case, where it is rejected.
		boolean useRemote = uri.getQueryParameter("remote") != null;

		switch (match) {
		case MATCH_ASSOCIATED_LOCATION:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}
			// The map id from maps/M/locations is written into the caller's own values as _map_id,
			// overriding any value the caller put there, so the row is tied to map M and the
			// returned URI is built from it.
			initialValues.put("_map_id", uri.getPathSegments().get(1));
			resultUri = insertLocation(initialValues);
			break;

		case MATCH_MAP:
			resultUri = insertMap(initialValues);
			break;

		case MATCH_PROVINCE:
			resultUri = insertProvince(initialValues);
			break;

		// Inserts use the single-item patterns such as cities/city_id/N, but the number in the
		// path is not read; every column comes from initialValues.
		case MATCH_SPECIFIC_CITY:
			resultUri = insertCity(initialValues);
			break;
		case MATCH_SPECIFIC_HCITY:
			resultUri = insertHCity(initialValues);
			break;

		case MATCH_RESPACKAGE_BY_ID:
			resultUri = insertResPackage(initialValues);
			break;

		case MATCH_SCENICDETAIL_BY_ID:
			resultUri = insertScenicDetail(initialValues);
			break;

		case MATCH_SCENIC_BY_ID:
			resultUri = insertScenic(initialValues);
			break;

		case MATCH_SPECIFIC_MAPPOI:
			resultUri = insertMapPoi(initialValues);
			break;

		case MATCH_SLOGAN_MEDIUM_BY_ID:
			resultUri = insertSloganMedium(initialValues);
			break;

		case MATCH_ORGACTIVITY_BY_ID:
			resultUri = insertOrgActivity(initialValues);
			break;
		default:
			// The message carries the numeric match code, which is -1 for an unregistered URI.
			throw new IllegalArgumentException("Unknown URL " + match + " : " + uri);
		}
		return resultUri;
	}

	/**
	 * Inserts into sloganmedium and returns SloganMediumUris.CONTENT_URI/sloganMedium_id/<rowid>;
	 * null or empty values throw before the database is touched.
	 */
	public Uri insertSloganMedium(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("sloganmedium", "sloganMedium_scenicId", initialValues);
		// SQLiteDatabase.insert returns -1 on failure instead of throwing, so a non-positive id is
		// turned into SQLException here.
		if (rowId > 0) {
			// The id appended is the SQLite rowid of the new row, not any _rId carried in the
			// values.
			Uri uri = ContentUris.withAppendedId(SloganMediumUris.CONTENT_URI.buildUpon().appendPath("sloganMedium_id").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");

	}

	/**
	 * Same pattern as insertSloganMedium for orgActivities; the result is
	 * OrgActivityProvider.CONTENT_URI/orgActivity_id/<rowid>, and null or empty values throw.
	 */
	public Uri insertOrgActivity(ContentValues initialValues) {
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		long rowId = database.insert("orgActivities", "orgActivity_scenicId", initialValues);
		if (rowId > 0) {
			Uri uri = ContentUris.withAppendedId(OrgActivityProvider.CONTENT_URI.buildUpon().appendPath("orgActivity_id").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	/**
	 * Same pattern for scenicdetail, returning
	 * ScenicDetailUris.CONTENT_URI/scenicdetail_id/<rowid>.
	 */
	public Uri insertScenicDetail(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("scenicdetail", "scenic_id", initialValues);
		if (rowId > 0) {
			Uri uri = ContentUris.withAppendedId(ScenicDetailUris.CONTENT_URI.buildUpon().appendPath("scenicdetail_id").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");

	}

	/**
	 * Same pattern for respackage, returning ResPackageProvider.CONTENT_URI/respackage_ID/<rowid>.
	 */
	public Uri insertResPackage(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("respackage", "scenic_id", initialValues);

		if (rowId > 0) {
			Uri uri = ContentUris.withAppendedId(ResPackageProvider.CONTENT_URI.buildUpon().appendPath("respackage_ID").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");

	}

	/**
	 * Same pattern for province; null or empty values throw.
	 */
	public Uri insertProvince(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("province", "_rId", initialValues);

		if (rowId > 0) {
			// Unlike the other helpers no extra path segment is added: the URI is
			// ProvinceProvider.CONTENT_URI/<rowid>.
			Uri uri = ContentUris.withAppendedId(ProvinceProvider.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	public Uri insertHCity(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("hcity", "_rId", initialValues);

		if (rowId > 0) {
			// The id in this URI is the _rId from the values, not the rowid; if _rId is absent or
			// not an integer, getAsInteger returns null and intValue throws NullPointerException
			// after the row is already stored.
			Uri uri = ContentUris.withAppendedId(HCityProvider.CONTENT_URI.buildUpon().appendPath("h_city_id").build(), initialValues.getAsInteger("_rId").intValue());
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	public Uri insertCity(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("city", "_rId", initialValues);

		if (rowId > 0) {
			// As in insertHCity, the URI ends in the caller's _rId rather than the rowid, and a
			// missing _rId throws NullPointerException after the insert.
			Uri uri = ContentUris.withAppendedId(CityProvider.CONTENT_URI.buildUpon().appendPath("city_id").build(), initialValues.getAsInteger("_rId").intValue());
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	public Uri insertScenic(ContentValues initialValues) {
		long rowId;
		// Make sure that the fields are all set
		if (initialValues == null || 0 == initialValues.size()) {
			throw new SQLException("Failed to insert row");
		}
		SQLiteDatabase wdb = database;
		rowId = wdb.insert("scenic", "_rId", initialValues);

		if (rowId > 0) {
			// Returns ScenicUris.CONTENT_URI/scenic_Id/<rowid>.
			Uri uri = ContentUris.withAppendedId(ScenicUris.CONTENT_URI.buildUpon().appendPath("scenic_Id").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	/**
	 * Copies the values so the caller's object is left unchanged, then fills defaults: _rId -1,
	 * mapName the system "untitled" string and mapURL empty. Because of these defaults even null
	 * input inserts a row rather than throwing.
	 */
	public Uri insertMap(ContentValues initialValues) {
		long rowId;
		ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();
		// System resources suffice because only the framework's untitled string is read.
		Resources r = Resources.getSystem();
		if (!values.containsKey("_rId")) {
			values.put("_rId", Integer.valueOf(-1));
		}
		if (!values.containsKey("mapName")) {
			values.put("mapName", r.getString(android.R.string.untitled));
		}
		if (!values.containsKey("mapURL")) {
			values.put("mapURL", "");
		}
		SQLiteDatabase wdb = database;
		// Returns MapProvider.CONTENT_URI/map_id/<rowid> on success.
		rowId = wdb.insert("map", "mapName", values);
		if (rowId > 0) {
			Uri uri = ContentUris.withAppendedId(MapProvider.CONTENT_URI.buildUpon().appendPath("map_id").build(), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		throw new SQLException("Failed to insert row");
	}

	/**
	 * Works on the caller's ContentValues directly, so the added defaults (_rId -1, symbolicID
	 * untitled) stay visible to the caller afterwards; null values fail at the first containsKey
	 * with NullPointerException.
	 */
	public Uri insertLocation(ContentValues initialValues) {
		long rowId;
		ContentValues values = initialValues;
		Resources r = Resources.getSystem();
		if (!values.containsKey("_rId")) {
			values.put("_rId", Integer.valueOf(-1));
		}
		if (values.containsKey("mapXcord") && values.containsKey("mapYcord")) {
		}
		if (!values.containsKey("symbolicID")) {
			values.put("symbolicID", r.getString(android.R.string.untitled));

		}
		SQLiteDatabase wdb = database;
		// symbolicID is always present by this point.
		rowId = wdb.insert("location", "symbolicID", values);
		if (rowId <= 0) {
			throw new SQLException("Failed to insert row");
		}
		// Example: a stored _map_id of 7 and rowid 12 give MapProvider.CONTENT_URI/7/locations/12;
		// appendEncodedPath adds the map id as given, without encoding it.
		Uri uri = ContentUris.appendId(MapProvider.CONTENT_URI.buildUpon().appendEncodedPath(values.getAsString("_map_id")).appendEncodedPath("locations"), rowId)
				.build();
		getContext().getContentResolver().notifyChange(uri, null);
		return uri;
	}

	/**
	 * Copies the values and fills every missing column: _rId with -1, mapId and the text columns
	 * with the system untitled string, and poi_language with "ZH", the enum constant's name.
	 */
	public Uri insertMapPoi(ContentValues initialValues) {
		long rowId;

		ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();

		Resources r = Resources.getSystem();

		if (!values.containsKey("_rId")) {
			values.put("_rId", Integer.valueOf(-1));
		}

		// Make sure that the
		// fields
		// are all
		// set
		if (!values.containsKey("mapId")) {
			values.put("mapId", r.getString(android.R.string.untitled));
		}

		if (!values.containsKey("poiName")) {
			values.put("poiName", r.getString(android.R.string.untitled));
		}

		if (!values.containsKey("poiDesc")) {
			values.put("poiDesc", r.getString(android.R.string.untitled));
		}

		if (!values.containsKey("litimgURL")) {
			values.put("litimgURL", r.getString(android.R.string.untitled));
		}

		if (!values.containsKey("poi_language")) {
			values.put("poi_language", LocalType.ZH.name());
		}
		if (!values.containsKey("picURL")) {
			values.put("picURL", r.getString(android.R.string.untitled));
		}
		if (!values.containsKey("voiceFileURL")) {
			values.put("voiceFileURL", r.getString(android.R.string.untitled));
		}

		SQLiteDatabase wdb = database;
		rowId = wdb.insert("map_poi", "_rId", values);
		if (rowId <= 0) {
			// The failing rowid is logged before the exception so it can be seen in the log.
			MessageUtils.logDebug(TAG, "insertPOI Failed " + rowId);

			throw new SQLException("insertPOI Failed to insert row");
		}

		// Returns MapPoiUris.CONTENT_URI/poi_id/<rowid>.
		Uri poiUri = ContentUris.withAppendedId(MapPoiUris.CONTENT_URI.buildUpon().appendPath("poi_id").build(), rowId);
		getContext().getContentResolver().notifyChange(poiUri, null);
		return poiUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String remoteParameter = uri.getQueryParameter("remote");
		boolean useRemote = remoteParameter != null;
		switch (uriMatcher.match(uri)) {
		case MATCH_LOCATION:
			qb.setTables("location");
			// Example: locations/5 filters on _id=5, or on _rId=5 when remote is present.
			qb.appendWhere((useRemote ? "_rId" : "_id") + "=" + uri.getLastPathSegment());
			break;

		case MATCH_RESPACKAGE_BY_DOWNLOAD_PROGRESS:
			qb.setTables("respackage");
			// The number in respackage/downloadprogress/N is not read; all packages with
			// downloadprogress above zero are returned.
			qb.appendWhere("downloadprogress > 0" );
			break;
		case MATCH_PROVINCE:
			qb.setTables("province");
			break;
		case MATCH_CITY:
			qb.setTables("city");
			String proId = uri.getLastPathSegment();
			// Province id 0 means no filter, so cities/city_province_id/0 returns every city,
			// while any other N limits rows to province_rid N.
			if (!proId.equals("0")) {
				qb.appendWhere("province_rid=" + proId);
			}
			break;

		case MATCH_HCITY:
			qb.setTables("hcity");
			String hproId = uri.getLastPathSegment();
			// Same rule as cities: 0 returns every hcity, otherwise rows are limited by
			// hprovince_rid.
			if (!hproId.equals("0")) {
				qb.appendWhere("hprovince_rid=" + hproId);
			}
			break;
		case MATCH_SPECIFIC_SCENIC_PROVINCE:
			String provinceId = uri.getLastPathSegment();
			qb.setTables("scenic");
			// Same rule: 0 returns every scenic row, otherwise only those of that province.
			if (!provinceId.equals("0")) {
				qb.appendWhere("province_rid=" + provinceId);
			}
			break;
		case MATCH_SPECIFIC_CITY:
			qb.setTables("city");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;

		case MATCH_SPECIFIC_HCITY:
			qb.setTables("hcity");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;
		case MATCH_SPECIFIC_SCENIC_CITY:
			qb.setTables("scenic");
			qb.appendWhere("city_rid=" + uri.getLastPathSegment());
			break;
		case MATCH_SCENIC_BY_ID:
			qb.setTables("scenic");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;
		case MATCH_RESPACKAGE_BY_ID:
			qb.setTables("respackage");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;
		case MATCH_RESPACKAGE_BY_SCENIC_ID:
			qb.setTables("respackage");
			qb.appendWhere("scenic_id=" + uri.getLastPathSegment());
			break;

		case MATCH_SCENICDETAIL_BY_ID:
			qb.setTables("scenicdetail");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;

		case MATCH_SCENICDETAIL_BY_SCENIC_ID:
			qb.setTables("scenicdetail");
			qb.appendWhere("scenic_id=" + uri.getLastPathSegment());
			break;

		case MATCH_SLOGAN_MEDIUM_BY_ID:
			qb.setTables("sloganmedium");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;

		case MATCH_SLOGAN_MEDIUM_BY_SLOGAN_MEDIUM_SCENIC_ID:
			qb.setTables("sloganmedium");
			qb.appendWhere("sloganMedium_scenicId=" + uri.getLastPathSegment());
			break;
		case MATCH_ORGACTIVITY_BY_ID:
			qb.setTables("orgActivities");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;
		case MATCH_ORGACTIVITY_BY_ORGACTIVITY_SCENIC_ID:
			qb.setTables("orgActivities");
			qb.appendWhere("orgActivity_scenicId=" + uri.getLastPathSegment());
			break;
		case MATCH_ALL_LOCATION:
			qb.setTables("location");
			break;

		case MATCH_MAP:
			qb.setTables("map");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;

		case MATCH_SPECIFIC_MAP:
			qb.setTables("map");
			qb.appendWhere("scenic_id=" + uri.getLastPathSegment());
			break;

		case MATCH_ASSOCIATED_LOCATION:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}
			qb.setTables("location");
			qb.appendWhere("_map_id=" + uri.getPathSegments().get(1)); // constrain
																	// query to
																	// associated
																	// map
			break;

		case MATCH_SPECIFIC_LOCATION:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}
			qb.setTables("location");
			qb.appendWhere("_map_id=" + uri.getPathSegments().get(1));
			// appendWhere adds text verbatim with no separator, so the leading " AND " joins the
			// two conditions; maps/3/locations/8 yields _map_id=3 AND _id=8.
			qb.appendWhere(" AND _id=" + uri.getPathSegments().get(3)); // constrain to specific location
			break;
		case MATCH_POI:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}
			qb.setTables("map_poi");
			qb.appendWhere("mapId=" + uri.getPathSegments().get(1));

			break;

		case MATCH_SPECIFIC_POI:
			if (useRemote) {
				throw new IllegalArgumentException("remote parameter not allowed in URL" + uri);
			}

			qb.setTables("map_poi");
			// Same joining as for locations: maps/3/pois/8 yields mapId=3 AND _id=8.
			qb.appendWhere("mapId=" + uri.getPathSegments().get(1));
			qb.appendWhere(" AND _id=" + uri.getPathSegments().get(3));
			break;

		case MATCH_POI_IN_MAP:
			qb.setTables("map_poi");
			// Here mapId comes from a query parameter, not the number in pois/poi_mapId/N; a
			// missing mapId or poi_language is compared against the text 'null'.
			qb.appendWhere("mapId=" + numericLiteral(uri.getQueryParameter("mapId")));
			qb.appendWhere(" AND " + "poi_language" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(uri.getQueryParameter("poi_language"))));
			break;
		case MATCH_SPECIFIC_MAPPOI:
			qb.setTables("map_poi");
			// Rows are picked by the _rId and poi_language query parameters, the same way delete
			// and update pick them.
			qb.appendWhere("_rId" + "=" + numericLiteral(uri.getQueryParameter("_rId")));
			qb.appendWhere(" AND " + "poi_language" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(uri.getQueryParameter("poi_language"))));
			break;
		case MATCH_SPECIFIC_PROVINCE:
			qb.setTables("province");
			qb.appendWhere("_rId=" + uri.getLastPathSegment());
			break;
		case MATCH_CITYLIKE_CITY:
			qb.setTables("city");
			// The name_zh parameter is wrapped in % for a substring LIKE and quoted by
			// sqlEscapeString, so name_zh=an gives name_zh like '%an%'; the numeric path segment
			// is not read, and a missing parameter searches for '%null%'.
			qb.appendWhere("name_zh like " + DatabaseUtils.sqlEscapeString("%" + uri.getQueryParameter("name_zh") + "%"));
			break;
		case MATCH_CITYLIKE_HCITY:
			qb.setTables("hcity");
			qb.appendWhere("name_zh like " + DatabaseUtils.sqlEscapeString("%" + uri.getQueryParameter("name_zh") + "%"));
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// Group-by and having are always null; the builder wraps the fixed fragment and the
		// caller's selection each in parentheses.
		Cursor cursor = qb.query(database, projection, selection, selectionArgs, null, null, sortOrder);
		// Registering the request URI lets changes notified on it reach this cursor's observers.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count;

		int match = uriMatcher.match(uri);

		String remoteParameter = uri.getQueryParameter("remote");
		boolean useRemote = remoteParameter != null;

		String segment;
		SQLiteDatabase wdb = database;
		switch (match) {
		case MATCH_RESPACKAGE_BY_DOWNLOAD_PROGRESS:
			// A package is matched by its url query parameter, bound as an argument; the path
			// number and the caller's selection are ignored.
			String url = uri.getQueryParameter("url");
			String where = "url" + "=?";

			count = wdb.update("respackage", values, where, new String[] { url });
			break;
		case MATCH_MAP:
			segment = uri.getLastPathSegment();
			String mapIdColumn = useRemote ? "_rId" : "_id";
			where = mapIdColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

			count = wdb.update("map", values, where, selectionArgs);
			break;

		case MATCH_SPECIFIC_LOCATION:
			// The update is constrained by the location id from segment 3 and the selection; the
			// map id in segment 1 is not part of this WHERE.
			segment = uri.getPathSegments().get(3);
			String idColumn = useRemote ? "_rId" : "_id";
			where = idColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

			count = wdb.update("location", values, where, selectionArgs);
			break;

		case MATCH_LOCATION:
			segment = uri.getLastPathSegment();
			idColumn = useRemote ? "_rId" : "_id";
			where = idColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

			count = wdb.update("location", values, where, selectionArgs);
			break;

		case MATCH_SPECIFIC_MAPPOI:
			segment = uri.getLastPathSegment();
			where = "_rId" + "=" + numericLiteral(uri.getQueryParameter("_rId")) + " AND " + "poi_language" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(uri.getQueryParameter("poi_language")));

			// The path number is not used: rows are picked by the _rId and poi_language query
			// parameters as in delete and query, and selection is not applied.
			count = wdb.update("map_poi", values, where, null);
			break;

		case MATCH_SPECIFIC_POI:
			// For maps/M/pois/P, P from segment 3 and the optional selection choose the row.
			segment = uri.getPathSegments().get(3);
			idColumn = useRemote ? "_rId" : "_id";
			where = idColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

			count = wdb.update("map_poi", values, where, selectionArgs);
			break;
		case MATCH_SPECIFIC_PROVINCE:
			// Example: provinces/province_Id/4 updates _id=4, or _rId=4 when remote is present,
			// whereas delete on the same URI always compares _rId.
			segment = uri.getLastPathSegment();
			String provinceIdColumn = useRemote ? "_rId" : "_id";
			where = provinceIdColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = wdb.update("province", values, where, selectionArgs);
			break;
		case MATCH_SPECIFIC_CITY:
			segment = uri.getLastPathSegment();
			String cityIdColumn = useRemote ? "_rId" : "_id";
			where = cityIdColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = wdb.update("city", values, where, selectionArgs);
			break;
		case MATCH_SPECIFIC_HCITY:
			segment = uri.getLastPathSegment();
			String hcityIdColumn = useRemote ? "_rId" : "_id";
			where = hcityIdColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = wdb.update("hcity", values, where, selectionArgs);
			break;
		case MATCH_SCENIC_BY_ID:
			segment = uri.getLastPathSegment();
			String scenicIdColumn = useRemote ? "_rId" : "_id";
			where = scenicIdColumn + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
			count = wdb.update("scenic", values, where, selectionArgs);
			break;

		case MATCH_SLOGAN_MEDIUM_BY_ID:
			segment = uri.getLastPathSegment();
			// Compares _rId only; remote and selection are not consulted.
			count = wdb.update("sloganmedium", values, "_rId" + "=" + uri.getLastPathSegment(), null);
			break;

		case MATCH_SLOGAN_MEDIUM_BY_SLOGAN_MEDIUM_SCENIC_ID:
			segment = uri.getLastPathSegment();
			// Updates every slogan medium row of scenic N; selection is not applied.
			count = wdb.update("sloganmedium", values, "sloganMedium_scenicId" + "=" + uri.getLastPathSegment(), null);
			break;

		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// Observers are notified even when no row changed; an unknown URI throws before reaching
		// this point.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	/**
	 * Turns a query parameter into a SQL literal: text that parses as a long after trimming
	 * becomes its plain digits, so " 042" gives 42 and "-5" gives -5, while anything else is
	 * quoted by sqlEscapeString, so abc gives 'abc'. A null value is quoted as 'null' because
	 * String.valueOf produces that text.
	 */
	private static String numericLiteral(String value) {
		if (value != null) {
			try {
				return String.valueOf(Long.parseLong(value.trim()));
			} catch (NumberFormatException e) {
				// not a number, compared as a string literal below
			}
		}
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Built once in the static initializer and shared by every instance; afterwards it is only
	 * read, through match.
	 */
	private static final UriMatcher uriMatcher;
	/**
	 * Log tag passed to MessageUtils in delete and insertMapPoi.
	 */
	private static final String TAG = "SqlLiteContentProvider";

	/**
	 * All URIs the provider will support
	 */
	private static final int MATCH_ASSOCIATED_LOCATION = 3;
	/**
	 * The codes are all distinct and each is registered with exactly one pattern in the static
	 * block, so a match code identifies one URI shape.
	 */
	private static final int MATCH_SPECIFIC_LOCATION = 4;
	private static final int MATCH_ALL_LOCATION = 5;
	private static final int MATCH_LOCATION = 6;
	private static final int MATCH_POI = 9;
	private static final int MATCH_POI_IN_MAP = 7;
	private static final int MATCH_SPECIFIC_POI = 10;
	private static final int MATCH_SPECIFIC_MAPPOI = 8;
	private static final int MATCH_MAP = 2;
	private static final int MATCH_SPECIFIC_MAP = 1;

	private static final int MATCH_PROVINCE = 11;
	private static final int MATCH_SPECIFIC_PROVINCE = 12;
	private static final int MATCH_CITY = 13;
	private static final int MATCH_HCITY = 139;
	private static final int MATCH_SPECIFIC_CITY = 14;
	private static final int MATCH_CITYLIKE_CITY = 141;
	private static final int MATCH_CITYLIKE_HCITY = 1419;
	private static final int MATCH_SPECIFIC_HCITY = 149;
	private static final int MATCH_SPECIFIC_SCENIC_CITY = 15;
	private static final int MATCH_SPECIFIC_SCENIC_PROVINCE = 151;
	private static final int MATCH_SCENIC_BY_ID = 16;

	private static final int MATCH_RESPACKAGE_BY_ID = 18;
	private static final int MATCH_RESPACKAGE_BY_DOWNLOAD_PROGRESS = 181;
	private static final int MATCH_RESPACKAGE_BY_SCENIC_ID = 17;

	private static final int MATCH_SCENICDETAIL_BY_ID = 20;
	private static final int MATCH_SCENICDETAIL_BY_SCENIC_ID = 19;

	private static final int MATCH_SLOGAN_MEDIUM_BY_ID = 21;
	private static final int MATCH_SLOGAN_MEDIUM_BY_SLOGAN_MEDIUM_SCENIC_ID = 22;

	private static final int MATCH_ORGACTIVITY_BY_ID = 23;
	private static final int MATCH_ORGACTIVITY_BY_ORGACTIVITY_SCENIC_ID = 24;

	static {
		// NO_MATCH is returned for any URI not added below, and every switch sends that value to
		// its default branch, which throws.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		// In these patterns # matches one segment of digits, so maps/map_id/7 matches MATCH_MAP
		// while maps/map_id/abc matches nothing; the id segments the switches read are therefore
		// numeric.
		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/map_scenicId/#", MATCH_SPECIFIC_MAP);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/map_id/#", MATCH_MAP);

		// maps/#/locations and maps/#/pois put a numeric map id at segment 1 and, in the longer
		// forms, a child id at segment 3, the indexes the CRUD methods read.
		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/#/locations", MATCH_ASSOCIATED_LOCATION);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/#/locations/#", MATCH_SPECIFIC_LOCATION);

		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/#/pois", MATCH_POI);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "maps/#/pois/#", MATCH_SPECIFIC_POI);

		uriMatcher.addURI("com.welbevia.cityservice.provider", "locations", MATCH_ALL_LOCATION);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "locations/#", MATCH_LOCATION);

		// Both POI patterns still need a trailing number to match, though several operations take
		// mapId, _rId and poi_language from query parameters.
		uriMatcher.addURI("com.welbevia.cityservice.provider", "pois/poi_mapId/#", MATCH_POI_IN_MAP);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "pois/poi_id/#", MATCH_SPECIFIC_MAPPOI);

		// /////cities begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "provinces", MATCH_PROVINCE);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "provinces/province_Id/#", MATCH_SPECIFIC_PROVINCE);

		uriMatcher.addURI("com.welbevia.cityservice.provider", "cities/city_province_id/#", MATCH_CITY);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "cities/city_id/#", MATCH_SPECIFIC_CITY);
		// Name searches need a numeric last segment to match, even though the search text comes
		// from the name_zh query parameter.
		uriMatcher.addURI("com.welbevia.cityservice.provider", "cities/city_name/#", MATCH_CITYLIKE_CITY);

		uriMatcher.addURI("com.welbevia.cityservice.provider", "h_cities/h_city_province_id/#", MATCH_HCITY);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "h_cities/h_city_id/#", MATCH_SPECIFIC_HCITY);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "h_cities/h_city_name/#", MATCH_CITYLIKE_HCITY);
		// ////cities end

		// ////scenic city begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "scenic/scenic_cityId/#", MATCH_SPECIFIC_SCENIC_CITY);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "scenic/scenic_provinceId/#", MATCH_SPECIFIC_SCENIC_PROVINCE);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "scenic/scenic_Id/#", MATCH_SCENIC_BY_ID);
		// ////scenic city end
		// ////respackage begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "respackage/respackage_ScenicID/#", MATCH_RESPACKAGE_BY_SCENIC_ID);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "respackage/respackage_ID/#", MATCH_RESPACKAGE_BY_ID);
		// The number after downloadprogress is required to match but is not read by query, update
		// or delete.
		uriMatcher.addURI("com.welbevia.cityservice.provider", "respackage/downloadprogress/#", MATCH_RESPACKAGE_BY_DOWNLOAD_PROGRESS);

		// ////respackage end

		// ////scenicdetail begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "scenicdetail/scenicdetail_id/#", MATCH_SCENICDETAIL_BY_ID);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "scenicdetail/scenicdetail_scenicid/#", MATCH_SCENICDETAIL_BY_SCENIC_ID);
		// ////scenicdetail end

		// ////sloganMedium begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "sloganMediums/sloganMedium_id/#", MATCH_SLOGAN_MEDIUM_BY_ID);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "sloganMediums/sloganMedium_scenic_Id/#", MATCH_SLOGAN_MEDIUM_BY_SLOGAN_MEDIUM_SCENIC_ID);
		// ////sloganMedium end

		// ////orgActivities begin
		uriMatcher.addURI("com.welbevia.cityservice.provider", "orgActivities/orgActivity_id/#", MATCH_ORGACTIVITY_BY_ID);
		uriMatcher.addURI("com.welbevia.cityservice.provider", "orgActivities/orgActivity_scenic_Id/#", MATCH_ORGACTIVITY_BY_ORGACTIVITY_SCENIC_ID);
		// ////orgActivities end

	}

}
