/*
 * Runs the sign-up screen: onClick sends the back button to finish(), the send-code button to
 * sendCode() and the register button to checkAndRegister(). Both paths first check the typed phone
 * number locally. They then ask the server through RemoteRequest.checkUserName, each with its own
 * reply object. sendCode also starts a CountdownController on its button. Registration only
 * reaches register() through that reply, and the typed code must equal authCode, which this class
 * reads but never sets.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.CountdownController;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

/**
 * 注册新用户：手机号 + 验证码 + 密码。手机号同时作为用户名。
 * 成功后以结果码 11 把 "user"、"psd" 交回登录界面。
 */
public class CityRegActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private Button registerButton;
	/**
	 * sendCodeButton, phoneEdit, errorText and progressDialog are package-visible, unlike the
	 * other views, so other classes in this package can reach them.
	 */
	Button sendCodeButton;
	EditText phoneEdit;
	private EditText codeEdit;
	private EditText pwdEdit;
	TextView errorText;
	ProgressDialog progressDialog;
	/** the code the server sent (CityRegAuthCallback) */
	String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_register_activity);
		initViews();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// Built once here and reused by every register() call.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("注册中...");
		backButton = (ImageView) findViewById(R.id.cityservice_reg_back);
		phoneEdit = (EditText) findViewById(R.id.cityservice_reg_edit_phone);
		codeEdit = (EditText) findViewById(R.id.cityservice_reg_edit_code);
		pwdEdit = (EditText) findViewById(R.id.cityservice_reg_edit_psd);
		sendCodeButton = (Button) findViewById(R.id.cityservice_reg_sendcode);
		registerButton = (Button) findViewById(R.id.cityservice_reg_btnreg);
		errorText = (TextView) findViewById(R.id.cityservice_reg_error);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// Each field gets its own ClearTextWatcher instance, all bound to this activity.
		phoneEdit.addTextChangedListener(new ClearTextWatcher(this));
		codeEdit.addTextChangedListener(new ClearTextWatcher(this));
		pwdEdit.addTextChangedListener(new ClearTextWatcher(this));
	}

	// 发送验证码：先查手机号是否已注册，未注册时由 CityRegAuthResponse 发送验证码
	private void sendCode() {
		// Trimmed, so " 13800000000 " is checked as "13800000000".
		String phone = phoneEdit.getText().toString().trim();
		if (!StringUtil.isCellphoneNum(phone)) {
			errorText.setText("手机号码不正确");
			return;
		}
		AppUser user = new AppUser();
		user.setUserName(phone);
		user.setCellphone(phone);
		// The phone number serves as both user name and cellphone for the check.
		RemoteRequest.checkUserName(user, new CityRegAuthResponse(this));

		// The countdown starts as soon as the check is sent, without waiting for its reply.
		CountdownController countdown = new CountdownController(sendCodeButton,
				"发送验证码", 60, 1, this);
		countdown.setListener(new RegTintCallback(this));
		countdown.start();
	}

	// 点击注册：检查输入与验证码，再查用户名，未注册时由 RegisterResponse 调用 register
	private void checkAndRegister() {
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		if (!StringUtil.isCellphoneNum(phone)) {
			errorText.setText("手机号码不正确");
			return;
		}
		if (code.length() == 0) {
			errorText.setText("验证码不能为空");
			return;
		}
		// authCode stays null until something sets it, and code.equals(null) is false, so every
		// typed code is rejected as wrong until then.
		if (!code.equals(authCode)) {
			errorText.setText("验证码有误");
			return;
		}
		// Checks run in this order and each failure returns at once, so errorText only ever shows
		// the first problem found.
		if (!StringUtil.validatePassword(pwd)) {
			errorText.setText("密码不合法(字母与数字组合6-14字符)");
			return;
		}
		AppUser user = new AppUser();
		user.setUserName(phone);
		user.setCellphone(phone);
		// The password travels inside RegisterResponse and is only sent to the server when
		// register() runs.
		RemoteRequest.checkUserName(user, new RegisterResponse(this, phone, pwd));
	}

	/**
	 * 注册，结果交给 RegisterResultResponse。
	 */
	final void register(String user, String pwd) {
		// The dialog is shown before the request goes out; this method never hides it.
		progressDialog.show();
		AppUser appUser = new AppUser();
		appUser.setUserName(user);
		appUser.setPassword(pwd);
		appUser.setCellphone(user);
		// The same string is used as user name and cellphone; RegisterResultResponse also receives
		// user and pwd.
		RemoteRequest.userRegister(appUser, new RegisterResultResponse(this, user, pwd));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cityservice_reg_back:
			finish();
			break;
		case R.id.cityservice_reg_sendcode:
			sendCode();
			break;
		case R.id.cityservice_reg_btnreg:
			checkAndRegister();
			break;
		default:
			break;
		}
	}
}
