/*
 * Defines the local cache's SQLite schema as a list of table definitions and creates each table
 * when the database file is first made. An upgrade drops every table named in that list and
 * recreates them all, so every cached row is lost whenever the version number rises. The table
 * name is taken as the text before the first space of each definition, so every entry must start
 * with the bare name followed by a space.
 */
package com.welbevia.dontworry.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local cache behind SqlLiteContentProvider. Every table has the local key _id and the
 * server's id _rId; the other columns are those the homes in com.welbevia.dontworry.db write.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Name of the database file that SQLiteOpenHelper opens or creates in the app's database
	 * directory.
	 */
	private static final String DATABASE_NAME = "cityservice.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file, which here
	 * wipes and rebuilds every cached table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Key columns prefixed to every table; AUTOINCREMENT keeps local _id values from being reused
	 * after rows are deleted.
	 */
	private static final String KEYS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _rId INTEGER";

	/**
	 * Each entry is "name (columns)": onCreate prepends "CREATE TABLE ", and onUpgrade reads the
	 * name back as the text before the first space. No entry holds a REFERENCES clause.
	 */
	private static final String[] TABLES = {
			"map (" + KEYS + ", mapName TEXT, floorCode TEXT, enName TEXT, mapURL TEXT, scenic_id INTEGER, unit TEXT,"
					+ " realHeight REAL, realWidth REAL, inclination REAL, fileSize INTEGER, supportBt INTEGER,"
					+ " start_lat REAL, start_lon REAL, en_lat REAL, en_lon REAL)",
			"location (" + KEYS + ", _map_id INTEGER, symbolicID TEXT, mapXcord INTEGER, mapYcord INTEGER)",
			"map_poi (" + KEYS + ", mapId INTEGER, poiName TEXT, poiDesc TEXT, litimgURL TEXT, voiceFileURL TEXT, picURL TEXT,"
					+ " mapXcord REAL, mapYcord REAL, poiMinXCord REAL, poiMinYCord REAL, poiMaxXCord REAL, poiMaxYCord REAL,"
					+ " video_filesUrl TEXT, poi_language TEXT)",
			"province (" + KEYS + ", name_zh TEXT, name_en TEXT)",
			"city (" + KEYS + ", name_zh TEXT, province_rid INTEGER)",
			"hcity (" + KEYS + ", name_zh TEXT, hprovince_rid INTEGER)",
			"scenic (" + KEYS + ", name_zh TEXT, name_en TEXT, city_rid INTEGER, province_rid INTEGER, lat REAL, lon REAL,"
					+ " address TEXT, disabledLocate INTEGER, imgUrl TEXT)",
			"respackage (" + KEYS + ", scenic_id INTEGER, comment TEXT, internalName TEXT, url TEXT, description TEXT,"
					+ " fileSize INTEGER, cached INTEGER, local TEXT, downloadprogress REAL)",
			"scenicdetail (" + KEYS + ", scenic_id INTEGER, scenic_category TEXT, scenic_name TEXT, scenic_tel TEXT,"
					+ " scenic_weibo TEXT, scenic_weixin TEXT, scenic_address TEXT, scenic_price TEXT, scenic_state INTEGER,"
					+ " scenic_lat REAL, scenic_lon REAL, scenic_radius INTEGER, scenic_desc_zh TEXT, scenic_desc_en TEXT,"
					+ " scenic_acreageUnit TEXT, scenic_radiusUnit TEXT, scenic_imagePath TEXT, scenic_thumbPath TEXT)",
			"sloganmedium (" + KEYS + ", sloganMedium_scenicId INTEGER, sloganMedium_slogan TEXT, sloganMedium_url TEXT,"
					+ " sloganMedium_imgUrl TEXT, sloganMedium_content TEXT)",
			"orgActivities (" + KEYS + ", orgActivity_scenicId INTEGER, title TEXT, url TEXT, thumbUrl TEXT, content TEXT,"
					+ " imgUrl TEXT)" };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables do not refer to each other in SQL, so the order in which they are created has
		// no effect.
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table);
		}
	}

	/**
	 * The tables only cache server data, so an upgrade drops and rebuilds them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES) {
			// For "map (_id INTEGER ...", indexOf(' ') is 3, so "map" is dropped. IF EXISTS keeps
			// the upgrade from failing when a listed table was never created in the old file.
			db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
		}
		// Recreates the now empty tables from the same list.
		onCreate(db);
	}
}
