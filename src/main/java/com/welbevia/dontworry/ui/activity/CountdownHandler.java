/*
 * Runs the resend countdown on VerificationPhoneNum's get-code button. Each message decrements
 * countdownSeconds, disables the button, shows the seconds left and posts the next message one
 * second later. When the count drops below 1, the button is re-enabled with its original text and
 * the count is reset to 60.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.welbevia.cityservice.R;

class CountdownHandler
extends Handler {
    final VerificationPhoneNum activity;

    CountdownHandler(VerificationPhoneNum activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message message) {

        // The decrement happens before the test. Starting from 60, the button shows 59, 58 … down
        // to 1, and the 60th message resets it.
        if (-- activity.countdownSeconds > 0) {
            activity.getCodeButton.setBackgroundResource(R.drawable.btn_style_one_disabled);
            activity.getCodeButton.setClickable(false);
            activity.getCodeButton.setText(new StringBuilder(String.valueOf(activity.countdownSeconds)).append("秒后重发").toString());
            activity.countdownHandler.sendMessageDelayed(activity.countdownHandler.obtainMessage(), 1000L);
        } else {
            if (activity.countdownSeconds < 1) {
                activity.countdownSeconds = 60;
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundResource(R.drawable.login_edit_normal);
                activity.getCodeButton.setClickable(true);
            }
        }
    }
}
