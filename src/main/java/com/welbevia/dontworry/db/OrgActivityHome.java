/*
 * Maps organisation activity beans to and from rows served by the content provider at
 * OrgActivityProvider's content URI. toContentValues flattens a bean into column values and joins
 * its thumbnail and image URL lists into single strings with StringUtil. fromCursorRow reverses
 * that and splits those strings back into lists. Lookups, inserts and deletes build their URI by
 * appending a path segment and a numeric id to the base URI, so the path tells the provider which
 * rows are meant. The Columns class holds the column names that both mappers share.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.dontworry.provider.OrgActivityProvider;
import com.welbevia.pg.lib.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class OrgActivityHome extends EntityHome<LocOrgActivity>{
	public OrgActivityHome(){
	
	}
	
	public OrgActivityHome(ContentResolver resolver){
		super(resolver);
	}
	
	@Override
	protected Uri contentUri() {
		return OrgActivityProvider.CONTENT_URI;
	}

	@Override
	protected ContentValues toContentValues(LocOrgActivity orgAct) {
		ContentValues cv = new ContentValues();
		if(orgAct != null){
		    // The remote id goes into _rId, a separate column from the provider's local _ID, which
		    // fromCursorRow reads back as the local id.
		    cv.put(Columns.ORGACTIVITY_RID, orgAct.getId());
		    cv.put(Columns.ORGACTIVITY_SCENICID, orgAct.getScenicId());
		    cv.put(Columns.ORGACTIVITY_TITLE, orgAct.getTitle());
		    cv.put(Columns.ORGACTIVITY_URL, orgAct.getUrl());
		    cv.put(Columns.ORGACTIVITY_CONTENT, orgAct.getContent());
		    
		    List<String> thumbUrlList = orgAct.getThumbUrl();
		    // A null or empty list leaves the column out of the values entirely. On read,
		    // fromCursorRow then finds no string and leaves the bean's list untouched.
		    if(thumbUrlList != null && thumbUrlList.size() > 0){
		    	String[] thumbUrlStr = new String[thumbUrlList.size()];
		    	// toArray into an array of exactly the list's size fills that same array in list
		    	// order, so two URLs give a two-element array to join.
		    	thumbUrlList.toArray(thumbUrlStr);
		    	cv.put(Columns.ORGACTIVITY_THUMBURL, StringUtil.arrayToString(thumbUrlStr));
		    }
		    
		    List<String> imgUrlList = orgAct.getImgUrl();
		    if(imgUrlList != null && imgUrlList.size() > 0){
		    	String[] imgUrlStr = new String[imgUrlList.size()];
		    	imgUrlList.toArray(imgUrlStr);
		    	cv.put(Columns.ORGACTIVITY_IMGURL, StringUtil.arrayToString(imgUrlStr));
		    }
		    
		}
		return cv;
	}

	@Override
	public LocOrgActivity fromCursorRow(Cursor cursor) {
		
		LocOrgActivity orgActivity = new LocOrgActivity();
		// _ID is the provider's local row key, read as a long. The activity's own id comes from
		// the _rId column on the next line.
		orgActivity.setLocalId(cursor.getLong(cursor.getColumnIndex(Columns._ID)));
		orgActivity.setId(cursor.getInt(cursor.getColumnIndex(Columns.ORGACTIVITY_RID)));
		orgActivity.setScenicId(cursor.getInt(cursor.getColumnIndex(Columns.ORGACTIVITY_SCENICID)));
		orgActivity.setTitle(cursor.getString(cursor.getColumnIndex(Columns.ORGACTIVITY_TITLE)));
		orgActivity.setUrl(cursor.getString(cursor.getColumnIndex(Columns.ORGACTIVITY_URL)));
		orgActivity.setContent(cursor.getString(cursor.getColumnIndex(Columns.ORGACTIVITY_CONTENT)));
		
		String imgUrl = cursor.getString(cursor.getColumnIndex(Columns.ORGACTIVITY_IMGURL)); 
        // Only a non-empty stored string is split. Otherwise setImgUrl is never called and the
        // bean keeps whatever list LocOrgActivity starts with.
        if(!StringUtil.isEmptyStr(imgUrl)){
        	String[] imgUrlArr = StringUtil.stringToArray(imgUrl);
        	if(imgUrlArr != null && imgUrlArr.length > 0){
        		// Arrays.asList wraps the array in a fixed-size list, so a caller that tries to
        		// add or remove elements gets UnsupportedOperationException.
        		orgActivity.setImgUrl(Arrays.asList(imgUrlArr));
        	}
        }
        
        String thumbUrl = cursor.getString(cursor.getColumnIndex(Columns.ORGACTIVITY_THUMBURL));
        if(!StringUtil.isEmptyStr(thumbUrl)){
        	String[] thumbUrlArr = StringUtil.stringToArray(thumbUrl);
        	if(thumbUrlArr != null && thumbUrlArr.length > 0){
        		orgActivity.setThumbUrl(Arrays.asList(thumbUrlArr));
        	}
        }
		return orgActivity;
	}

	/**
	 * toContentValues and fromCursorRow must both use these constants. If a name changes in only
	 * one place, that field no longer survives a save and reload.
	 */
	public static class Columns implements BaseColumns{
		public static final String ORGACTIVITY_SCENICID = "orgActivity_scenicId";
	    public static final String ORGACTIVITY_RID = "_rId";
		public static final String ORGACTIVITY_TITLE = "title";
		public static final String ORGACTIVITY_URL = "url";
	    public static final String ORGACTIVITY_THUMBURL = "thumbUrl";
		public static final String ORGACTIVITY_CONTENT = "content";
		public static final String ORGACTIVITY_IMGURL = "imgUrl";
	}

	/**
	 * get {@class LocOrgActivity} list by scenic id
	 * @param scenicId
	 * @return
	 */
	public List<LocOrgActivity> getByScenicId(Integer scenicId){
		// Builds base URI + /orgActivity_scenic_Id/<scenicId>, so scenicId 7 ends the path in
		// orgActivity_scenic_Id/7. appendId takes a long, so a null Integer throws on unboxing.
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("orgActivity_scenic_Id"), 
								       scenicId).build();
		return fromCursor(resolver.query(uri, null, null, null, null));
	}

	/**
	 * get {@class LocOrgActivity} by activity id
	 * @param activityId
	 * @return
	 */
	public LocOrgActivity getByRemoteId(Integer activityId){
		// Same path scheme under orgActivity_id. The inherited getByUri turns the query result
		// into a single bean.
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("orgActivity_id"), activityId)
						     .build();
		return getByUri(uri);
	}
	
	/**
	 * Add {@class LocOrgActivity} by activity id
	 * @param org
	 * @return
	 */
    @Override
    public LocOrgActivity add(LocOrgActivity org) {
        // The insert is addressed by the bean's id under orgActivity_id. The URI that insert
        // returns is ignored, so the same bean comes back with no new id applied.
        Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("orgActivity_id"),
                                        org.getId()).build();
        ContentValues values = toContentValues(org);
        resolver.insert(uri, values);
        return org;
    }
    
    /**
	 * delete{@class LocOrgActivity} by activity id
	 * @param activityId
	 * @return  if(deleted){return true;} else{return false;}
	 */
	public boolean deleteById(Integer activityId){
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("orgActivity_id"), activityId)
				     .build();
		// The path segment and the id are both handed to the inherited deleteByRemoteId. Its
		// boolean is returned unchanged.
		return deleteByRemoteId(uri, activityId);
	}
	
	/**
	 * delete{@class LocOrgActivity} by scenic id
	 * @param scenicId
	 * @return if(deleted){return true;} else{return false;}
	 */
	public boolean deleteByScenicId(Integer scenicId){
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("orgActivity_scenic_Id"), scenicId)
						     .build();
		// Reuses the same helper as deleteById. Only the orgActivity_scenic_Id path segment makes
		// the provider treat the number as a scenic id.
		return deleteByRemoteId(uri, scenicId);
	}
}
