/*
 * Relays messages to a Home_Tab: a code equal to its pageSize refreshes data from extraItems, and
 * code 17 writes cityName into celsiusText.
 */
package com.welbevia.dontworry.ui.tab;

import android.os.Handler;
import android.os.Message;

class HomeTabHandler extends Handler {
	final Home_Tab tab;
	
	HomeTabHandler(Home_Tab tab){
		this.tab = tab;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == tab.pageSize) {      
			// Queued copies are dropped first, so a burst of triggers leads to a single update.
			tab.updateHandler.removeMessages(tab.pageSize);
			tab.updateData(tab.extraItems);
		}
		if (msg.what == 17) {
			tab.celsiusText.setText(tab.cityName);
		}
	}
}
