/*
 * Finishes push binding once the server returns this device's uuid. onResponse stores the uuid in
 * the Ini config and preferences, sets it on ApplicationContext, sets the JPush alias to the
 * registration ID, and then posts a BindPushRequest that pairs that registration ID with the uuid.
 * onFailure has an empty body.
 */
package com.welbevia.dontworry.net;

import cn.jpush.android.api.JPushInterface;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.BindPushRequest;

// 绑定推送信息完成后回调函数，主要处理更新uuid
class PushBindResponseHandler implements RemoteResponse {
	private final Ini	config;

	PushBindResponseHandler(Ini config) {
		this.config = config;
	}

	@Override
	public void onResponse(Response<?> response) {

		try {
			// The response data must be the uuid as a String; any other type throws
			// ClassCastException, which the catch below logs, and nothing later in the method
			// runs.
			String myUuid = (String) response.getData();
			config.setKey(myUuid);
			PreferencesManager.saveConfigure(config);
			// 更新本地UUID
			ApplicationContext.getInstance().setUuid(myUuid);
			JPushInterface.setAlias(
					ApplicationContext.getInstance(),
					JPushInterface
							.getRegistrationID(ApplicationContext.getInstance()),
					new PushAliasCallback(this));
			// 将CID和UUID绑定到服务器上
			BindPushRequest bindPushRequest = new BindPushRequest();
			bindPushRequest.setCID(JPushInterface
					.getRegistrationID(ApplicationContext.getInstance()));
			if (ApplicationContext.getUuid() != null) {
				// The uuid must be numeric: a value such as "12a" makes parseInt throw
				// NumberFormatException, which is caught below, so bindPushInfo is never reached.
				int tmpUuid = Integer.parseInt(ApplicationContext
						.getUuid());
				bindPushRequest.setUserUUID(tmpUuid);
			}
			RemoteRequest.bindPushInfo(bindPushRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Response<?> response) {

	}
}
