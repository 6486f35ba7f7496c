/*
 * Runs the repeating bluetooth scan loop for SnifferService on message 3. Each run starts one
 * scan, broadcasts a notify_type 1 intent, and queues the next run after scanInterval ms.
 */
package com.welbevia.dontworry.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class BluetoothDiscoveryHandler extends Handler {
	final SnifferService service;

	BluetoothDiscoveryHandler(SnifferService service) {
		this.service = service;
	}

	final public void handleMessage(Message msg) {
		if (msg.what == 3) {
			// Dropping queued runs keeps a single pending message, even if triggerScans dispatches
			// while one is waiting.
			service.bluetoothHandler.removeMessages(3);
			if (service.stopped || !service.bluetoothScanEnabled
					|| (service.bluetoothAdapter == null && service.bleScanner == null)) {
				if (service.bleScanner != null) {
					service.bleScanner.scanLeDevice(-1, false);
				}
				return;
			}
			// SnifferService.onCreate sets either bleScanner or bluetoothAdapter, so this chooses
			// between LE scanning and classic discovery.
			if (service.bluetoothAdapter == null) {
				service.bleScanner.scanLeDevice(SnifferService.scanInterval, true);
			} else {
				service.bluetoothAdapter.startDiscovery();
			}

			Intent it = new Intent("com.welbevia.dontworry.wifireciver");
			it.putExtra("notify_type", 1);
			service.sendBroadcast(it);
			service.bluetoothHandler.sendMessageDelayed(service.bluetoothHandler.obtainMessage(3),
					SnifferService.scanInterval);
		} else {
			super.handleMessage(msg);
		}
	}
}
