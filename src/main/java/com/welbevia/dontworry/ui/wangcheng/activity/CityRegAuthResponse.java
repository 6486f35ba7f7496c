/*
 * Runs after the user-existence check succeeds and requests a registration code for the phone
 * typed in the form. It sends the procedure name "register", the device MAC address and, when
 * known, the numeric uuid. CityRegAuthCallback then stores the returned message as the activity's
 * authCode. A failure reply only shows a toast.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;

class CityRegAuthResponse implements RemoteResponse{
	final CityRegActivity activity;
	CityRegAuthResponse(CityRegActivity ac) {
		this.activity=ac;
	}

	/**
	 * Any reply reaching here proceeds to the code request; its status is not inspected.
	 */
	public void onResponse(Response<?> response) {
		// Trimmed so that surrounding spaces are not sent as part of the phone number.
		String phone =activity.phoneEdit.getText().toString().trim();
		AppUser appUser = new AppUser();
		appUser.setProcedure("register");
		appUser.setCellphone(phone);
		// The uuid set next must parse as a decimal int, or Integer.valueOf throws
		// NumberFormatException before the request is sent.
		appUser.setMacAddr(ApplicationContext.getMacAddress());
		// the device's uuid is sent once the server has given it
		if (ApplicationContext.getUuid() != null)
			appUser.setUserUUID(Integer.valueOf(ApplicationContext.getUuid()));
		RemoteRequest.getAuthCode(appUser, new CityRegAuthCallback(this));
	}

	public void onFailure(Response<?> response) {
		MessageUtils.showShortToast("用户已存在");
	}
}
