package com.welbevia.dontworry.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 监听 wifi 状态
public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
	// A missing notify_type yields -1, which falls to the default branch and is ignored.
	int notifyType = intent.getIntExtra("notify_type", -1);
	switch (notifyType) {
	case 1:
	    handleNotifyType(context, intent);
	    break;
	case 2:
	    // the network status is read but not acted upon
	    intent.getIntExtra("network_status", -1);
	    break;
	default:
	    break;
	}
    }

    public void handleNotifyType(Context context, Intent intent) {
    }
}
