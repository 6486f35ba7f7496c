/*
 * Saves the maps returned for a scenic request into the local MapHome. Each MapV2 becomes a LocMap
 * tagged with the request's scenic id and replaces any stored map with the same id.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocMap;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.MapHome;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.MapListResponse;
import com.welbevia.pg.lib.base.MapV2;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

/**
 * 
 * @Description: 地图信息远程数据持久化
 * 
 */
public class MapRomteHome implements IRemoteEntity {

	@Override
	public void onRequestPerformed(Request<?> request, Response<?> response,
			RemoteEntity remote) {
		try {
			// -1 marks maps fetched by a request that carried no Scenic.
			int scenicId = -1;
			Scenic scenic = (Scenic) request.getData();
			if (scenic != null)
				scenicId = scenic.getId();
			MapListResponse mapListResponse = (MapListResponse) response
					.getData();
			List<MapV2> mapList = mapListResponse.getMapList();
			if (mapList != null && mapList.size() > 0) {
				MapHome mapHome = EntityHomeFactory.getMapHome();
				LocMap locMap = null;
				for (MapV2 tmap : mapList) {
					locMap = new LocMap(tmap);
					locMap.setScenicId(scenicId);
					// Delete then add by id makes each map a replace, not a duplicate.
					mapHome.deleteMap(tmap.getId());
					mapHome.add(locMap);
				}
			}
			// Also logged when the list is empty or null, since that case just skips the loop.
			MessageUtils.logDebug("MapRomteHome", "地图添加成功"+request.getAction());
		} catch (Exception e) {
			MessageUtils.logDebug("MapRomteHome", "地图添加失败"+request.getAction());
			e.printStackTrace();
		}

	}

}
