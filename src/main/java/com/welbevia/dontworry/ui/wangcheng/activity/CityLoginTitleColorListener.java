/*
 * Countdown-finish callback that puts the login screen's send-code button back to the blue_text
 * color.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import org.welbevia.cityservice.R;

import com.welbevia.dontworry.util.OnCountdownFinishListener;

class CityLoginTitleColorListener implements OnCountdownFinishListener{

	final CityLoginActivity activity;
	
	CityLoginTitleColorListener(CityLoginActivity ac){
		this.activity=ac;
	}
	@Override
	public void onFinish() {
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.blue_text));
	}
}
