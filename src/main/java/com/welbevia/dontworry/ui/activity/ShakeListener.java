/*
 * Detects shakes from sensor readings. A reading less than 50 ms after the previous accepted one
 * is dropped. The change in x, y and z since that reading is divided by the elapsed time and
 * scaled, and a result of 1500 or more posts message 10 to the activity's handler. The previous
 * values and time are kept in the activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

/**
 * 摇动手机的监听器
 *
 */
class ShakeListener implements SensorEventListener {
	final CityService_TourActivity activity;
	ShakeListener(CityService_TourActivity a){
		activity=a;
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - activity.lastShakeTime;
		if(timeInterval < 50)
			return;
		// The time and values are stored before the threshold test, so each accepted reading
		// becomes the next baseline.
		activity.lastShakeTime = currentUpdateTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - activity.shakeX;
		float deltaY = y - activity.shakeY;
		float deltaZ = z - activity.shakeZ;
		activity.shakeX = x;
		activity.shakeY = y;
		activity.shakeZ = z;
		// For example, a change of magnitude 12 over 80 ms gives 12 / 80 * 10000 = 1500, just
		// enough to trigger.
		double shakeSpead = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/ timeInterval * 10000;
		if(shakeSpead >= 1500.0) {
			Message msg = new Message();
			msg.what = 10;
			activity.handler.sendMessage(msg);
		}
	}
}
