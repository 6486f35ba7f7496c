package com.galdara.main.utils;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs once a second on DaoJiShi's Timer thread and hands the seconds left (starting from
 * allTime) to the view's handler on the UI thread; at 0 it stops itself.
 */
class CountdownTask extends TimerTask {

	final DaoJiShi view;
	private int secondsLeft;

	CountdownTask(DaoJiShi view) {
		this.view = view;
		this.secondsLeft = view.allTime;
	}

	@Override
	public void run() {
		Message message = view.handler.obtainMessage();
		message.arg1 = secondsLeft;
		view.handler.sendMessage(message);
		if (secondsLeft <= 0) {
			cancel();
		}
		secondsLeft--;
	}
}
