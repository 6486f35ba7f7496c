/*
 * Handles the reply to a WeChat or QQ login. A non-null reply carrying an AppUser is saved into
 * Ini and ApplicationContext as in the account login. The shop login runs only when both
 * third-party credentials exist. The activity then closes with code 99 and the platform's
 * screen_name, taken from the extras given at construction. A reply without user data goes to
 * onFailure, which closes the dialog and shows a toast; a null reply is ignored.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.AppUser;

import java.util.Map;

class CityLoginThirdPartyResponse implements RemoteResponse{

	final CityLoginActivity activity;
	/**
	 * Map from the platform's user-info callback; only its "screen_name" entry is read, and it
	 * must be a String for the cast.
	 */
	private final Map extras ;
	CityLoginThirdPartyResponse(CityLoginActivity activity,Map extras) {
		this.activity=activity;
		this.extras = extras;
	}
	
	public void onResponse(Response<?> response) {
		// Only a non-null response carrying user data is handled; its status is not checked here.
		if(response!=null){
			AppUser appUser =  (AppUser) response.getData();
			// Missing user data counts as a failure whatever the status, so the dialog still
			// closes.
			if(appUser==null){
				onFailure(response);
				return;
			}
		
			// Ini is filled from AppUser with the same field mapping as the other login handlers,
			// and optional values are set only when non-null.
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
			//授权后登陆商城API
			if(appUser.getUserName_3rd_pt()!=null&&appUser.getPassword_3rd_pt()!=null)
				activity.loginByHttp(appUser.getUserName_3rd_pt(), appUser.getPassword_3rd_pt());
	
			activity.progressDialog.dismiss();
			Intent intent = new Intent();
			// If the extras lack screen_name, a null name is returned to the caller.
			intent.putExtra("name", (String)extras.get("screen_name"));
			activity.setResult(99, intent);
			activity.finish();
		}
		
	}

	public void onFailure(Response<?> response) {	
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
	}
}
