/*
 * Umeng listener that receives a platform's user info, logs its keys and passes the data to the
 * activity's third-party login. The boolean is false for WeChat and true for QQ, and any other
 * platform is ignored. Errors and cancellations are silent.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class CityLoginWeixinQqAuthListener implements UMAuthListener{

	final CityLoginActivity activity;
	
	CityLoginWeixinQqAuthListener(CityLoginActivity ac) {
		this.activity=ac;
	}

	/**
	 * The data map must be non-null, since entrySet is called on it before any platform check.
	 */
	public void onComplete(SHARE_MEDIA platform, int action,Map<String, String> data) {
		Set<Map.Entry<String, String>> entrySeSet=data.entrySet();
		Iterator<Map.Entry<String, String>> iterator=entrySeSet.iterator();
		   
		while(iterator.hasNext()){
			Map.Entry<String, String> entry=iterator.next();
			// only the key is logged; values may hold access tokens
			System.out.println("1014"+"=======key = " + entry.getKey());
		}

		if (platform == SHARE_MEDIA.WEIXIN){
			activity.loginThirdParty(data,false);
		}else if(platform == SHARE_MEDIA.QQ){
			activity.loginThirdParty(data,true);
		}
	}
	@Override
	public void onError(SHARE_MEDIA platform, int action, Throwable t) {
	}
	@Override
	public void onCancel(SHARE_MEDIA platform, int action) {
	}

}
