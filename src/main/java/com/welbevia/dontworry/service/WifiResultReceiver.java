/*
 * Handles wifi scan-complete broadcasts while the service runs with wifi scanning enabled. It
 * stores the results on the service and adds one WiFiReading per access point to the measurement.
 * It then either stops scanning when remainingScans is 0, or spends one unit and broadcasts a
 * notify_type 1 intent. Both branches on detailed build the same readings.
 */
package com.welbevia.dontworry.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.util.Log;

import com.welbevia.pg.lib.base.measure.WiFiReading;

import java.util.Collections;
import java.util.List;

class WifiResultReceiver extends BroadcastReceiver {
	final SnifferService service;

	WifiResultReceiver(SnifferService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("wifiResultReceiver", "wifiResultReceiver  " + service.stopped);

		if (!service.stopped && service.wifiScanEnabled) {
			List<ScanResult> results = service.wifiManager.getScanResults();
			service.scanResults = results;
			if (results == null || results.size() == 0) {
				// This is a post-decrement, so the test sees the old value: a budget of 0 stops
				// here, while -1 becomes -2 and continues.
				if (service.remainingScans-- == 0) {
					try {
						service.stopScan();
					} catch (Exception ex) {
						Log.e("wifiResultReceiver", ex.getMessage());
					}
					return;
				}
				Log.e("wifiResultReceiver", "no wifi result found");
				if (results == null) {
					// An empty list lets the loops below run zero times and still reach the budget
					// check and the broadcast.
					results = Collections.emptyList();
				}
			}

			/*
			 * Prepare the wifi Reading information
			 */
			if (service.detailed) {

				for (ScanResult result : results) {
					WiFiReading reading = new WiFiReading();
					final String capabilities = result.capabilities;

					Log.d("wifiResultReceiver", "------------- " + capabilities);

					reading.setBssid(result.BSSID);
					reading.setSsid(result.SSID);
					reading.setRssi(result.level);

					service.measurement.addWifiReading(reading);

				}

			} else {

				for (ScanResult result : results) {

					WiFiReading reading = new WiFiReading();
					final String capabilities = result.capabilities;

					Log.d("wifiResultReceiver", "------------- " + capabilities);

					reading.setBssid(result.BSSID);
					reading.setSsid(result.SSID);
					reading.setRssi(result.level);

					service.measurement.addWifiReading(reading);
				}

			}

			/*
			 * Notify receivers of the new data
			 */

			Log.i("Sniffer wifiResultReceiver", "-----------sendwifiData");

			// With a budget of 1, this broadcasts once and drops to 0, so the next result stops
			// the scan.
			if (service.remainingScans == 0) {
				service.stopScan();
			} else {
				service.remainingScans -= 1;

				service.dataSent = true;
				Intent i = new Intent("com.welbevia.dontworry.wifireciver");
				i.putExtra("notify_type", 1);
				service.sendBroadcast(i);
			}
		}
	}
}
