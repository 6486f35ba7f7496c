/*
 * Runs the wifi scan loop on message 1. While the service is running with wifi scanning enabled,
 * each run asks WifiManager to start a scan and queues the next run one second later.
 */
package com.welbevia.dontworry.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WifiScanHandler extends Handler {
	final SnifferService service;

	WifiScanHandler(SnifferService service) {
		this.service = service;
	}

	final public void handleMessage(Message msg) {
		if (msg.what == 1) {
			service.wifiScanHandler.removeMessages(1);

			if (!service.stopped && service.wifiManager != null && service.wifiScanEnabled) {
				service.wifiManager.startScan();
				Log.i("WifiScan", "Start scan");
				service.wifiScanHandler.sendMessageDelayed(service.wifiScanHandler.obtainMessage(1), 1000);
			}
		} else {
			super.handleMessage(msg);
		}
	}

}
