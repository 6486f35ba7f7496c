/*
 * Stores the province and city list returned by the server into the local database. The response
 * data is a gzip-compressed string; it is decompressed, parsed into CityListResponse and wrapped
 * as LocCityListResponse. Each city and then its province is replaced by id.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.bean.LocCityListResponse;
import com.welbevia.app.lib.bean.LocProvince;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.CityHome;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.ProvinceHome;
import com.welbevia.pg.lib.gson.GsonFactory;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.GzipUtil;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.CityListResponse;
import com.google.gson.Gson;

import java.util.List;

/**
 * 
 * @Description: 获取省市信息远程数据持久化
 * 
 *
 */
public class CityRomteHome implements IRemoteEntity {
	/**
	 * Both stores come from EntityHomeFactory when the instance is created and are reused on every
	 * response.
	 */
	protected CityHome cityHome = EntityHomeFactory.getCityHome();
	protected ProvinceHome proHome = EntityHomeFactory.getProvinceHome();

	@Override
	public void onRequestPerformed(Request<?> request, Response<?> response,
			RemoteEntity remote) {
		try {
			String resultData = (String) response.getData();
			String simpleJson = GzipUtil.decompress(resultData);
			Gson gson = GsonFactory.getGsonInstance();
			CityListResponse cityListResponse = gson.fromJson(simpleJson,
					CityListResponse.class);
			// A null parse, such as for empty JSON, returns before any database change.
			if (cityListResponse == null)
				return;
			LocCityListResponse locCityListResponse = new LocCityListResponse(
					cityListResponse);
			List<LocProvince> locProList = locCityListResponse.getLocProList();
			if (locProList != null && locProList.size() > 0) {
				for (LocProvince locPro : locProList) {
					List<LocCity> locCityList = locPro.getLocCityList();
					// A province whose city list is null throws NullPointerException here.
					// Provinces already written stay written, and the catch below logs the
					// failure.
					for (LocCity locCity : locCityList) {
						// Deleting by id before adding turns the insert into a replace, so
						// downloading the same list again does not duplicate rows.
						cityHome.deleteCity(locCity.getId());
						cityHome.add(locCity);
					}
					proHome.deleteProvince(locPro.getId());
					proHome.add(locPro);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageUtils.logDebug("CityRomteHome",
					"保存省市信息时异常  " + request.getAction());
		}

	}
}
