/*
 * Converts scenic-detail beans to and from content-provider rows, and builds the id-ending URIs
 * used to insert, fetch and delete them. Writes go through toContentValues and a URI ending in the
 * record's id. Reads go through fromCursorRow, which also queries the two helper homes for each
 * row so the bean carries its slogans and activities. Unit enums are stored by name and image
 * lists as single joined strings, and fromCursorRow reverses both encodings.
 */
package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.dontworry.provider.ScenicDetailUris;
import com.welbevia.pg.lib.UnitType;
import com.welbevia.pg.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScenicDetailHome extends EntityHome<LocScenicDetail> {
	/**
	 * Helper home queried once per row in fromCursorRow to fill the bean's slogans; the getter
	 * returns this same instance.
	 */
	private SloganMediumHome sloganMediumHome=new SloganMediumHome();
	/**
	 * Queried alongside sloganMediumHome for each row to fill the bean's activities.
	 */
	private OrgActivityHome orgActivityHome=new OrgActivityHome();
	public SloganMediumHome getSloganMediumHome() {
		return sloganMediumHome;
	}

	public OrgActivityHome getOrgActivityHome() {
		return orgActivityHome;
	}

	public ScenicDetailHome(ContentResolver applicationContentResolver) {
		super(applicationContentResolver);
	}

	public ScenicDetailHome() {
		super();
	}

	@Override
	protected ContentValues toContentValues(LocScenicDetail val) {
		ContentValues cv = new ContentValues();
		cv.put("_rId", val.getId());
		cv.put("scenic_category", val.getCategory());
		cv.put("scenic_id", val.getScenicId());
		cv.put("scenic_name", val.getScenicName());
		cv.put("scenic_tel", val.getTel());
		cv.put("scenic_weibo", val.getWeibo());
		cv.put("scenic_weixin", val.getWeixin());
		cv.put("scenic_address", val.getAddress());
		cv.put("scenic_price", val.getPrice());
		cv.put("scenic_state", val.getState());
		cv.put("scenic_lat", val.getLat());
		cv.put("scenic_lon", val.getLon());
		cv.put("scenic_radius", val.getRadius());
		cv.put("scenic_desc_zh", val.getDesc());
		cv.put("scenic_desc_en", val.getEnDesc());
		// A null unit is stored as an empty string rather than left out. fromCursorRow maps an
		// empty value back to null and passes any other value to UnitType.valueOf, so a non-empty
		// stored name must match an enum constant or reading throws IllegalArgumentException.
		cv.put("scenic_acreageUnit", val.getAcreageUnit()==null?"":val.getAcreageUnit().name());
		cv.put("scenic_radiusUnit", val.getRadiusUnit()==null?"":val.getRadiusUnit().name());
		List<String> imagePath=val.getImagePath();
		// Image paths are joined into one column by StringUtil.arrayToString. A null or empty list
		// leaves the column out of the values entirely rather than writing an empty string.
		if(imagePath!=null && imagePath.size()>0)
		{
			String[] imgPaths=new String[imagePath.size()];
			imagePath.toArray(imgPaths);
			cv.put("scenic_imagePath", StringUtil.arrayToString(imgPaths));
		}
		List<String> thumbPath=val.getThumbPath();
		if(thumbPath!=null && thumbPath.size()>0)
		{
			String[] thumbPaths=new String[thumbPath.size()];
			thumbPath.toArray(thumbPaths);
			cv.put("scenic_thumbPath", StringUtil.arrayToString(thumbPaths));
		}
		// slogans and activities are read but not stored in this table
		new ArrayList<Object>();
		val.getSlogans();
		new ArrayList<Object>();
		val.getActivities();
		return cv;
	}

	@Override
	public LocScenicDetail fromCursorRow(Cursor c) {
		LocScenicDetail bean=new LocScenicDetail();
		bean.setLocalId(c.getLong(c.getColumnIndex("_id")));
		// _rId is the column toContentValues fills from getId(); the local _id is kept apart from
		// it.
		bean.setRemoteId(c.getInt(c.getColumnIndex("_rId")));
		bean.setCategory(c.getString(c.getColumnIndex("scenic_category")));
		bean.setTel(c.getString(c.getColumnIndex("scenic_tel")));
		bean.setWeibo(c.getString(c.getColumnIndex("scenic_weibo")));
		bean.setWeixin(c.getString(c.getColumnIndex("scenic_weixin")));
		bean.setAddress(c.getString(c.getColumnIndex("scenic_address")));
		bean.setPrice(c.getString(c.getColumnIndex("scenic_price")));
		bean.setState(c.getInt(c.getColumnIndex("scenic_state")));
		bean.setLat(c.getDouble(c.getColumnIndex("scenic_lat")));
		bean.setLon(c.getDouble(c.getColumnIndex("scenic_lon")));
		bean.setRadius(c.getLong(c.getColumnIndex("scenic_radius")));
		String acreageUnit = c.getString(c.getColumnIndex("scenic_acreageUnit"));
		// Example: a stored empty string gives a null unit, while a stored constant name gives
		// that constant through valueOf.
		bean.setAcreageUnit(StringUtil.isEmptyStr(acreageUnit) ? null : UnitType.valueOf(acreageUnit));
		String radiusUnit = c.getString(c.getColumnIndex("scenic_radiusUnit"));
		bean.setRadiusUnit(StringUtil.isEmptyStr(radiusUnit) ? null : UnitType.valueOf(radiusUnit));
		int sId = c.getInt(c.getColumnIndex("scenic_id"));
		bean.setScenicId(sId);
		bean.setScenicName(c.getString(c.getColumnIndex("scenic_name")));
		bean.setDesc(c.getString(c.getColumnIndex("scenic_desc_zh")));
		bean.setEnDesc(c.getString(c.getColumnIndex("scenic_desc_en")));
		
		// Reverses the joined encoding from toContentValues. When the column is empty or splits to
		// nothing, setImagePath is not called and the bean keeps its default. Arrays.asList gives
		// a fixed-size list backed by the array, so callers cannot add to it or remove from it.
		String imgPathStr=c.getString(c.getColumnIndex("scenic_imagePath"));
		if(!StringUtil.isEmptyStr(imgPathStr))
		{
			String[] tempArr=StringUtil.stringToArray(imgPathStr);
			if(tempArr!=null && tempArr.length>0)
			{
				bean.setImagePath(Arrays.asList(tempArr));
			}
		}
		String thumbPathStr=c.getString(c.getColumnIndex("scenic_thumbPath"));
		if(!StringUtil.isEmptyStr(thumbPathStr))
		{
			String[] tempArr=StringUtil.stringToArray(thumbPathStr);
			if(tempArr!=null && tempArr.length>0)
			{
				bean.setThumbPath(Arrays.asList(tempArr));
			}
		}
		// Each row issues two further provider queries keyed by scenic_id, so reading N rows costs
		// 2N extra queries.
		bean.setLocSlogans(this.sloganMediumHome.getByScenicId(sId));
		bean.setLocActivities(this.orgActivityHome.getByScenicId(sId));
		return bean;
	}

	@Override
	protected Uri contentUri() {
		return ScenicDetailUris.CONTENT_URI;
	}
	@Override
	public LocScenicDetail add(LocScenicDetail val) {
		if(val==null)
		{
			return null;
		}
		ContentValues values=toContentValues(val);
		// The insert target is the content URI plus "scenicdetail_id" and the id, e.g. id 7 gives
		// .../scenicdetail_id/7. A null id throws in intValue().
		Uri.Builder rUri=contentUri().buildUpon().appendPath("scenicdetail_id");
		Uri insertUri= ContentUris.appendId(rUri,val.getId().intValue()).build();
		// The URI returned by insert is ignored, and val is returned unchanged.
		resolver.insert(insertUri, values);
		return val;
	}
	/**
	 * 根据id 删除景区详情
	 */
	public boolean deleteScenicDetail(Integer id){
		// Uses the same "scenicdetail_scenicid" segment as getScenicDetail but without the remote
		// query parameter. The id is passed both in the URI and to the inherited deleteByRemoteId.
		Uri insertUri= ContentUris.appendId(contentUri().buildUpon().appendPath("scenicdetail_scenicid"),id.intValue()).build();
		return deleteByRemoteId(insertUri, id);
	}
	/**
	 * 根据id 获取景区详情
	 */
	public LocScenicDetail getScenicDetail(Integer id){
		// Adds the query parameter remote=1 to the same path that deletion uses; the provider
		// reads that parameter, not this class.
		Uri insertUri= ContentUris.appendId(contentUri().buildUpon().appendPath("scenicdetail_scenicid"),id.intValue()).appendQueryParameter("remote", "1").build();
        Cursor c = resolver.query(
        		insertUri,
                null,
                null,
                null,
                null);
        List<LocScenicDetail> arrayList = fromCursor(c);
		// Only the first row is returned; a null list or no rows gives null.
		if(arrayList==null||arrayList.size()<1){
			return null;
		}else{
			return arrayList.get(0);
		}
		
	}

	private static String[] convertStr2Arr(String s) {
		if (s == null) {
			return new String[0];
		}
		return s.trim().split(",");
	}
	/**
	 * Joins with commas and no trailing separator: {"a","b"} gives "a,b", and null or empty input
	 * gives "". Elements are not escaped, so an element that contains a comma cannot be told apart
	 * from two elements once the string is split.
	 */
	public static String convertArr2String(String[] allUrl) {
		String allUrlStr = "";
		if (allUrl == null || allUrl.length == 0) {
		} else {
			for (int i = 0; i < allUrl.length; i++) {
				allUrlStr += allUrl[i] + (i != (allUrl.length - 1) ? "," : "");
			}
		}
		return allUrlStr;
	}
}
