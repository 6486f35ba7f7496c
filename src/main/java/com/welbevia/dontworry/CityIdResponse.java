/*
 * Keeps the city name a lookup asked for, so ApplicationContext can ignore answers for a city that
 * is no longer current; a failure reports id 0.
 */
package com.welbevia.dontworry;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

/** ApplicationContext.requestCityId 的回调：服务器按城市名返回城市 id */
class CityIdResponse implements RemoteResponse {
	private final String cityName;

	CityIdResponse(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public void onResponse(Response<?> response) {
		// The data must be an Integer, because null would fail unboxing.
		ApplicationContext.getInstance().onCityIdFound(cityName, (Integer) response.getData());
	}

	@Override
	public void onFailure(Response<?> response) {
		MessageUtils.logError("CityIdResponse", "no city id for " + cityName);
		ApplicationContext.getInstance().onCityIdFound(cityName, 0); // 0: no id, as before any lookup
	}
}
