/*
 * Password recovery screen driven by three clicks. The back click finishes the activity. The
 * send-code click checks the phone number and requests a reset code for it, then starts a
 * countdown on the send button. The confirm click checks the phone again plus a six-character
 * code, shows a progress dialog and sends a verification request whose reply goes to a
 * CityBackPwdCodeResponse carrying the phone. openResetPwd opens the reset screen for that phone
 * and closes this one with RESULT_OK.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.CountdownController;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.VerifyAuthCodeRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

public class CityBackPwdActivity extends Activity implements View.OnClickListener{
	private ImageView backButton;
	private Button registerButton;
	/**
	 * Package-visible because the countdown controller drives this button's text while it runs.
	 */
	Button sendCodeButton;
	private EditText phoneEdit, codeEdit;
	/**
	 * Created on the first verification and reused afterwards; this class only shows it, so
	 * dismissing it falls to the response handling.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_backpwd_activity);
		initViews();
	}
	
	/** 初始控件 */
	private void initViews() {
		/** 支持沉浸式*/
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true,CityBackPwdActivity.this);
			UiUtils.setTitleBar(CityBackPwdActivity.this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(CityBackPwdActivity.this), 0, 0);
		}
		registerButton = (Button) findViewById(R.id.cityservice_back_btnreg);
		backButton = (ImageView) findViewById(R.id.cityservice_backpsd_back);
		sendCodeButton = (Button) findViewById(R.id.cityservice_backpsd_sendcode);
		phoneEdit = (EditText) findViewById(R.id.cityservice_backpsd_edit_phone);
		codeEdit = (EditText) findViewById(R.id.cityservice_backpsd_edit_code);
		
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		
	}

	// 发送验证码
	private void sendCode() {

		String phone = phoneEdit.getText().toString().trim();

		// An invalid number stops here with a toast, before any request is sent or the countdown
		// starts.
		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}

		// 发送
		{
			AppUser user = new AppUser();
			user.setProcedure("resetPswd");
			user.setCellphone(phone);
			user.setMac(UiUtils.getMacAddress2(this));
			user.setMacAddr(UiUtils.getMacAddress2(this));
			// the device's uuid is sent once the server has given it
			if (ApplicationContext.getUuid() != null)
				user.setUserUUID(Integer.valueOf(ApplicationContext.getUuid()));

			// The request passes no callback, so this screen gets no reply to it; the countdown
			// starts as soon as the request is issued.
			RemoteRequest.getAuthCode(user, null);
		}

		// start count down
		{
			// The countdown is tied to sendCodeButton and its label text, and
			// CityBackPwdColorCallback is set as listener before start is called.
			CountdownController countdown = new CountdownController(sendCodeButton,
					"发送验证码", 60, 1, this);
			countdown.setListener(new CityBackPwdColorCallback(this));
			countdown.start();
		}
	}
	
	private void verifyCode() {
		String phone = phoneEdit.getText().toString().trim();

		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}

		String code = codeEdit.getText().toString().trim();

		// Only the length is checked after trimming: "12345" is rejected, while any six characters
		// pass on to the server.
		if (code.length() != 6) {
			MessageUtils.showShortToast("输入的验证码有误");
			return;
		}

		if(progressDialog == null)	{
			progressDialog = new ProgressDialog(this);
	    }
		VerifyAuthCodeRequest request = new VerifyAuthCodeRequest();
		request.setCellphone(phone);
		request.setCode(code);

		progressDialog.show();
		RemoteRequest.verifyAuthCode(request, new CityBackPwdCodeResponse(this,phone));
		
	}
	
	/**
	 * Hands the phone on under the "phoneNum" key, then sets RESULT_OK and finishes, so going back
	 * from the reset screen skips this one.
	 */
	final void openResetPwd(String phone){
		Intent intent = new Intent(this, CityResetPwdActivity.class);
		intent.putExtra("phoneNum", phone);
		startActivity(intent);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View view) {
		// Routes the three registered clicks by view id: back finishes, send code requests a code,
		// and the confirm button verifies it.
		switch (view.getId()) {
		case R.id.cityservice_backpsd_back:
			finish();
			break;
		case R.id.cityservice_backpsd_sendcode:
			sendCode();
			break;
		case R.id.cityservice_back_btnreg:
			verifyCode();
			break;

		default:
			break;
		}
	}
}
