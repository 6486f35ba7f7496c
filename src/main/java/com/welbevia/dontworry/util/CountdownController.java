/*
 * Disables a button and shows a seconds countdown on it, then re-enables it with a finish text and
 * tells an optional listener. The constructor builds the timer, and start disables the button and
 * runs it. The inner timer's onFinish restores the button before calling the outer class's
 * listener.
 */
package com.welbevia.dontworry.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import org.welbevia.cityservice.R;

public class CountdownController {

	private Button button;
	private CountDownTimer timer;
	OnCountdownFinishListener listener;

	public CountdownController(Button button, String finish, int time1,
			int time2, Context context) {
		this.button = button;
		// time1 is the total length and time2 the tick interval, both in seconds; the interval is
		// shortened by 10 ms.
		this.timer = new ButtonCountDownTimer(time1 * 1000, time2 * 1000 - 10,
				button, context, finish);

	}

	public void start() {
		button.setEnabled(false);
		this.timer.start();

	}

	public void setListener(OnCountdownFinishListener listener) {
		this.listener = listener;
	}

	class ButtonCountDownTimer extends CountDownTimer {
		private final Button button;
		private final String finishText;
		private final Context context;

		ButtonCountDownTimer(long millisInFuture, long countDownInterval,
				Button button, Context context, String finish) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			this.context = context;
			this.finishText = finish;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			// Adding 15 ms rounds values just under a whole second up: 59990 ms shows 60, while
			// 59984 shows 59.
			button.setText((millisUntilFinished + 15) / 1000 + "秒");
			button.setTextColor(context.getResources().getColor(
					R.color.text_bottom));
			button.setEnabled(false);
		}

		@Override
		public void onFinish() {
			button.setEnabled(true);
			button.setText(finishText);
			if (CountdownController.this.listener != null) {
				CountdownController.this.listener.onFinish();
			}
		}
	}
}
