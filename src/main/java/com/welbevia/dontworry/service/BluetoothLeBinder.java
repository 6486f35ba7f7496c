/*
 * Binder that BluetoothLeService returns from onBind, holding that service instance.
 */
package com.welbevia.dontworry.service;

import android.os.Binder;

public class BluetoothLeBinder extends Binder {
	final BluetoothLeService service;

	public BluetoothLeBinder(BluetoothLeService service) {
		this.service = service;
	}
}
