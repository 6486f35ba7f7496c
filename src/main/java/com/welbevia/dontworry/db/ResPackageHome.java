/*
 * Maps resource package beans to and from rows at ResPackageProvider's content URI, including a
 * cached flag, a locale name and a download progress value. It overrides fromCursor with its own
 * loop, which builds each bean column by column and closes the cursor afterward. Packages are
 * addressed by path: respackage_ID/<id> for one package, respackage_ScenicID/<scenicId> for a
 * scenic, and downloadprogress/<n> for progress. updateDownloadProgress writes only the progress
 * column, matching rows by package URL.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.welbevia.app.lib.bean.LocResPackage;
import com.welbevia.dontworry.provider.ResPackageProvider;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.LocalType;
import com.welbevia.pg.lib.base.Scenic;

import java.util.LinkedList;
import java.util.List;

public class ResPackageHome extends EntityHome<LocResPackage>{
	
	/**
	 * Created on demand in update on the same resolver.
	 */
	private ResPackageHome resPackageHome = null;
	
	public ResPackageHome(){	
	}
	
    public ResPackageHome(ContentResolver resolver){
	     super(resolver);
    }

	@Override
	protected Uri contentUri() {
		return ResPackageProvider.CONTENT_URI;
	}

	@Override
	protected ContentValues toContentValues(LocResPackage pkg) {
		// Null input gives null values, not an empty ContentValues.
		if (pkg == null) return null;
		ContentValues cv = new ContentValues();
		cv.put(Columns.RESPACKAGE_RID, pkg.getRemoteId());
		//scencic mapping
		cv.put(Columns.RESPACKAGE_SCENICID, pkg.getScenicId());
		cv.put(Columns.RESPACKAGE_COMMENT, pkg.getComment());
		cv.put(Columns.RESPACKAGE_INTERNALNAME, pkg.getInternalName());
		cv.put(Columns.RESPACKAGE_URL, pkg.getUrl());
		cv.put(Columns.RESPACKAGE_DESC, pkg.getDescription());
		cv.put(Columns.RESPACKAGE_FILESIZE, pkg.getFileSize());
		// The cached flag is written here and read back by both row mappers in this class.
		cv.put(Columns.CACHED_FLAG, pkg.isCached());
		// getLocal() must not be null. The enum name stored here is turned back into a LocalType
		// by convert2Local in both readers.
		cv.put(Columns.LOCAL_NAME, pkg.getLocal().name());
        cv.put(Columns.RESPACKGAE_PROGRESS, pkg.getProgress());
		return cv;
	}

	@Override
	public LocResPackage fromCursorRow(Cursor crow) {
		LocResPackage pkg = new LocResPackage();
		pkg.setLocalId(crow.getLong(crow.getColumnIndex(Columns._ID)));
		pkg.setRemoteId(crow.getInt(crow.getColumnIndex(Columns.RESPACKAGE_RID)));
		pkg.setScenicId(crow.getInt(crow.getColumnIndex(Columns.RESPACKAGE_SCENICID)));
		pkg.setInternalName(crow.getString(crow.getColumnIndex(Columns.RESPACKAGE_INTERNALNAME)));
		pkg.setComment(crow.getString(crow.getColumnIndex(Columns.RESPACKAGE_COMMENT)));
		pkg.setUrl(crow.getString(crow.getColumnIndex(Columns.RESPACKAGE_URL)));
		pkg.setDescription(crow.getString(crow.getColumnIndex(Columns.RESPACKAGE_DESC)));
		pkg.setFileSize(crow.getLong(crow.getColumnIndex(Columns.RESPACKAGE_FILESIZE)));
		// The flag was stored from a boolean and reads back as an integer, so any non-zero value
		// means cached.
		pkg.setCached(crow.getInt(crow.getColumnIndex(Columns.CACHED_FLAG)) != 0);
		pkg.setLocal(LocalType.convert2Local(crow.getString(crow.getColumnIndex(Columns.LOCAL_NAME))));
		pkg.setProgress(crow.getFloat(crow.getColumnIndex(Columns.RESPACKGAE_PROGRESS)));
		return pkg;
	}
	
	public static class Columns implements BaseColumns{
		public static final String RESPACKAGE_SCENICID = "scenic_id";
		public static final String RESPACKAGE_RID = "_rId";
		public static final String RESPACKAGE_COMMENT = "comment";
		public static final String RESPACKAGE_INTERNALNAME = "internalName";
		public static final String RESPACKAGE_URL = "url";
		public static final String RESPACKAGE_DESC = "description";
		public static final String RESPACKAGE_FILESIZE = "fileSize";
		public static final String CACHED_FLAG = "cached";
		public static final String LOCAL_NAME = "local";
        public static final String RESPACKGAE_PROGRESS = "downloadprogress";
	}
	
	/**
	 * get res package by resource package id
	 * @param pkgId
	 * @return
	 */
	public LocResPackage getByRemoteId(Integer pkgId){
		// The path ends in respackage_ID/<pkgId> and carries the remote=1 query parameter.
		Uri puri = ContentUris.appendId(contentUri().buildUpon().appendPath("respackage_ID"), pkgId)
							  .appendQueryParameter("remote", "1")
							  .build();
		List<LocResPackage> packageList = fromCursor(resolver.query(puri, null,null,null,null));
		// This class's fromCursor always returns a list, possibly empty, so size() is called
		// without a null check.
		return (packageList.size() < 1 ? null : packageList.get(0));
	}
	
	@Override
	protected List<LocResPackage> fromCursor(Cursor cursor) {
		// A null cursor skips the loop and the close, and yields this empty list.
		List<LocResPackage> pkgs = new LinkedList<LocResPackage>();
		if (cursor != null) {
		// moveToNext starting before the first row visits each row once, so the cursor must not
		// have been moved yet.
		while(cursor.moveToNext()){
			LocResPackage pkg = new LocResPackage();
			pkg.setLocalId(cursor.getLong(cursor.getColumnIndex(Columns._ID)));
			pkg.setScenicId(cursor.getInt(cursor.getColumnIndex(Columns.RESPACKAGE_SCENICID)));
			pkg.setRemoteId(cursor.getInt(cursor.getColumnIndex(Columns.RESPACKAGE_RID)));
			pkg.setInternalName(cursor.getString(cursor.getColumnIndex(Columns.RESPACKAGE_INTERNALNAME)));
			pkg.setComment(cursor.getString(cursor.getColumnIndex(Columns.RESPACKAGE_COMMENT)));
			pkg.setUrl(cursor.getString(cursor.getColumnIndex(Columns.RESPACKAGE_URL)));
			pkg.setDescription(cursor.getString(cursor.getColumnIndex(Columns.RESPACKAGE_DESC)));
			pkg.setFileSize(cursor.getLong(cursor.getColumnIndex(Columns.RESPACKAGE_FILESIZE)));
			pkg.setCached(cursor.getInt(cursor.getColumnIndex(Columns.CACHED_FLAG)) != 0);
			pkg.setLocal(LocalType.convert2Local(cursor.getString(cursor.getColumnIndex(Columns.LOCAL_NAME))));
            pkg.setProgress(cursor.getFloat(cursor.getColumnIndex(Columns.RESPACKGAE_PROGRESS)));
			pkgs.add(pkg);
		}
		// The cursor is closed after every row is read, so callers get only the list and must not
		// use the cursor again.
		cursor.close();
		}
		return pkgs;
	}

	@Override
	public boolean update(LocResPackage pkg) {
		// The result comes from the inherited update and is returned unchanged.
		boolean flag = super.update(pkg);
		if(resPackageHome == null){
			resPackageHome = new ResPackageHome(resolver);
		}
		
		return flag;
	}

	@Override
	public LocResPackage add(LocResPackage pkg) {
		
		if(pkg == null){
			return null;
		}
		ContentValues cv = toContentValues(pkg);
		// The insert URI carries pkg.getId() under respackage_ID. The URI that insert returns is
		// ignored.
		resolver.insert(ContentUris.appendId(contentUri().buildUpon().appendPath("respackage_ID"), pkg.getId()).build(), cv);
		return pkg;
	}

	/**
	 * delete by Entity
	 * @param scenic
	 * @return
	 */
	public boolean deleteResPackage(Scenic scenic){
		// Only scenic ids of 1 or more are deleted.
		if (scenic != null && scenic.getId() >= 1) {
			// The scenic id goes after respackage_ScenicID. A null scenic or an id below 1 skips
			// the delete and returns false.
			Uri puri = ContentUris.appendId(contentUri().buildUpon()
			.appendPath("respackage_ScenicID"), scenic.getId()).build(); 
			return deleteByRemoteId(puri, scenic.getId());
		}
		return false;
	}
	
	/**
	 *  delete by remote id
	 * @param pkgId		
	 * @return
	 */
	public boolean deleteResPackage(Integer pkgId){
		// Same respackage_ID path as getByRemoteId, but without the remote parameter.
		return deleteByRemoteId(ContentUris.appendId(contentUri().buildUpon().appendPath("respackage_ID"), pkgId).build(), pkgId);
	}
	
	/**
	 * get resource by scenic id
	 * @param scenicId
	 * @return {@link LocResPackage}
	 */
	public LocResPackage getResPackage(Integer scenicId){
		// Looks up by scenic with remote=1 and keeps only the first package, or null when none
		// match.
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("respackage_ScenicID"), scenicId)
						      .appendQueryParameter("remote", "1").build();
		
		List<LocResPackage> packageList = this.fromCursor(resolver.query(uri, null, null, null, null));
		return ((packageList != null && packageList.size() != 0) ? packageList.get(0) : null);
		
		
	}

    public boolean updateDownloadProgress(String dentryUrl, float progress) {
        boolean flag = true;
        ContentValues reValues = new ContentValues();
        MessageUtils.logVerbose("DownloadEngine", "aaaaa ");
        // Progress is stored as text, so 0.5f is written as "0.5". Both readers convert it back
        // with getFloat.
        reValues.put(Columns.RESPACKGAE_PROGRESS,""+ progress);
        // Uri.Builder puts the path before the query however the calls are ordered, so this gives
        // downloadprogress/1?url=<dentryUrl>. The selection also matches the url column against
        // dentryUrl.
        int cnt = resolver.update(
                ContentUris.appendId(contentUri().buildUpon().appendQueryParameter("url", dentryUrl)
                        .appendPath(Columns.RESPACKGAE_PROGRESS), 1).build(), reValues, Columns.RESPACKAGE_URL + "=?",
                new String[]{dentryUrl});
        // Succeeds only when exactly one row changes. Zero rows or several rows matching the URL
        // both give false.
        if (cnt != 1) {
            flag = false;
        }
        MessageUtils.logVerbose("DownloadEngine", "aaaaa bbb "+flag);
        return flag;
    }

    public List<LocResPackage> getDownloadingResPackage(){
        List<LocResPackage> pkgList = null;
        // The path ends in downloadprogress/0. The overridden fromCursor turns a null cursor into
        // an empty list.
        Uri puri = ContentUris.appendId(contentUri().buildUpon()
                .appendPath(Columns.RESPACKGAE_PROGRESS), 0).build();
        pkgList = this.fromCursor(resolver.query(puri, null, null, null, null));
        return pkgList;
    }
    
	
}
