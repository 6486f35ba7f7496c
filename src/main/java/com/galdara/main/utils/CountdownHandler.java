package com.galdara.main.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the seconds left (msg.arg1) on DaoJiShi's button; at 0 restores the label, stops the
 * timer and makes the button clickable again.
 */
class CountdownHandler extends Handler {

	final DaoJiShi view;

	CountdownHandler(DaoJiShi view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 > 0) {
			view.timeButton.setText(msg.arg1 + "秒后重发");
		} else {
			view.stopCountdown();
		}
	}
}
