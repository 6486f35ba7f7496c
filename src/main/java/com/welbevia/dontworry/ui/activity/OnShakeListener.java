/*
 * Callback that ShakeSensorListener2 calls with the new orientation x value when that value moves
 * by more than 1 between readings.
 */
package com.welbevia.dontworry.ui.activity;

public interface OnShakeListener {
    void onShake(float f);
}
