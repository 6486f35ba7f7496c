package com.welbevia.dontworry.ui.wangcheng.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbevia.dontworry.util.MessageUtils;

import java.util.Map;

/**
 * Umeng authorization listener for the login screen. Once a platform grants authorization, it asks
 * the activity's shareApi for that platform's user info, which is delivered to the activity's
 * authListener. Errors and cancellations only show a toast.
 */
class CityLoginShareAuthListener implements UMAuthListener{
		final CityLoginActivity activity;
		CityLoginShareAuthListener(CityLoginActivity ac){
			this.activity = ac;
		}
		/**
		 * The data map handed in here is not used; the user info comes through the separate
		 * getPlatformInfo callback.
		 */
		@Override
	    public void onComplete(SHARE_MEDIA platform, int action,Map<String, String> data) {
			//该方法主要用于当授权完毕后回调用，用来获取第三方带回的信息等
			activity.shareApi.getPlatformInfo(activity, platform, activity.authListener);
	    }
		@Override
	    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
	        MessageUtils.showShortToast("授权失败");
	    }
		@Override
	    public void onCancel(SHARE_MEDIA platform, int action) {
	        MessageUtils.showShortToast("授权取消");
	    }
	}
