/*
 * When run, deletes the folder that AppPaths.getCacheDirectory returns by passing it to
 * Software.DeleteFolder, on whichever thread executes it.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.net.Software;

class ClearCacheRunnable implements Runnable {
	final CityService_SettingActivity owner;

	ClearCacheRunnable(CityService_SettingActivity owner) {
		this.owner = owner;
	}

	public void run() {
		Software.DeleteFolder(AppPaths.getCacheDirectory());
	}
}
