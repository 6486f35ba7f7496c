/*
 * Maps slogan-medium records to and from content-provider rows, and queries or deletes them either
 * by their own remote id or by scenic id. ScenicDetailHome calls getByScenicId for each detail row
 * it reads, so the URI segment used there and the column names in fromCursorRow must agree with
 * the provider.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocSloganMedium;
import com.welbevia.dontworry.provider.SloganMediumUris;

import java.util.List;

public class SloganMediumHome extends EntityHome<LocSloganMedium> {
	public SloganMediumHome(ContentResolver applicationContentResolver) {
		super(applicationContentResolver);
	}
	/**
	 * The implicit super() runs EntityHome's no-arg constructor, the same one ScenicDetailHome
	 * uses when it creates its field instance.
	 */
	public SloganMediumHome() {
	}
	@Override
	protected ContentValues toContentValues(LocSloganMedium sloganMedium) {
		ContentValues cv = new ContentValues();
		// Null input gives empty ContentValues, but add itself still needs a non-null val for
		// getId().
		if (sloganMedium != null) {
			cv.put("_rId", sloganMedium.getId());
			cv.put("sloganMedium_scenicId", sloganMedium.getScenicId());
			cv.put("sloganMedium_slogan", sloganMedium.getSlogan());
			cv.put("sloganMedium_url", sloganMedium.getUrl());
			cv.put("sloganMedium_imgUrl", sloganMedium.getImgUrl());
			cv.put("sloganMedium_content", sloganMedium.getContent());
		}
		return cv;
	}
	@Override
	public LocSloganMedium fromCursorRow(Cursor c) {
		LocSloganMedium sloganMedium = new LocSloganMedium();
		// The bean's id comes from the remote _rId column. The local _id is not read here, unlike
		// the other homes, which set a local id.
		sloganMedium.setId(c.getInt(c.getColumnIndex("_rId")));
		sloganMedium.setScenicId(c.getInt(c.getColumnIndex("sloganMedium_scenicId")));
		sloganMedium.setSlogan(c.getString(c.getColumnIndex("sloganMedium_slogan")));
		sloganMedium.setUrl(c.getString(c.getColumnIndex("sloganMedium_url")));
		sloganMedium.setContent(c.getString(c.getColumnIndex("sloganMedium_content")));
		sloganMedium.setImgUrl(c.getString(c.getColumnIndex("sloganMedium_imgUrl")));
		return sloganMedium;
	}
	@Override
	protected Uri contentUri() {
		return SloganMediumUris.CONTENT_URI;
	}
	/**
	 * 根据scenicId获得该景区下的所有个人广告
	 */
	public List<LocSloganMedium> getByScenicId(Integer scenicId){
		// The "sloganMedium_scenic_Id" segment is shared with deleteByScenicId, e.g. scenic 5
		// gives .../sloganMedium_scenic_Id/5. A null scenicId throws on intValue().
		Uri.Builder rUri=contentUri().buildUpon().appendPath("sloganMedium_scenic_Id");
		Uri insertUri= ContentUris.appendId(rUri,scenicId.intValue()).build();
        Cursor c = resolver.query(
        		insertUri,
                null,
                null,
                null,
                null);
		return fromCursor(c);
	}
	public LocSloganMedium getByRemoteId(Integer id) {
		// Uses the same "sloganMedium_id" segment as add and deleteById, so one id addresses the
		// same URI for insert, fetch and delete.
		Uri.Builder rUri=contentUri().buildUpon().appendPath("sloganMedium_id");
		Uri insertUri= ContentUris.appendId(rUri,id.intValue()).build();
		return getByUri(insertUri);
	}
	
	@Override
	public LocSloganMedium add(LocSloganMedium val) {
		Uri.Builder rUri=contentUri().buildUpon().appendPath("sloganMedium_id");
		Uri insertUri= ContentUris.appendId(rUri,val.getId().intValue()).build();
		// The URI returned by insert is ignored, and val is returned as passed.
		resolver.insert(insertUri, toContentValues(val));
		return val;
	}
	/**
	 * 根据id，删除个人广告
	 */
	public boolean deleteById(Integer id){
		Uri.Builder rUri=contentUri().buildUpon().appendPath("sloganMedium_id");
		Uri insertUri= ContentUris.appendId(rUri,id.intValue()).build();
		return deleteByRemoteId(insertUri, id);
	}
	/**
	 * 根据scenicId，删除个人广告
	 */
	public boolean deleteByScenicId(Integer scenicId){
		Uri.Builder rUri=contentUri().buildUpon().appendPath("sloganMedium_scenic_Id");
		Uri insertUri= ContentUris.appendId(rUri,scenicId.intValue()).build();
		return deleteByRemoteId(insertUri, scenicId);
	}

}
