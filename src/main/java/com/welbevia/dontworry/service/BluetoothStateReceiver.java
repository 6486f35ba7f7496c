/*
 * On every bluetooth adapter state change, restarts SnifferService scans unless the service is
 * stopped; on the classic path the adapter must also be enabled.
 */
package com.welbevia.dontworry.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {
	final SnifferService service;

	BluetoothStateReceiver(SnifferService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ((service.bleScanner != null || service.bluetoothAdapter.isEnabled()) && !service.stopped) {
			service.triggerScans();
		}
	}
}
