package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

/**
 * Gets the register auth-code result: the reply's message is the code, kept for the check before
 * registering.
 */
class CityRegAuthCallback implements RemoteResponse{
	final  CityRegAuthResponse responseOwner;
	CityRegAuthCallback(CityRegAuthResponse responseOwner) {
		this.responseOwner = responseOwner;
	}

	public void onResponse(Response<?> response) {
		responseOwner.activity.authCode = response.getMessage();
	}

	public void onFailure(Response<?> response) {
		
	}

	
}
