/*
 * On every wifi state change, sets wifiChanged. With wifi on and the service running, it restarts
 * scans and republishes the BSSID; with wifi off, it clears the pending task.
 */
package com.welbevia.dontworry.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevia.dontworry.ApplicationContext;

class WifiStateReceiver extends BroadcastReceiver {
	final SnifferService service;

	WifiStateReceiver(SnifferService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.wifiChanged = true;

		if (service.wifiManager.isWifiEnabled() && !service.stopped) {
			service.triggerScans();
			service.updateConnectedBssid();
		} else if (!service.wifiManager.isWifiEnabled()) {
			ApplicationContext.getInstance().setPendingTask(null);
		}
	}
}
