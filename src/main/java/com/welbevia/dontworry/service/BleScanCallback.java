/*
 * Turns each LE scan result into a BluetoothReading and hands it to the static SnifferService
 * listener. A result is dropped while the service has bluetooth scanning off, when its address
 * already appears among the measurement's readings, or when IBeaconUtils.a rejects the device. The
 * same check decides whether the values from iBeaconData's c, a and b fill the reading's UUID,
 * major and minor fields.
 */
package com.welbevia.dontworry.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.welbevia.bluetoothlelib.device.BluetoothLeDevice;
import com.welbevia.bluetoothlelib.device.adrecord.AdRecordStore;
import com.welbevia.bluetoothlelib.util.IBeaconUtils;
import com.welbevia.pg.lib.base.measure.BluetoothReading;

@SuppressLint("NewApi")
class BleScanCallback implements BluetoothAdapter.LeScanCallback {

    final SnifferService service;

    BleScanCallback (final SnifferService service) {
        this.service = service;
    }

    @Override
    public void onLeScan (final BluetoothDevice device, final int rssi,
            final byte[] scanRecord) {
        // This is checked before any parsing, so no work is done once stopScan has cleared
        // bluetoothScanEnabled.
        if (!service.bluetoothScanEnabled) {
            return;
        }

        BluetoothLeDevice bluetoothLeDevice =
                new BluetoothLeDevice(device, rssi, scanRecord,
                        System.currentTimeMillis());

        /*
         * Prepare a reading
         */
        BluetoothReading reading = new BluetoothReading();
        reading.setBluetoothAddress(device.getAddress());
        reading.setFriendlyName(device.getName());
        // The int RSSI is narrowed to short, and negative dBm values such as -70 fit unchanged.
        reading.setRssi((short) rssi);

        /**
         * Parse the scan record
         */
        AdRecordStore adRecordStore =
                new AdRecordStore(com.welbevia.bluetoothlelib.util.a.a(scanRecord));

        if (IBeaconUtils.a(bluetoothLeDevice)) {
            com.welbevia.bluetoothlelib.device.a.a iBeaconData =
                    new com.welbevia.bluetoothlelib.device.a.a(adRecordStore.a(255).a());
            reading.setBluetoothUUID(iBeaconData.c());
            reading.setMajorDeviceClass(iBeaconData.a() + "");
            reading.setMinorDeviceClass(iBeaconData.b() + "");
        }

        Log.i("Sniffer bToothResultReceiver", "---Address: "
                + device.getAddress() + ":Rssi" + rssi);
        // This skips addresses already held in the measurement; with no measurement or an empty
        // list, every reading passes.
        if (service.measurement != null && service.measurement.getBluetoothReadings().size() > 0) {
            for (BluetoothReading br : service.measurement.getBluetoothReadings()) {
                if (br.getBluetoothAddress().equals(device.getAddress())) {
                    return;
                }
            }
        }
        // Only devices that pass the same IBeaconUtils.a check reach the listener, and only when a
        // listener is registered.
        if (IBeaconUtils.a(bluetoothLeDevice)) {
            if (SnifferService.getListener() != null) {
                SnifferService.getListener().onReading(reading);
            }
        }
    }
}
