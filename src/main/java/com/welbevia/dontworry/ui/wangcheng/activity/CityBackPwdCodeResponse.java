/*
 * Handles the server's reply to a password-recovery code check. The progress dialog is closed
 * first. Only an ok status moves on to the reset screen, using the phone number given at
 * construction; any other status shows a toast.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class CityBackPwdCodeResponse implements RemoteResponse{

	final CityBackPwdActivity activity;
	private final String phone;
	CityBackPwdCodeResponse(CityBackPwdActivity ac, String phone) {
			this.activity=ac;
			this.phone = phone;
	}

	@Override
	public void onResponse(Response<?> response) {
		// Dismissed before the branch so the dialog closes on both the accepted and the rejected
		// path.
		activity.progressDialog.dismiss();
		if(response.getStatus() == Response.Status.ok)
		{
			//跳转到重置密码
			activity.openResetPwd(phone);
		}
		else{
			MessageUtils.showShortToast("验证码有误");
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		// The toast includes the server's message text.
		MessageUtils.showShortToast("ERRO: "+response.getMessage());
		activity.progressDialog.dismiss();
	}

}
