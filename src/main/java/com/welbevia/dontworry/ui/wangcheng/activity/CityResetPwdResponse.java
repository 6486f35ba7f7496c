/*
 * Reset-password reply handler. Success shows a toast, returns RESULT_OK to the caller and closes
 * the screen. Failure keeps the screen open, showing the server message and logging it under the
 * tag "userRegister".
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class CityResetPwdResponse implements RemoteResponse{

	final CityResetPwdActivity activity;
	CityResetPwdResponse(CityResetPwdActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		MessageUtils.showShortToast("重置密码成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(Response<?> response) {
		MessageUtils.showShortToast("重置密码失败："+response.getMessage());
		MessageUtils.logError("userRegister", "重置密码失败："+response.getMessage());
	}
}
