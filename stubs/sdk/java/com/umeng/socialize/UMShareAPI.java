// Stand-in for the Umeng social SDK's UMShareAPI (not available here): no QQ or WeChat client can
// be reached, so each platform answers as its client would for the account signed in to it. That
// account (openid, screen_name, and any other keys) is given by a test (setAccount) or by the
// settings umeng.<platform>.openid / umeng.<platform>.screen_name (platform as in SHARE_MEDIA,
// lower case); a platform with no account reports an error. No real sign-in takes place.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
	static final int ACTION_AUTH = 0;
	static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;
	private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Activity activity) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** the account signed in to a platform's client (null: none) */
	public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
		if (profile == null) {
			accounts.remove(platform);
		} else {
			accounts.put(platform, new HashMap<>(profile));
		}
	}

	private static synchronized Map<String, String> account(SHARE_MEDIA platform) {
		Map<String, String> profile = accounts.get(platform);
		String key = "umeng." + platform.name().toLowerCase() + ".";
		if (profile == null && System.getProperty(key + "openid") != null) {
			profile = new HashMap<>();
			profile.put("openid", System.getProperty(key + "openid"));
			profile.put("screen_name", System.getProperty(key + "screen_name", ""));
		}
		return profile == null ? null : new HashMap<>(profile);
	}

	/** whether the platform's client counts as installed (ShareAction.setInstalled) */
	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		return ShareAction.isInstalled(platform);
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, ACTION_AUTH, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, ACTION_GET_PROFILE, listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** onComplete with the signed-in account's data, later on the main thread as the client's answer comes */
	private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		final Map<String, String> profile = account(platform);
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (profile == null) {
					listener.onError(platform, action, new IllegalStateException("no account signed in to " + platform));
				} else {
					listener.onComplete(platform, action, profile);
				}
			}
		});
	}
}
