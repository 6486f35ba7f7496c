/*
 * Checks a phone number before registration or a password reset: the user asks for a code, which
 * requestAuthCode fetches from the server, then enters it and taps next. For action 1001, the
 * default, the entered code and number are compared with the pendingPhone and verificationCode
 * fields on the activity. Any other action sends them to the server through verifyCode.
 * AuthCodeResponse, VerifyCodeResponse and CountdownHandler are given this activity and can reach
 * its package-visible fields and openRegist.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.VerifyAuthCodeRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

/**
 * 验证手机号码界面
 * 
 */
public class VerificationPhoneNum extends Activity implements View.OnClickListener {

	private EditText phoneEditText;
	/**
	 * 用户输入的验证码
	 */
	private EditText codeEditText;
	Button getCodeButton;

	private Button nextStepButton;

	String pendingPhone;
	String verificationCode;
	ProgressDialog progressDialog;
	private AppUser appUser;

	/**
	 * 1001 when the intent carries no "action"; 1002 marks a password reset, and the value is
	 * passed on to Regist.
	 */
	private int action;

	/**
	 * The request button acts only while this equals 60; any other value is treated as a countdown
	 * in progress, and taps are ignored.
	 */
	protected int countdownSeconds = 60;

	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validationphonenum);
		progressDialog = new ProgressDialog(this);
		phoneEditText = (EditText) findViewById(R.id.ed_phoneNum);
		codeEditText = (EditText) findViewById(R.id.ed_verificationCode);
		getCodeButton = (Button) findViewById(R.id.bt_getVerificationCode);
		nextStepButton = (Button) findViewById(R.id.bt_nextStep);
		getCodeButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		action = getIntent().getIntExtra("action", 1001);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_getVerificationCode:
			if (countdownSeconds == 60) {
				String phoneString = phoneEditText.getText().toString();
				if (!StringUtil.isCellphoneNum(phoneString)) {
					MessageUtils.showShortToast("请输入正确的手机号");
					return;
				}
				// The first countdown message is posted one second later, before the request is
				// sent.
				countdownHandler.sendMessageDelayed(countdownHandler
						.obtainMessage(), 1000);
				// AppUser is built once per activity, with the WiFi MAC and, for action 1002, the
				// resetPswd procedure; later requests reuse it and change only the number.
				if (appUser == null) {
					appUser = new AppUser();
					WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
					appUser.setMac(mWifiInfo.getMacAddress());
					if (action == 1002) {
						appUser.setProcedure("resetPswd");
					}
				}
				// Clearing the stored number and code keeps an earlier code from passing the local
				// check while a new one is being requested.
				pendingPhone = null;
				verificationCode = null;
				String cellphoneNum = phoneEditText.getText().toString();
				appUser.setCellphone(cellphoneNum);
				getCodeButton.setClickable(false);
				requestAuthCode(cellphoneNum);
			}
			break;
		case R.id.bt_nextStep:
			// These locals shadow the fields of the same names; the fields are reached through
			// this. below.
			String pendingPhone = phoneEditText.getText().toString() + "";
			String verificationCode = codeEditText.getText().toString() + "";
			if (!StringUtil.isCellphoneNum(pendingPhone)) {
				MessageUtils.showShortToast("请输入正确的手机号");
				return;
			}
			if (action == 1001) {
				// Until a code has been stored, the field is null and equals returns false, so the
				// check ends with the error toast; only a match on both code and number opens
				// registration.
				if (verificationCode.equals(this.verificationCode)
						&& pendingPhone.equals(this.pendingPhone)) {
					openRegist(pendingPhone);
					return;
				} else {
					MessageUtils.showShortToast("验证码有误");
					return;
				}
			}
			// Other actions verify on the server, and VerifyCodeResponse is given the number that
			// was checked.
			verifyCode(verificationCode, pendingPhone);
			break;
		default:
			break;
		}

	}

	/**
	 * Passes the number under the key "VerificationPhoneNum.cellPhone", together with the action,
	 * to Regist, and closes this screen so that back does not return here.
	 */
	final void openRegist(String pendingPhone) {
		Intent registIntent = new Intent(this, Regist.class);
		registIntent.putExtra("VerificationPhoneNum.cellPhone", pendingPhone);
		registIntent.putExtra("action", action);
		startActivity(registIntent);
		this.finish();
	}

	/**
	 * 验证验证码
	 * 
	 * @param verificationCode
	 * @param cellPhone
	 */
	private void verifyCode(String verificationCode, String cellPhone) {
		VerifyAuthCodeRequest verifyAuthCodeRequest = new VerifyAuthCodeRequest();
		verifyAuthCodeRequest.setCellphone(cellPhone);
		verifyAuthCodeRequest.setCode(verificationCode);
		progressDialog.show();
		RemoteRequest.verifyAuthCode(verifyAuthCodeRequest,
				new VerifyCodeResponse(this, cellPhone));
	}

	/**
	 * 请求验证码
	 * 
	 * @param cellphoneNum
	 */
	private void requestAuthCode(String cellphoneNum) {
		progressDialog.show();
		AuthCodeResponse ar = new AuthCodeResponse(this, cellphoneNum);
		RemoteRequest.getAuthCode(appUser, ar);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending countdown message so the handler does not run after the activity is
		// gone.
		countdownHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
