package com.welbevia.dontworry.service;

import com.welbevia.pg.lib.base.measure.BluetoothReading;

/**
 * Interface used for dispatching reading events to clients.
 * 
 */
public interface ReadingListener {

    /**
     * Method called on reading events.
     * 
     * @param reading
     *            The reading that has been acquired.
     */
    void onReading (BluetoothReading reading);
}
