/*
 * Maps scenic-spot beans to and from content-provider rows, addressing rows by remote scenic id,
 * city id or province id through path segments appended to the content URI. Writes go through
 * toContentValues and add; reads go through fromCursorRow via the inherited fromCursor and
 * getByUri. Each delete method builds the same URI as its matching query before handing it to
 * deleteByRemoteId. Image URLs are stored as one joined string and split back on read.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocScenic;
import com.welbevia.dontworry.provider.ScenicUris;
import com.welbevia.pg.lib.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class ScenicHome extends EntityHome<LocScenic> {

	public ScenicHome(ContentResolver applicationContentResolver) {
		super(applicationContentResolver);
	}
	public ScenicHome() {
		super();
	}
	@Override
	protected ContentValues toContentValues(LocScenic scenic) {
		ContentValues cv = new ContentValues();
		// A null bean yields empty ContentValues rather than an exception, but add still
		// dereferences val, so it needs a non-null bean.
		if (scenic != null) {
			cv.put("_rId", scenic.getId());
			cv.put("name_zh", scenic.getScenicName());
			cv.put("name_en", scenic.getEnScenicName());
			cv.put("city_rid", scenic.getCityId());
			cv.put("province_rid", scenic.getProvinceId());
			cv.put("lat", scenic.getLat());
			cv.put("lon", scenic.getLon());
			cv.put("address", scenic.getAddress());
			cv.put("disabledLocate", scenic.getDisabledLocate());

			List<String> tempList=scenic.getImgList();
			// The imgUrl column is written only when the list is non-empty and joins to a
			// non-empty string; otherwise it is left out of the values.
			if(tempList!=null && tempList.size()>0)
			{
				String imgUrlStr=StringUtil.arrayToString(scenic.getImgList().toArray(new String[0]));
				if(imgUrlStr!=null && imgUrlStr.length()>0)
				{
					cv.put("imgUrl", imgUrlStr);
				}
			}
		}
		return cv;
	}

	@Override
	public LocScenic fromCursorRow(Cursor c) {
		LocScenic scenic = new LocScenic();
		scenic.setLocalId(c.getLong(c.getColumnIndex("_id")));
		scenic.setRemoteId(c.getInt(c.getColumnIndex("_rId")));
		scenic.setCityId(c.getInt(c.getColumnIndex("city_rid")));
		scenic.setProvinceId(c.getInt(c.getColumnIndex("province_rid")));
		scenic.setScenicName(c.getString(c.getColumnIndex("name_zh")));
		scenic.setEnScenicName(c.getString(c.getColumnIndex("name_en")));
		scenic.setLat(c.getDouble(c.getColumnIndex("lat")));
		scenic.setLon(c.getDouble(c.getColumnIndex("lon")));
		scenic.setAddress(c.getString(c.getColumnIndex("address")));
		scenic.setDisabledLocate(c.getInt(c.getColumnIndex("disabledLocate")));
		
		String scenicImgUrl=c.getString(c.getColumnIndex("imgUrl"));
		// Unlike ScenicDetailHome, only null is checked here, so an empty stored string is still
		// passed to stringToArray. The list is set only when splitting yields at least one
		// element, and it is the fixed-size list from Arrays.asList.
		if(scenicImgUrl!=null)
		{
			String[] tempImgUrls=StringUtil.stringToArray(scenicImgUrl);
			if(tempImgUrls!=null)
			{
				List<String> imgList=Arrays.asList(tempImgUrls);
				if(imgList!=null && imgList.size()>0)
				{
					scenic.setImgList(imgList);
				}
			}
		}
		return scenic;
	}
	@Override
	protected Uri contentUri() {
		return ScenicUris.CONTENT_URI;
	}
	public LocScenic getByRemoteScenicId(Integer remoteScenicId){
		// Builds the same "scenic_Id/<id>" URI that add inserts to and deleteScenicById deletes
		// by, e.g. id 12 gives .../scenic_Id/12. A null id throws on intValue().
		Uri.Builder rUri=contentUri().buildUpon().appendPath("scenic_Id");
		Uri insertUri= ContentUris.appendId(rUri,remoteScenicId.intValue()).build();
		return getByUri(insertUri);
	}
	public List<LocScenic> getCityScenics(Integer cityRemoteId) {
		Uri.Builder rUri=contentUri().buildUpon().appendPath("scenic_cityId");
		Uri insertUri= ContentUris.appendId(rUri,cityRemoteId.intValue()).build();
		// Returns every row the provider matches for the city segment, each mapped by
		// fromCursorRow.
		Cursor c = resolver.query(
				insertUri,
				null,
				null,
				null,
				null);
		return fromCursor(c);
	}
	public List<LocScenic> getProvinceScenics(Integer provinceRemoteId) {
		Uri.Builder rUri=contentUri().buildUpon().appendPath("scenic_provinceId");
		Uri insertUri= ContentUris.appendId(rUri,provinceRemoteId.intValue()).build();
		Cursor c = resolver.query(
				insertUri,
				null,
				null,
				null,
				null);
		return fromCursor(c);
	}
	@Override
	public LocScenic add(LocScenic val){
		ContentValues values=toContentValues(val);
		Uri.Builder rUri=contentUri().buildUpon().appendPath("scenic_Id");
		// Both val and its id must be non-null. The URI returned by the provider is discarded, and
		// val comes back unchanged.
		Uri insertUri= ContentUris.appendId(rUri,val.getId().intValue()).build();
		resolver.insert(insertUri, values);
		return val;
	}
	/**
	 * 根据id 删除景区信息
	 */
	public boolean deleteScenicById(Integer id){
		Uri insertUri= ContentUris.appendId(contentUri()
				.buildUpon()
				.appendPath("scenic_Id"),
				id.intValue()).build();
		return deleteByRemoteId(insertUri, id);
	}
	
	/**
	 * 根据城市id 删除相关景区信息
	 */
	public boolean deleteScenicByCity(Integer cityId) {
		// Mirrors the URI built by getCityScenics, and also passes the city id as the id argument
		// of deleteByRemoteId.
		Uri insertUri= ContentUris.appendId(contentUri()
				.buildUpon()
				.appendPath("scenic_cityId"),
				cityId.intValue()).build();
        return deleteByRemoteId(insertUri, cityId);
	}
	
	/**
	 * 根据省份id 删除相关景区信息
	 */
	public boolean deleteScenicByProvince(Integer provinceId) {
		// Mirrors the URI built by getProvinceScenics, in the same way as the city delete.
		Uri insertUri= ContentUris.appendId(contentUri()
				.buildUpon()
				.appendPath("scenic_provinceId"),
				provinceId.intValue()).build();
        return deleteByRemoteId(insertUri, provinceId);
	}
}
