/*
 * Detects shakes from sensor readings. It samples at most once every 70 ms and measures how far
 * the x, y and z values moved since the last sample. When that movement per millisecond, times
 * 10000, reaches 1000, it posts message 800 to the activity's handler. The last sample's time and
 * values are kept on the activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

class ShakeSensorListener implements SensorEventListener {
	final CityService_ScenicDetailsActivity activity;

	ShakeSensorListener(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		// 现在检测时间
		long currentUpdateTime = System.currentTimeMillis();
		// 两次检测的时间间隔
		long timeInterval = currentUpdateTime - activity.lastUpdateTime;
		// 判断是否达到了检测时间间隔
		if (timeInterval < 70L)
			return;
		// 现在的时间变成last时间
		activity.lastUpdateTime = currentUpdateTime;

		// 获得x,y,z坐标
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// 获得x,y,z的变化值
		float deltaX = x - activity.shakeX;
		float deltaY = y - activity.shakeY;
		float deltaZ = z - activity.shakeZ;

		// 将现在的坐标变成last坐标
		activity.shakeX = x;
		activity.shakeY = y;
		activity.shakeZ = z;

		// For example, a total change of 7 over 70 ms gives 7 / 70 * 10000 = 1000, which is just
		// enough to trigger.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;

		// 达到速度阀值，发出提示
		if (speed >= 1000.0) {
			Message m = new Message();
			m.what = 800;
			activity.handler.sendMessage(m);
		}
	}
}
