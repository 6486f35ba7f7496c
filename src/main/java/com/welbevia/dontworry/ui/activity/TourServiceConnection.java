/*
 * When the sniffer service is bound, stores the service taken from its binder in the tour activity
 * and starts a measurement right away; disconnection is ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welbevia.dontworry.service.SnifferBinder;

class TourServiceConnection implements ServiceConnection {
	final CityService_TourActivity activity;
	TourServiceConnection(CityService_TourActivity a){
		activity=a;
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast requires the bound service to return a SnifferBinder.
		SnifferBinder binder=(SnifferBinder)service;
		activity.snifferService=binder.getService();
		activity.snifferService.forceMeasurement(false,true);
	}
}
