/*
 * Volley listener for the shop login. The JSON body is parsed into a ShopLoginBean, and only a
 * result of exactly "ok" stores the shop user id, both in ApplicationContext for the running app
 * and through PreferencesManager for later launches.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.ShopLoginBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.pg.lib.gson.GsonFactory;

class CityLoginVolleyListener implements Response.Listener<String>{

	final CityLoginActivity activity;
	
	CityLoginVolleyListener(CityLoginActivity ac) {
		this.activity=ac;
	}
	@Override
	public void onResponse(String response) {
		handleLoginResponse(response);
	}
	public  void handleLoginResponse(String response) {
		System.out.println("1127   =====response====="+response);
		ShopLoginBean shopLoginBean=GsonFactory.getGsonInstance().fromJson(response, ShopLoginBean.class);
		// A body that Gson maps to null, such as an empty string, changes nothing.
		if(shopLoginBean!=null){
			if(shopLoginBean.getResult().equals("ok")){
			ApplicationContext.getInstance().setUserId(shopLoginBean.getUserId());
			PreferencesManager.updateShopUserId(shopLoginBean.getUserId());
		}
		}
	} 
}
