/*
 * Main-thread side of shake detection: message 10, posted by ShakeListener, opens the home dialog
 * unless it is already showing.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ShakeHandler2 extends Handler {
	final CityService_TourActivity activity;
	 ShakeHandler2(CityService_TourActivity _a){
		activity=_a;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 10:
			Log.d("shake", "speed reached isScanBlutooh " + activity.inRange);
            //弹框已显示时只重置计时，否则显示弹框
			if(activity.homeDialog != null && activity.homeDialog.isShowing()) {
				// With lastShakeTime at 0, the next sensor interval is very large, so that
				// reading's computed speed comes out near zero.
				activity.lastShakeTime = 0;
			} else {
				activity.showHomeDialog();
			}
            break;

		// Message codes other than 10 are ignored.
		default:
			break;
		}
	}
}
