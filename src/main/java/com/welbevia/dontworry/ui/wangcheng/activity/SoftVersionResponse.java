/*
 * Handles both outcomes of the version check. On success it compares the server's version with
 * this app's, then either opens the update dialog with the SoftwareVersion as "intentData" or
 * shows a toast that the app is current. On failure it only shows a toast.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Intent;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.lib.bean.SoftwareVersion;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.ui.activity.DialogActivity;
import com.welbevia.dontworry.util.MessageUtils;

import org.welbevia.cityservice.R;

/**
 * Reply of getSoftVersion for the about screen's update row: a version newer than this app's
 * (R.string.app_version, compared number by number) opens DialogActivity "appupdate".
 */
class SoftVersionResponse implements RemoteResponse {
	final CityAboutActivity activity;

	SoftVersionResponse(CityAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		// A null SoftwareVersion or a null version string falls through to the up-to-date toast.
		SoftwareVersion version = (SoftwareVersion) response.getData();
		if (version != null && version.getAppVersion() != null
				&& isNewer(version.getAppVersion(), activity.getString(R.string.app_version))) {
			Intent intent = new Intent(activity, DialogActivity.class);
			intent.putExtra("action", "appupdate");
			intent.putExtra("intentData", version);
			activity.startActivity(intent);
		} else {
			MessageUtils.showShortToast("已是最新版本");
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		MessageUtils.showShortToast("检查更新失败");
	}

	/**
	 * Compares dot-separated parts as integers, padding the shorter list with 0. For example,
	 * "1.10" vs "1.9" is decided at part 2 (10 > 9), giving true; "2.0" vs "2" compares 0 with 0
	 * and gives false.
	 */
	static boolean isNewer(String latest, String current) {
		String[] a = latest.trim().split("\\.");
		String[] b = current.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Integer.parseInt throws NumberFormatException for any part that is not a plain
			// integer.
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
