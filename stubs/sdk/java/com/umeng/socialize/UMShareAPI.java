// Stand-in for the Umeng social SDK's UMShareAPI (not available here): no social platform can be reached, so no client counts as installed and every sign-in reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	static final int ACTION_AUTH = 0;
	static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Activity activity) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		return false;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		fail(platform, ACTION_AUTH, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		fail(platform, ACTION_GET_PROFILE, listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(platform, action, new UnsupportedOperationException("social platform not available"));
			}
		});
	}
}
