/*
 * Replaces the stored detail record for one scenic spot with the one just fetched. It wraps the
 * ScenicDetail in a LocScenicDetail keyed by the scenic id from the request.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.ScenicDetailHome;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.ScenicDetail;

/**
 * 
 * @Description: 获取景点详细信息远程数据持久化
 * 
 */
public class ScenicDetailRemoteHome implements IRemoteEntity {
	ScenicDetailHome scenicDetailHome;

	public ScenicDetailRemoteHome() {
		scenicDetailHome = EntityHomeFactory.getScenicDetailHome();
	}

	@Override
	public void onRequestPerformed(Request<?> request, Response<?> response,
			RemoteEntity remote) {
		try {
			Scenic scenic = (Scenic) request.getData();
			// The key comes from the request, not the response, so the record is stored under the
			// id that was asked for.
			int scenicId = scenic.getId();
			ScenicDetail scenicDetail = (ScenicDetail) response.getData();
			LocScenicDetail locScenicDetail = new LocScenicDetail(scenicDetail);
			locScenicDetail.setScenicId(scenicId);
			// The old record is deleted first, so each scenic id keeps at most one detail row from
			// this path. If add then fails, the old row is already gone.
			scenicDetailHome.deleteScenicDetail(scenicId);
			scenicDetailHome.add(locScenicDetail);
		} catch (Exception e) {
			e.printStackTrace();
			MessageUtils.logError("ScenicDetailRemoteHome",
					"景点详情信息保存失败   " + request.getAction() + " " + e.getMessage());
		}
	}
}
