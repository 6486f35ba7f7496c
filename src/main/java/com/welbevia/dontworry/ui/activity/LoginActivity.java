/*
 * Login screen that checks the typed user name and password on the device, then sends a login
 * request while a progress dialog is shown. onCreate inflates the layout, creates the dialog and
 * wires every clickable view to this activity's onClick. onClick routes by view id to back
 * navigation, to login, or to VerificationPhoneNum with an action code for a forgotten password or
 * for registration. The server reply goes to a LoginResponseHandler built from this activity, the
 * request info and the typed user name.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.LoginInfo;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

public class LoginActivity extends Activity implements View.OnClickListener{
    /**
     * Package-private, so other classes in this package can reach it; this class only creates and
     * shows it, and never dismisses it.
     */
    ProgressDialog progressDialog;
	
    private EditText userNameInput;
	private EditText passwordInput;
	private TextView forgetPasswordView;
	private TextView registView;
	private Button loginButton;
	/**
	 * Kept as a field and overwritten on each login attempt with the current text of the password
	 * box.
	 */
	private String password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Must exist before the login button can be tapped, because login() shows it without a
		// null check.
		progressDialog=new ProgressDialog(this);
		initViews();
	}

	private void initViews(){
		userNameInput=(EditText)findViewById(R.id.et_userName);
		passwordInput=(EditText)findViewById(R.id.et_passWd);
		forgetPasswordView=(TextView) findViewById(R.id.tv_forget);
		registView=(TextView)findViewById(R.id.tv_regist);
		loginButton=(Button)findViewById(R.id.bt_login);
		findViewById(R.id.iv_back).setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registView.setOnClickListener(this);
		// Gives both link-style texts an underline by setting their paint flags to the underline
		// flag.
		forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Any view id not listed falls through the switch and is ignored.
		switch(v.getId()){
		case R.id.iv_back:
			
			onBackPressed();
			break;
		case R.id.bt_login:
			login();
			break;
		case R.id.tv_forget:
			// The "action" extra tells the next screen its purpose: 1002 here for a forgotten
			// password and 1001 below for registration, the same values Regist checks on its own
			// "action" extra.
			Intent intent=new Intent(this,VerificationPhoneNum.class);
			intent.putExtra("action", 1002);
			startActivity(intent);
			break;
		case R.id.tv_regist:
			Intent intent2=new Intent(this,VerificationPhoneNum.class);
			intent2.putExtra("action", 1001);
			startActivity(intent2);
			break;
		}
	}
	
	private void login(){		
		String userName=userNameInput.getText().toString();
		password=passwordInput.getText().toString();
		// A name passes if it is either a cellphone number or a valid user name; otherwise a toast
		// is shown and nothing is sent.
		if(StringUtil.isCellphoneNum(userName)|| StringUtil.validateUserName(userName)){
		}else{
			MessageUtils.showShortToast("输入的用户名不合法");
			return;
		}
		// The password is checked only after the name passes, so one tap shows at most one error
		// toast.
		if(StringUtil.validatePassword(password))
		{
		}else
		{
			MessageUtils.showShortToast("输入的密码不合法");
			return;
		}
		InputMethodManager imm = (InputMethodManager) 
				getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard through the password box's window token before the dialog
		// appears.
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		LoginInfo info=new LoginInfo();
		if(StringUtil.isCellphoneNum(userName))
			info.setUsername(userName);
		else
			info.setUsername(userName);
		info.setPassword(password);
		info.setRequireAppUser(true);
		// The dialog is shown before the request is queued and stays up after this method returns.
		progressDialog.show();
		// The handler receives the raw user name as typed, besides the activity and the filled
		// LoginInfo.
		RemoteRequest.userLogin(info, new LoginResponseHandler(this, info, userName));		
	}

	@Override
	public void onDestroy() {
		MessageUtils.logVerbose("Fragemnt", "FragmentD onDestroy");
		super.onDestroy();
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
