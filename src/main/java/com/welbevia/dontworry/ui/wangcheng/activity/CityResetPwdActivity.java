/*
 * Password-reset screen: the phone number comes from the starting intent. The submit button checks
 * the new password against the rule and against the confirmation field. Only when both pass does
 * it send a ResetPasswordRequest carrying phone and password, with the reply going to
 * CityResetPwdResponse.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.ResetPasswordRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

/**
 * 找回密码第二步：为已验证的手机号 ("phoneNum") 设置新密码。
 */
public class CityResetPwdActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private Button submitButton;
	private EditText pwdEdit, confirmEdit;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_resetpwd_activity);
		// getStringExtra returns null when the intent has no "phoneNum" extra; phone would then go
		// into the request as null.
		phone = getIntent().getStringExtra("phoneNum");
		initViews();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backButton = (ImageView) findViewById(R.id.cityservice_resetpsd_back);
		submitButton = (Button) findViewById(R.id.cityservice_resetpsd_btn);
		pwdEdit = (EditText) findViewById(R.id.cityservice_resetpsd_edit_psd);
		confirmEdit = (EditText) findViewById(R.id.cityservice_resetpsd_edit_psd2);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void resetPassword() {
		// Both fields are trimmed before comparing, so "abc123 " and "abc123" count as the same
		// password.
		String pwd = pwdEdit.getText().toString().trim();
		String confirm = confirmEdit.getText().toString().trim();
		// The rule is checked first, so an invalid first entry reports the rule in a long toast
		// even when the two entries also differ.
		if (!StringUtil.validatePassword(pwd)) {
			MessageUtils.showLongToast("密码不合法(字母与数字组合6-14字符)");
			return;
		}
		if (!pwd.equals(confirm)) {
			MessageUtils.showShortToast("两次输入的密码不相同");
			return;
		}
		ResetPasswordRequest request = new ResetPasswordRequest();
		request.setCellphone(phone);
		request.setPassword(pwd);
		// The activity stays open after sending; anything done on the reply is left to
		// CityResetPwdResponse.
		RemoteRequest.resetPassword(request, new CityResetPwdResponse(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cityservice_resetpsd_back:
			finish();
			break;
		case R.id.cityservice_resetpsd_btn:
			resetPassword();
			break;
		default:
			break;
		}
	}
}
