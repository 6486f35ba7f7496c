/*
 * Maps province beans, holding a Chinese name, an English name and a remote id, to and from rows
 * at ProvinceProvider's content URI. toContentValues and fromCursorRow share the ProvinceColumns
 * names. deleteProvince and getByRemoteId address a province by putting its id after a province_Id
 * path segment, and the lookup also adds remote=1. getAllProvince and getByRemoteId both take the
 * first element of the inherited fromCursor list.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.welbevia.app.lib.bean.LocProvince;
import com.welbevia.dontworry.provider.ProvinceProvider;

import java.util.List;

public class ProvinceHome extends EntityHome<LocProvince>{
	
	public ProvinceHome(){
	
	}
	
	public ProvinceHome(ContentResolver resolver){
		super(resolver);
	}
	
	@Override
	protected ContentValues toContentValues(LocProvince province) {
		ContentValues cv = new ContentValues();
		if(province != null){
			cv.put(ProvinceColumns.PROVINCE_NAME_ZH, province.getName());
			cv.put(ProvinceColumns.PROVINCE_NAME_EN, province.getEnName());
			
			// The remote id is stored in _rId. The provider assigns the local _ID that
			// fromCursorRow reads back.
			cv.put(ProvinceColumns.PROVINCE_RID, province.getId());
		}
		return cv;
	}

	@Override
	public LocProvince fromCursorRow(Cursor cursor) {
		LocProvince province = new LocProvince();
		//local id
		province.setLocalId(cursor.getInt(cursor.getColumnIndex(ProvinceColumns._ID)));
		province.setId(cursor.getInt(cursor.getColumnIndex(ProvinceColumns.PROVINCE_RID)));
		province.setName(cursor.getString(cursor.getColumnIndex(ProvinceColumns.PROVINCE_NAME_ZH)));
		province.setEnName(cursor.getString(cursor.getColumnIndex(ProvinceColumns.PROVINCE_NAME_EN)));
		return province;
	}

	public static class ProvinceColumns implements BaseColumns{
		public static final String PROVINCE_NAME_ZH = "name_zh";
		public static final String PROVINCE_NAME_EN = "name_en";
		public static final String PROVINCE_RID = "_rId";
	}

	@Override
	protected Uri contentUri() {
		return ProvinceProvider.CONTENT_URI;
	}
	
	/**
	 * delete province by province id 
	 * @param pronvinceId
	 * @return
	 */
	public boolean deleteProvince(Integer pronvinceId){
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("province_Id"),pronvinceId)
						     .build();
		return deleteByRemoteId(uri,pronvinceId);
	}
	
	/**
	 * get the Locprovince by remote id
	 * @param provinceId	current province remote id
	 * @return LocProvince
	 */
	public LocProvince getByRemoteId(Integer provinceId){
		Uri uri = ContentUris.appendId(contentUri().buildUpon().appendPath("province_Id"),provinceId)
							 .appendQueryParameter("remote", "1").build();
		List<LocProvince> provinceList = fromCursor(resolver.query(uri, null, null, null, null));
		// Returns null when the list is empty, and the first province otherwise.
		return (provinceList != null && provinceList.size() < 1 ? null : provinceList.get(0));
	}
	
	/**
	 * get the first stored province
	 * @return
	 */
	public LocProvince getAllProvince(){
		Uri puri = contentUri();
		// Queries the bare content URI with no selection or sort order, so the provider's default
		// order decides which row comes first.
		List<LocProvince> provinceList = fromCursor(resolver.query(puri, null, null, null, null));
		return (provinceList != null && provinceList.size() < 1 ? null : provinceList.get(0));
	}
	
	@Override
	public LocProvince add(LocProvince province){
		ContentValues cv = toContentValues(province);
		// Unlike the other homes, the insert goes to the base URI with no id path. The same bean
		// is returned.
		resolver.insert(contentUri(), cv);
		
		return province;
		
	}
}
