/*
 * Self-repeating handler on message 2. While the service runs with bluetooth scanning on, it
 * spends one unit of remainingScans, marks data as sent and broadcasts a notify_type 1 intent.
 */
package com.welbevia.dontworry.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WifiNotifyHandler extends Handler {
	final SnifferService service;

	WifiNotifyHandler(SnifferService service) {
		this.service = service;
	}

	// Repeats the data broadcast every 1.5 s while bluetooth scanning is on.
	@Override
	final public void handleMessage(Message msg) {
		if (msg.what == 2) {

			// Clearing queued 2s keeps only one pending run.
			service.wifiNotifyHandler.removeMessages(2);

			if (!service.stopped && service.bluetoothScanEnabled) {
				service.remainingScans -= 1;
				service.dataSent = true;
				Intent it = new Intent("com.welbevia.dontworry.wifireciver");
				it.putExtra("notify_type", 1);
				service.sendBroadcast(it);
				service.wifiNotifyHandler.sendMessageDelayed(service.wifiNotifyHandler.obtainMessage(2), 1500);
			}
		} else {
			super.handleMessage(msg);
		}

	}
}
