/*
 * Maps point-of-interest beans to and from provider rows at MapPoiUris' content URI. Each row
 * carries a language: toContentValues writes the LocalType name into poi_language. The lookup,
 * delete and update methods add that name and the id as query parameters next to a poi_id or
 * poi_mapId path id. Picture URLs are joined with commas by convertArr2String and split by
 * convertStr2Arr, while video URLs go through StringUtil's array helpers. Queries go through the
 * inherited fromCursor, and single lookups take its first element.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.welbevia.app.lib.bean.LocPOI;
import com.welbevia.dontworry.provider.MapPoiUris;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.LocalType;
import com.welbevia.pg.lib.util.StringUtil;

import java.util.List;

public class POIHome extends EntityHome<LocPOI>{
	public POIHome(){
	}
	
	public POIHome(ContentResolver resolver){
		super(resolver);
	}

	@Override
	protected ContentValues toContentValues(LocPOI poi) {
		ContentValues cv = new ContentValues();
		if(poi != null){
			// The remote id is stored in _rId. _ID is not written here, so the provider assigns
			// the local key.
			cv.put(Columns.POI_RID, poi.getRemoteId());
			cv.put(Columns.POI_MAPID, poi.getMapId());
			cv.put(Columns.POI_NAME, poi.getPoiName());
			cv.put(Columns.POI_DESC, poi.getPoiDesc());
			cv.put(Columns.POI_LITIMGURL, poi.getLitimgURL());
			// The voice file URL is stored under the POI_TIMGURL constant, whose column name is
			// voiceFileURL.
			cv.put(Columns.POI_TIMGURL, poi.getVoiceFileURL());
			// A null or empty picture array becomes "", so this column always gets a value, unlike
			// the video column below.
			cv.put(Columns.POI_PICURL, convertArr2String(poi.getPicURLs()));
			cv.put(Columns.POI_MAPXCORD, poi.getMapXcord());
			cv.put(Columns.POI_MAPYCORD, poi.getMapYcord());
			cv.put(Columns.POI_MINMAPXCORD,poi.getMinMapX());
			cv.put(Columns.POI_MINMAPYCORD,poi.getMinMapY());
			cv.put(Columns.POI_MAXMAPXCORD,poi.getMaxMapX());
			cv.put(Columns.POI_MAXMAPYCORD,poi.getMaxMapY());
			// getlocLocalType() must not be null, since calling name() on null throws
			// NullPointerException. The stored text is the enum constant's name.
			cv.put(Columns.POI_LANGUAGE, poi.getlocLocalType().name());
  
			// The video column is written only when at least one URL exists. Otherwise it is left
			// out of the values altogether.
			if (poi.getVideoRULs() != null && poi.getVideoRULs().length>0) {
				cv.put(Columns.POI_FILEURL, (StringUtil.arrayToString(poi.getVideoRULs())));
			}
			
		}
		return cv;
	}

	@Override
	public LocPOI fromCursorRow(Cursor cursor) {
		LocPOI locPOI = new LocPOI();
		locPOI.setLocalId(cursor.getLong(cursor.getColumnIndex(Columns._ID)));
		locPOI.setRemoteId(cursor.getInt(cursor.getColumnIndex(Columns.POI_RID)));
		locPOI.setMapId(cursor.getInt(cursor.getColumnIndex(Columns.POI_MAPID)));
		locPOI.setPoiName(cursor.getString(cursor.getColumnIndex(Columns.POI_NAME)));
		locPOI.setPoiDesc(cursor.getString(cursor.getColumnIndex(Columns.POI_DESC)));
		locPOI.setLitimgURL(cursor.getString(cursor.getColumnIndex(Columns.POI_LITIMGURL)));
		locPOI.setVoiceFileURL(cursor.getString(cursor.getColumnIndex(Columns.POI_TIMGURL)));
		locPOI.setPicURLs(convertStr2Arr(cursor.getString(cursor.getColumnIndex(Columns.POI_PICURL))));
		// Coordinates and the min/max bounds are read back as floats, the same type the bean
		// setters take.
		locPOI.setMapXcord(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MAPXCORD)));
		locPOI.setMapYcord(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MAPYCORD)));
		locPOI.setMinMapX(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MINMAPXCORD)));
		locPOI.setMinMapY(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MINMAPYCORD)));
		locPOI.setMaxMapX(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MAXMAPXCORD)));
		locPOI.setMaxMapY(cursor.getFloat(cursor.getColumnIndex(Columns.POI_MAXMAPYCORD)));
		// convert2Local turns the stored enum name back into a LocalType, undoing the name() call
		// in toContentValues.
		locPOI.setLocalType(LocalType.convert2Local(cursor.getString(cursor.getColumnIndex(Columns.POI_LANGUAGE))));
  
		String videoFilesUrl = cursor.getString(cursor.getColumnIndex(Columns.POI_FILEURL)); 
        // A stored video string of ten characters or fewer is ignored and the bean's video URLs
        // stay unset. Only longer strings are split.
        if(videoFilesUrl != null && videoFilesUrl.length()>10){
        	locPOI.setVideoRULs(StringUtil.stringToArray(videoFilesUrl));
        }
        
		return locPOI;
	}
	
	private static String[] convertStr2Arr(String vStr){
		// Null gives an empty array. Otherwise the string is trimmed and split on commas, so " a,b
		// " gives ["a","b"]. An empty string gives a one-element array holding "".
		return (vStr == null ? new String[0] :vStr.trim().split(","));
	} 
	
	/**
	 * Joins with commas between elements and none at the end, so {"a","b","c"} gives "a,b,c". A
	 * URL that itself holds a comma reads back as two elements. Null or empty input gives "".
	 */
	public static String convertArr2String(String[] picUrlArr){
		String result = "";
		if(picUrlArr != null && picUrlArr.length != 0){
			for (int i=0;i<picUrlArr.length;i++){
				// String concatenation turns a null element into the text "null".
				result+= picUrlArr[i]+(i == picUrlArr.length - 1?"":",");
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.welbevia.dontworry.db.EntityHome#contentUri()
	 */
	@Override
	protected Uri contentUri() {
		return MapPoiUris.CONTENT_URI;
	}
	
	public static class Columns implements BaseColumns{
		public static final String POI_RID = "_rId";
		public static final String POI_MAPID = "mapId";
		public static final String POI_NAME = "poiName";
		public static final String POI_DESC = "poiDesc";
		public static final String POI_LITIMGURL = "litimgURL";
		public static final String POI_TIMGURL = "voiceFileURL";
		public static final String POI_PICURL = "picURL";
		
		public static final String POI_MAPXCORD = "mapXcord";
		public static final String POI_MAPYCORD = "mapYcord";
		public static final String POI_FILEURL ="video_filesUrl";
	
		public static final String POI_MINMAPXCORD = "poiMinXCord";
		public static final String POI_MINMAPYCORD = "poiMinYCord";
		public static final String POI_MAXMAPXCORD = "poiMaxXCord";
		public static final String POI_MAXMAPYCORD = "poiMaxYCord";
		public static final String POI_LANGUAGE = "poi_language";
	}

	/**
	 * get poi by poi id
	 * @param poiId
     * @param localType
	 * @return LocPoi
	 */
	public LocPOI getByRemoteId(Integer poiId, LocalType localType){
		// For poiId 12 the path ends in poi_id/12, with poi_language=<enum name> and _rId=12 added
		// as query parameters. localType must not be null.
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("poi_id"), poiId)
						     .appendQueryParameter(Columns.POI_LANGUAGE, localType.name())
                             .appendQueryParameter(Columns.POI_RID, "" + poiId)
				             .build();
		List<LocPOI> poiList = fromCursor(resolver.query(uri, null, null, null, null));
		// Returns the first matching row, or null when the list is null or empty.
		return (poiList != null && poiList.size() > 0? poiList.get(0) : null);
	}

	/**
	 * get poi by map id
	 * @param mapId
     * @param localType
	 * @return List<LocPoi>
	 */
	public List<LocPOI> getListByMap(Integer mapId, LocalType localType){
		// Same scheme under poi_mapId, with mapId repeated as the mapId query parameter. It
		// returns every matching row instead of just the first.
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("poi_mapId"), mapId)
						     .appendQueryParameter(Columns.POI_LANGUAGE, localType.name())
                             .appendQueryParameter(Columns.POI_MAPID, "" + mapId)
						     .build();
		List<LocPOI> lp = fromCursor(resolver.query(uri, null, null, null, null));
	    // Logs the list size, or a fixed placeholder text when the list is null.
	    MessageUtils.logDebug("getListByMap", "--- lp "+ (lp == null?"ssss":lp.size()));
		return lp;
	}
	
	/**
	 * add poi
	 * @return poi
	 */
	@Override
	public LocPOI add(LocPOI poi){
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("poi_id"), poi.getId())
						     .build();
		ContentValues cv = toContentValues(poi);
		// The URI returned by insert is ignored. The caller gets back the bean it passed in.
		resolver.insert(uri, cv);
		return poi;
	}
	
	/**
	 * delete poi by poi id
	 * @param poiId
     * @param localType
	 * @return
	 */
	public boolean deletePOI(Integer poiId, LocalType localType){
	  	// Uses the same keys as getByRemoteId, so the delete is addressed by both id and language.
	  	Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("poi_id"), poiId)
                             .appendQueryParameter(Columns.POI_RID, "" + poiId)
					     .appendQueryParameter(Columns.POI_LANGUAGE, localType.name())
		                 .build();
		return deleteByRemoteId(uri, poiId);
	}
	
	/**
	 * Every column from toContentValues is sent, so fields that are null on the bean are written
	 * as null. The method returns true once at least one row changes.
	 */
	public boolean updatePOI(LocPOI poi){
		
		boolean updateFlag = false;
		Uri poi_uri = ContentUris.appendId(contentUri().buildUpon().appendPath("poi_id"), poi.getId())
				.appendQueryParameter(Columns.POI_RID, "" + poi.getId())
				.appendQueryParameter(Columns.POI_LANGUAGE, poi.getlocLocalType().name())
				.build();
		ContentValues values = toContentValues(poi);
		
		// Selection and arguments are null, so the provider must pick the row from the URI path
		// and its query parameters alone.
		int updateCount = resolver.update(poi_uri, values, null, null);
		if(updateCount > 0){
			updateFlag = true;
		}
		return updateFlag;
	}
	
}
