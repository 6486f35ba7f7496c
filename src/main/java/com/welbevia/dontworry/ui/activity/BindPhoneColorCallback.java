/*
 * Countdown-finish callback for the bind-phone screen. When the countdown ends, it sets the
 * send-code button's text back to the blue_text colour.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.dontworry.util.OnCountdownFinishListener;

import org.welbevia.cityservice.R;

class BindPhoneColorCallback implements OnCountdownFinishListener {

	final CityService_BindPhoneActivity activity;

	BindPhoneColorCallback(CityService_BindPhoneActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		this.activity.sendCodeButton.setTextColor(activity.getResources().getColor(
				R.color.blue_text));
	}

}
