/*
 * Handles messages with code 800, the code ShakeSensorListener sends on a shake. It opens the
 * download dialog unless dialogShown marks one as already shown. ScenicDismissListener clears that
 * flag.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {
	final CityService_ScenicDetailsActivity activity;

	ShakeHandler(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 800 :// 检测到摇晃，执行操作！

				if (!activity.dialogShown) {
					activity.showDownloadDialog();
				}
				break;
		}
	}
}
