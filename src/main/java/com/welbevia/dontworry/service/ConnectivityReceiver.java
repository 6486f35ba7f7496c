/*
 * Asks the shared ConnectionInspector to recheck the connection on each connectivity change, as
 * SnifferService.onCreate also does at startup.
 */
package com.welbevia.dontworry.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevia.dontworry.net.ConnectionInspector;

class ConnectivityReceiver extends BroadcastReceiver {
	final SnifferService service;

	ConnectivityReceiver(SnifferService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectionInspector.getInstance().checkConnection();
	}
}
