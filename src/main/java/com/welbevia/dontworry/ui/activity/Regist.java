/*
 * Screen that either registers a new user or resets the password for a cellphone number; the
 * "action" extra read in onCreate picks the mode. The cellphone number also comes from the
 * launching intent. onClick reads all three inputs and validates them in a fixed order, then calls
 * registerUser or resetPassword. Each of these builds a request object and hands it to
 * RemoteRequest with a response handler built from this activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.ResetPasswordRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

public class Regist extends Activity implements View.OnClickListener{
	String userName;
	String password;
	String confirmPassword;
	EditText userNameInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	private int action;
	private String cellPhone;
	private AppUser user;
	private Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		Intent intent=getIntent();
		// Defaults to 1001, so a launch without the extra registers a new user.
		action=intent.getIntExtra("action", 1001);
		// Null if the extra is missing; it is passed on as it is to both requests.
		cellPhone=intent.getStringExtra("VerificationPhoneNum.cellPhone");
		
		initViews();
	}
	
	private void initViews(){
		submitButton=(Button)findViewById(R.id.bt_regist);
		submitButton.setOnClickListener(this);
		userNameInput=(EditText)findViewById(R.id.et_userName);
		passwordInput=(EditText)findViewById(R.id.et_passWd);
		confirmPasswordInput=(EditText)findViewById(R.id.et_passWd2);
		TextView titleView=(TextView)findViewById(R.id.tv_title);
		// 1002: reset password, otherwise register
		if(action==1002)
		{
			submitButton.setText("重置密码");
			titleView.setText("重置密码");
		}else
		{
			// The user name box is made visible only when registering; in reset mode it keeps the
			// visibility set in the layout.
			userNameInput.setVisibility(View.VISIBLE);
		}
		
		// Each input has its own focus listener, built with this activity.
		userNameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		confirmPasswordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
	}
	
	@Override
	public void onClick(View v) {
		userName= userNameInput.getText().toString();
		password= passwordInput.getText().toString();
		confirmPassword= confirmPasswordInput.getText().toString();

		// The match check runs first, so typing "abc123" and then "abc124" shows only the mismatch
		// toast, whatever the other fields hold.
		if(!password.equals(confirmPassword)){
			MessageUtils.showShortToast("两次输入的密码不相同");
			return;
		}
		else if((action==1001)&&!StringUtil.validateUserName(userName)){
			MessageUtils.showShortToast("输入的用户名不合法");
			return;
		}else if(!StringUtil.validatePassword(password))
		{
			MessageUtils.showLongToast("密码不合法(字母与数字组合6-14字符)");
			return;
		}
		// Every action other than 1002 takes the registration path.
		if(action==1002)
		{
			resetPassword();
		}else
			registerUser();
		
	}

	private void registerUser(){
		// The new user is also kept in a field; its user name and password come from the values
		// read in onClick.
		user=new AppUser();
		user.setUserName(userName);
		user.setPassword(password);
		user.setCellphone(cellPhone);
		RemoteRequest.userRegister(user, new RegisterResponseHandler(this));
	}
	
	private void resetPassword(){
		ResetPasswordRequest resetReq=new ResetPasswordRequest();
		// Only the cellphone number and the new password are sent; the user name box plays no part
		// in a reset.
		resetReq.setCellphone(cellPhone);
		resetReq.setPassword(password);
		RemoteRequest.resetPassword(resetReq, new ResetPwdResponse(this));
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
