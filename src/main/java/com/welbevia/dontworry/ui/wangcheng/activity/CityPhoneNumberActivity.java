package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.CountdownController;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.BindUserRequest;
import com.welbevia.pg.lib.util.StringUtil;

import org.welbevia.cityservice.R;

/**
 * 绑定手机号：第三方账号 (extra "type" 为 "weixin" 或 "qq"，"openid") 绑定手机号码，
 * 成功后以结果码 11 返回。
 */
public class CityPhoneNumberActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView saveText;
	Button sendCodeButton;
	private EditText codeEdit;
	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_bindphone);
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
		}
		backButton = (ImageView) findViewById(R.id.bindphone_title_back);
		sendCodeButton = (Button) findViewById(R.id.bindphone_sendcode);
		codeEdit = (EditText) findViewById(R.id.bindphone_edit_code);
		phoneEdit = (EditText) findViewById(R.id.bindphone_edi_phone);
		saveText = (TextView) findViewById(R.id.bindphone_title_tv_save);
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
	}

	private void sendAuthCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}
		AppUser user = new AppUser();
		user.setProcedure("register");
		user.setCellphone(phone);
		user.setMac(UiUtils.getMacAddress2(this));
		user.setMacAddr(UiUtils.getMacAddress2(this));
		user.setUserUUID(Integer.valueOf(ApplicationContext.getUuid()));
		RemoteRequest.getAuthCode(user, null);
		CountdownController controller = new CountdownController(sendCodeButton, "发送验证码", 60, 1, this);
		controller.setListener(new PhoneNumberTintCallback(this));
		controller.start();
	}

	private void bindPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (!StringUtil.isCellphoneNum(phone)) {
			MessageUtils.showShortToast("手机号码不正确");
			return;
		}
		BindUserRequest request = new BindUserRequest();
		request.setCellphone(phone);
		request.setVerifyCode(codeEdit.getText().toString().trim());
		String openId = getIntent().getStringExtra("openid");
		String loginType = getIntent().getStringExtra("type");
		request.setIdType(loginType);
		if ("weixin".equals(loginType)) {
			request.setWeixinID(openId);
		} else if ("qq".equals(loginType)) {
			request.setQqID(openId);
		}
		request.setT3dPartyData("{}");
		RemoteRequest.bindCellphone(request, new AppUserSaveResponse(this));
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
