/*
 * Countdown-finish callback that returns the recovery screen's send-code button to the blue_text
 * color once its countdown ends.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.dontworry.util.OnCountdownFinishListener;

import org.welbevia.cityservice.R;

class CityBackPwdColorCallback implements OnCountdownFinishListener{

	final CityBackPwdActivity activity;
	CityBackPwdColorCallback(CityBackPwdActivity ac) {
		this.activity=ac;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.blue_text));			
	}
	
}
