/*
 * Binds a cellphone number to the account. The send-code button validates the number, requests a
 * verification code and starts a countdown on the button. Save validates the number again and
 * sends it to the server with the code and any QQ or WeChat openid from the launching intent. The
 * back button returns result code 11 to the caller and closes the screen.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.CountdownController;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.BindUserRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

public class CityService_BindPhoneActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	private TextView saveText;
	public Button	sendCodeButton;
	private EditText codeEdit;
	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.city_service_bindphone);

		backButton = (ImageView) findViewById(R.id.bindphone_title_back);
		backButton.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.bindphone_sendcode);
		codeEdit = (EditText) findViewById(R.id.bindphone_edit_code);
		phoneEdit = (EditText) findViewById(R.id.bindphone_edi_phone);
		saveText = (TextView) findViewById(R.id.bindphone_title_tv_save);
		
		sendCodeButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
		
	}

	private void sendAuthCode() {
		String phone = phoneEdit.getText().toString().trim();
		// Both actions show a toast and stop before any request when StringUtil.isCellphoneNum
		// rejects the number.
		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}
		AppUser user = new AppUser();
		user.setProcedure("register");
		user.setCellphone(phone);
		// The same MAC string fills both MAC fields of the user.
		user.setMac(UiUtils.getMacAddress2(this));
		user.setMacAddr(UiUtils.getMacAddress2(this));
		// the device's uuid is sent once the server has given it
		if (ApplicationContext.getUuid() != null)
			user.setUserUUID(Integer.valueOf(ApplicationContext.getUuid()));
		// No response handler is passed, so the reply is not acted on here. The countdown starts
		// as soon as the request is issued, not when it succeeds.
		RemoteRequest.getAuthCode(user, null);
		CountdownController controller = new CountdownController(sendCodeButton, "发送验证码", 60, 1, this);
		controller.setListener(new BindPhoneColorCallback(this));
		controller.start();
	}
	
	private void bindPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}
		BindUserRequest request = new BindUserRequest();
		request.setCellphone(phoneEdit.getText().toString().trim());
		request.setVerifyCode(codeEdit.getText().toString().trim());
		// The openid becomes the WeChat id for type "weixin" or the QQ id for type "qq". Any other
		// type leaves both ids unset, and setIdType still receives that type value.
		String openId = getIntent().getStringExtra("openid");
		
		String nickName = null;
		if(openId != null){
			nickName = getIntent().getStringExtra("nickname");
		}
		// Without a "type" extra (an account with no QQ or WeChat) both third-party IDs stay unset.
		String loginType = getIntent().getStringExtra("type");
		request.setIdType(loginType);
		
		if("weixin".equals(loginType)){
			request.setWeixinID(openId);
		}
		else if("qq".equals(loginType)){
			request.setQqID(openId);
		}

		// The third-party data is always sent as an empty JSON object.
		request.setT3dPartyData("{}");
		RemoteRequest.bindCellphone(request, new BindPhoneResponse(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindphone_title_back:
			setResult(11);
			finish();
			break;
		case R.id.bindphone_title_tv_save:
			bindPhone();
			break;
		case R.id.bindphone_sendcode:
			sendAuthCode();
			break;
		}
	}
}
