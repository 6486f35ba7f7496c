/*
 * Runs when the countdown it is registered with ends, setting the text of
 * CityService_BindPhoneActivity's send-code button to the blue_text color resource.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import org.welbevia.cityservice.R;

import com.welbevia.dontworry.ui.activity.CityService_BindPhoneActivity;
import com.welbevia.dontworry.util.OnCountdownFinishListener;

class PhoneNumberTintCallback implements OnCountdownFinishListener {

    PhoneNumberTintCallback(CityService_BindPhoneActivity context) {
        activity = context;
    }

    @Override
    public void onFinish() {
        // getColor(int) resolves the color through the activity's current resources.
        activity.sendCodeButton.setTextColor(activity.getResources()
                .getColor(R.color.blue_text));
    }

    final CityService_BindPhoneActivity activity;
}
