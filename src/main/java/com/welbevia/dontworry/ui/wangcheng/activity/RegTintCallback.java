/*
 * Counterpart for CityRegActivity: when the countdown it listens to ends, the activity's send-code
 * button text switches to the blue_text color resource.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import org.welbevia.cityservice.R;

import com.welbevia.dontworry.util.OnCountdownFinishListener;

class RegTintCallback implements OnCountdownFinishListener {

    RegTintCallback(CityRegActivity context) {
        activity = context;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setTextColor(activity.getResources()
                .getColor(R.color.blue_text));
    }

    final CityRegActivity activity;
}
