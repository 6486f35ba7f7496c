/*
 * Main-thread handler for the city list screen. When the activity's loaded message arrives, it
 * clears any queued copies of that message and then hands the activity's full city list to
 * onCityListLoaded.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

class CityListHandler extends Handler {
    final CityListActivity activity;

    CityListHandler(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.loadedMessage) {
            activity.handler.removeMessages(activity.loadedMessage);
            activity.onCityListLoaded(activity.allCities);
        }
    }
}
