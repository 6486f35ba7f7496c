/*
 * Bound service that keeps at most one GATT connection. connect closes the old connection before
 * opening another, the callback stores each reported state in connectionState, and unbinding
 * closes the connection.
 */
package com.welbevia.dontworry.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Intent;
import android.os.IBinder;

public class BluetoothLeService extends Service {
	private final static String TAG = BluetoothLeService.class.getSimpleName();
	private BluetoothGatt gatt;
	private final IBinder binder = new BluetoothLeBinder(this);
	private int connectionState = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		closeGatt();
		return super.onUnbind(intent);
	}

	/**
	 * Connects to the GATT server of the device with this address; connectionState follows the
	 * connection. A connection held before is closed first.
	 */
	public boolean connect(String address) {
		closeGatt();
		// getRemoteDevice throws IllegalArgumentException for a malformed address; autoConnect is
		// false, so a direct connection is attempted.
		gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
				.connectGatt(this, false, new BluetoothGattCallback() {
					@Override
					public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
						connectionState = newState;
					}
				});
		// Returns false when connectGatt gave back no handle.
		return gatt != null;
	}

	public void closeGatt() {
		if (gatt != null) {
			gatt.close();
			// Nulling the field makes repeated calls harmless.
			gatt = null;
		}
	}

}
