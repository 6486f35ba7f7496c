package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

/**
 * Gets the register auth-code result. Neither handler changes UI or state.
 */
class CityRegAuthCallback implements RemoteResponse{
	final  CityRegAuthResponse responseOwner;
	CityRegAuthCallback(CityRegAuthResponse responseOwner) {
		this.responseOwner = responseOwner;
	}

	public void onResponse(Response<?> response) {
	
	}

	public void onFailure(Response<?> response) {
		
	}

	
}
