/*
 * Handles a login reply the same way CityLoginResponse does, with one difference: a null response
 * or a non-ok status also shows the failure toast and dismisses the dialog. As a result, the ok
 * path, the other-status path and onFailure each close the progress dialog.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Intent;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;

class CityLoginSimpleResponse implements RemoteResponse{

	final CityLoginActivity activity;
	
	CityLoginSimpleResponse(CityLoginActivity ac) {
		this.activity=ac;
	}

	@Override
	public void onResponse(Response<?> response) {
		// Only an ok status logs in. Any other status shows the failure message and dismisses the
		// dialog.
		if ((response != null) && (response.getStatus() == Response.Status.ok)) {
			// An ok reply must carry an AppUser, or this cast throws.
			AppUser appUser = (AppUser)response.getData();
			// Ini fields follow the same mapping from AppUser as the other login handlers, for
			// example the token from the user name and the region from the cellphone. Optional
			// values are set only when non-null.
			Ini ini = new Ini();
			ini.setNotify(true);
			ini.setToken(appUser.getUserName());
			ini.setRegion(appUser.getCellphone());
			ini.setSessionId(appUser.getSignature());
			ini.setUsername(appUser.getGender());
			ini.setPageSize(appUser.getId());
			ini.setEmail(appUser.getCity());
			if(appUser.getNickName()!=null){
				ini.setNickname(appUser.getNickName());
			}
			//用户的微信信息
			if(appUser.getWeixinUserId()!=null){
			ini.setCompany(appUser.getWeixinUserId());//用户的微信Id
				// The WeChat nickname is kept only when a WeChat id exists, and the QQ nickname
				// only when a QQ id exists.
				if(appUser.getWeixinNickName()!=null){
				ini.setZipCode(appUser.getWeixinNickName());
				}
			}
			//用户的QQ信息
			if(appUser.getQqUserId()!=null){
				ini.setWebsite(appUser.getQqUserId());//用户的QQId
				if(appUser.getQqNickName()!=null){
					ini.setAddress(appUser.getQqNickName());
				}
			}
			if(appUser.getHeadPortraitUrl()!=null){
				ini.setLastLogin(appUser.getHeadPortraitUrl());
			}

			PreferencesManager.saveConfigure(ini);
			ApplicationContext.getInstance().reloadConfigure();
			//登陆商城API
			activity.loginByHttp(appUser.getUserName_3rd_pt(), appUser.getPassword_3rd_pt());
			activity.progressDialog.dismiss();
			
			Intent intent = new Intent();
			intent.putExtra("name", activity.userEdit.getText().toString());
			// The caller receives result code 99 with a "name" extra taken from userEdit.
			activity.setResult(99, intent);
			activity.finish();
		} else {
			// Unlike onFailure in CityLoginResponse, this toast carries no server message.
			MessageUtils.showShortToast("登陆失败");
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		MessageUtils.showShortToast("登陆失败");
		activity.progressDialog.dismiss();
	}
}
