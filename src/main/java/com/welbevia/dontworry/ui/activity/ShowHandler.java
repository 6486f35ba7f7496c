/*
 * Handler for the show activity. When an updateMessage arrives, it removes any copies still queued
 * on the activity's handler and then shows allCityItems. Several queued update posts therefore
 * produce a single refresh.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShowHandler extends Handler {
    final CityService_ShowActivity activity;
    ShowHandler(CityService_ShowActivity activity){
        this.activity=activity;
    }
    public void handleMessage(Message msg) {
        if (msg.what == activity.updateMessage) {
            activity.handler.removeMessages(activity.updateMessage);
            activity.showSortedCities(activity.allCityItems);
        }
    }
};
