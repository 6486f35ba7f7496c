/*
 * Watches the orientation sensor and reports changes in its first value to an OnShakeListener.
 * startListening looks up the sensor service and registers for orientation events at game rate,
 * and stopListening unregisters. setShakeListener must be called before startListening because
 * onSensorChanged calls the listener directly.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeSensorListener2 implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;

    private OnShakeListener shakeListener;
    private float lastValue;
    private Context context;

    public ShakeSensorListener2 (Context context) {
        this.context = context;
    }

    public void startListening() {
        sensorManager = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);

        // If the sensor service or the orientation sensor is missing, nothing is registered and no
        // callbacks arrive.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopListening() {
        // Requires an earlier startListening, since sensorManager is only assigned there.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            float diff = Math.abs(x - lastValue);
            // Example: with lastValue 10, a new x of 11.5 gives diff 1.5 and reports, while 10.8
            // gives 0.8 and does not; lastValue starts at 0, so the first reading whose magnitude
            // exceeds 1 reports.
            if(diff > 1) {
                shakeListener.onShake(x);
            }
            // Updated on every event, so the threshold compares consecutive readings rather than a
            // fixed baseline.
            lastValue = x;

        }
    }

    public void setShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }
}
