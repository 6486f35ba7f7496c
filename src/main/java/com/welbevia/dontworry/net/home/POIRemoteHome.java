/*
 * Saves POI responses into POIHome, choosing the path by the request's action. A list response
 * stores every POI under the first requested map id in the ZH locale. A detail response stores the
 * single POI under the locale named in the request. Any other action is ignored.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocPOI;
import com.welbevia.app.lib.bean.LocPOIListResponse;
import com.welbevia.app.lib.bean.LocPOIResponse;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.POIHome;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.LocalType;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.base.POIListRequest;
import com.welbevia.pg.lib.base.POIRequest;

import java.util.List;

/**
 * 
 * @Description: POI新获取数据保存到数据库中
 * 
 */
public class POIRemoteHome implements IRemoteEntity {
	POIHome poiHome;

	public POIRemoteHome() {
		poiHome = EntityHomeFactory.getPOIHome();
	}

	@Override
	public void onRequestPerformed(Request<?> request, Response<?> response,
			RemoteEntity remote) {
		if (request.getAction().equals(RequestType.getPOIList)) {
			getPOIListPerformed(request, response);
		} else if (request.getAction().equals(RequestType.getPOIDetail)) {
			getPOIDetailPerformed(request, response);
		}

	}

	// 获取兴趣点列表请求之后更新表中的数据
	private void getPOIListPerformed(Request<?> request, Response<?> response) {
		try {
			POIListRequest poiListRequest = (POIListRequest) request.getData();
			// List results are always stored as ZH, whatever locale the request used.
			LocalType local = LocalType.ZH;
			// Only the first map id is used. An empty id list throws IndexOutOfBoundsException,
			// which the catch below logs before anything is saved.
			Integer mapId = poiListRequest.getMapIdList().get(0);
			LocPOIListResponse locPOIListResponse = (LocPOIListResponse) response
					.getData();
			if (locPOIListResponse != null) {
				List<LocPOI> poiList = locPOIListResponse.getLocPoiList();
				for (LocPOI poi : poiList) {
					poi.setLocalType(local);
					// The delete matches both id and locale, so rows of the same POI in other
					// locales stay.
					poiHome.deletePOI(poi.getId(), local);
					poi.setMapId(mapId);
					poiHome.add(poi);
				}
			}
			MessageUtils.logDebug("POIRemoteHome", "POI保存成功    "
					+ request.getAction());
		} catch (Exception e) {
			e.printStackTrace();
			MessageUtils.logDebug("POIRemoteHome", "POI保存异常    "
					+ request.getAction());
		}

	}

	// 获取兴趣点详情请求之后更新表中的数据
	private void getPOIDetailPerformed(Request<?> request, Response<?> response) {
		// This method has no try/catch, so a cast failure or null request data throws to the
		// caller.
		LocPOIResponse data = (LocPOIResponse) response.getData();
		POIRequest locPOIRequest = (POIRequest) request.getData();
		if (data == null)
			return;
		LocPOI poi = data.getPoi();
		if (poi == null)
			return;
		// A request with a null locale makes the name() call in the log below throw
		// NullPointerException, after the POI has already been saved.
		LocalType local = locPOIRequest.getLocal();
		poiHome.deletePOI(poi.getId(), local);
		poi.setLocalType(local);
		// data.getPoi() is the same object as poi, which now carries the locale set just above.
		poiHome.add(data.getPoi());
		MessageUtils.logDebug("POIRemoteHome",
				((POIRequest) request.getData()).getId() + " - " + poi.getId()
						+ " - " + poi.getPoiDesc() + " - " + local.name());
	}
}
