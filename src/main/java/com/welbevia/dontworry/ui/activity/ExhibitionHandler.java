/*
 * Main-thread handler: on a message whose what equals the activity's listLimit, it drops further
 * queued messages of that kind and shows the activity's sorted listItems.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

class ExhibitionHandler extends Handler {
	
	ExhibitionHandler(CityService_ExhibitionActivity activity) {
		this.activity = activity;
	}
	
	final CityService_ExhibitionActivity activity;
	
	public void handleMessage(Message msg) {
		if (msg.what == activity.listLimit) {
			activity.handler.removeMessages(activity.listLimit);
			activity.showSortedList(activity.listItems);
		}
	}
}
