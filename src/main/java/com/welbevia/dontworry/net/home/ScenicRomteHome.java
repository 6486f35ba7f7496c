/*
 * Caches scenic-spot lists from finished network requests in the local scenic store.
 * onRequestPerformed picks a handler by the request's action. Each handler deletes the stored rows
 * for the scope it covers (a province, a city or a single id), then adds the received rows, so the
 * store mirrors the latest response instead of piling up alongside older rows. All handlers share
 * scenicHome, taken from EntityHomeFactory when the object is built. A null or empty list leaves
 * the store untouched, and searchOrgPerformed alone lets exceptions reach the caller.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocCurrentCityResponse;
import com.welbevia.app.lib.bean.LocScenic;
import com.welbevia.app.lib.bean.LocSearchOrgResponse;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.ScenicHome;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.base.request.scenic.ScenicListReq;
import com.welbevia.pg.lib.base.Province;

import java.util.List;

public class ScenicRomteHome implements IRemoteEntity {

	private  String TAG="ScenicRomteHome";

	protected ScenicHome scenicHome = EntityHomeFactory.getScenicHome();


	@Override
	public void onRequestPerformed(Request<?> request, Response<?> response,
			RemoteEntity callback) {

		RequestType action = request.getAction();
		// Any action other than these four falls through and does nothing.
		if (action.equals(RequestType.getScenicList)) {
			saveScenicOfProvince(request, response);
		} else if (action.equals(RequestType.getScenicListByCity)) {
			saveScenicOfCity(request, response);
		} else if (action.equals(RequestType.getScenicListByCityName)) {
			getScenicListByCityNamePerformed(request, response);
		} else if (action.equals(RequestType.searchOrg)) {
			searchOrgPerformed(request, response);
		}


	}


	
	private void getScenicListByCityNamePerformed(Request<?> request, Response<?> response){
		try {
			LocCurrentCityResponse responseData = (LocCurrentCityResponse) response.getData();
			List<LocScenic> scenics = responseData.getScenicList();
			if(scenics!=null&&scenics.size()>0){
				// The city id comes from the first entry only, so just that city's rows are
				// cleared before all entries are added.
				int cityId = scenics.get(0).getCityId();
				scenicHome.deleteScenicByCity(cityId);
				for(LocScenic scenic:scenics){
					scenicHome.add(scenic);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void  saveScenicOfProvince(Request<?> request, Response<?> response){
		try {

			List<LocScenic> datas = (List<LocScenic>) response.getData();
			// A null or empty list skips the delete, so earlier province data survives, yet the
			// success message below is still logged.
			if (datas != null && datas.size() > 0) {
				Province requeData = (Province) request.getData();
				int proId = requeData.getId();
				scenicHome.deleteScenicByProvince(proId);
				for (LocScenic data : datas) {
					// A province id of 0 leaves each row's own province id as received, though the
					// delete above has still run with 0.
					if (proId != 0)
						data.setProvinceId(proId);
					scenicHome.add(data);
				}

			}
			MessageUtils.logDebug(TAG, "保存景区数据成功   " + request.getAction());


		} catch (Exception e) {
			e.printStackTrace();
			MessageUtils.logDebug(TAG, "保存景区数据时异常a    " + request.getAction());
		}
	}
	
	private void  saveScenicOfCity(Request<?> request, Response<?> response){
		try {

			List<LocScenic> datas = (List<LocScenic>) response.getData();
			if (datas != null && datas.size() > 0) {
				// Request data must be a ScenicListReq; any other type throws a
				// ClassCastException, which is caught and printed below.
				ScenicListReq requeData = (ScenicListReq) request.getData();
				int cityId = requeData.getCityId();
				scenicHome.deleteScenicByCity(cityId);
				for (LocScenic data : datas) {
					// Every scenic is stamped with the requested city's id.
					data.setCityId(cityId);
					scenicHome.add(data);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * There is no try/catch here, so a cast failure or a store error propagates to whoever called
	 * onRequestPerformed.
	 */
	private void searchOrgPerformed(Request<?> request, Response<?> response) {
		LocSearchOrgResponse responseData = (LocSearchOrgResponse) response
				.getData();
		if (responseData != null) {
			List<LocScenic> scenicList = responseData.getLocScenicList();
			if (scenicList != null && scenicList.size() > 0) {
				for (int i = 0; i < scenicList.size(); i++) {
					LocScenic scenic = scenicList.get(i);
					// replace any stored copy with the fresh one
					scenicHome.deleteScenicById(scenic.getId());
					scenicHome.add(scenic);
				}

			}
		}
	}


}
