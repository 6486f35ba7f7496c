/*
 * Shows the stored profile from the application's Ini configuration and lets the user change
 * nickname, sex and signature in child activities. On save it sends the values currently displayed
 * to the server. Child results come back to onActivityResult under request codes 33, 44 and 55.
 * Other results go to UMShareAPI, which needs them to finish the WeChat or QQ authorization that
 * authorize starts. The bind methods turn an authorization map into a BindUserRequest.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.activity.CityService_EdiNickNameActivity;
import com.welbevia.dontworry.ui.activity.CityService_SelectSexActivity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.BindUserRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.welbevia.cityservice.R;

/**
 * 个人资料：昵称、性别、个性签名的编辑与保存，绑定微信/QQ。
 */
public class CityPersonalActivity extends Activity implements View.OnClickListener {

	private TextView saveText;
	private ImageView backButton;
	private TextView nicknameText;
	private TextView sexText;
	private TextView signatureText;
	TextView weixinText;
	TextView qqText;

	// 保存时提交的值，SaveProfileResponse 写入配置
	String gender;
	String nickname;
	String signature;

	UMShareAPI shareAPI;
	/**
	 * shareListener is built with this activity during field initialisation, before onCreate runs.
	 * authorize uses the other listener, authListener.
	 */
	UMAuthListener shareListener = new SocialLoginListener(this);
	private UMAuthListener authListener = new SocialAuthFetchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_myinfo_activity);
		initViews();
		loadUserInfo();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// shareAPI is set here, before any click, because authorize and onActivityResult both use
		// it.
		shareAPI = UMShareAPI.get(this);
		saveText = (TextView) findViewById(R.id.info_title_tv_save);
		backButton = (ImageView) findViewById(R.id.info_title_back);
		nicknameText = (TextView) findViewById(R.id.info_tv_nickname);
		sexText = (TextView) findViewById(R.id.info_tv_sex);
		signatureText = (TextView) findViewById(R.id.info_tv_signature);
		weixinText = (TextView) findViewById(R.id.info_tv_weixin);
		qqText = (TextView) findViewById(R.id.info_tv_qq);

		// 本界面只处理昵称、性别、签名和第三方账号
		findViewById(R.id.info_layout_icon).setVisibility(View.GONE);
		findViewById(R.id.info_layout_addr).setVisibility(View.GONE);
		findViewById(R.id.info_layout_phone).setVisibility(View.GONE);
		findViewById(R.id.info_layout_code).setVisibility(View.GONE);

		saveText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.info_layout_nickname).setOnClickListener(this);
		findViewById(R.id.info_layout_sex).setOnClickListener(this);
		findViewById(R.id.info_layout_signature).setOnClickListener(this);
		findViewById(R.id.info_layout_weixin).setOnClickListener(this);
		findViewById(R.id.info_layout_qq).setOnClickListener(this);
	}

	private void loadUserInfo() {
		Ini ini = ApplicationContext.getInstance().getConfigure();
		// Each view is filled from the Ini getter on its line. showValue skips empty values, so
		// those views keep the layout's own text.
		showValue(nicknameText, ini.getNickname());
		showValue(sexText, ini.getUsername());
		showValue(signatureText, ini.getSessionId());
		showValue(weixinText, ini.getZipCode());
		showValue(qqText, ini.getAddress());
	}

	private static void showValue(TextView view, String value) {
		// A null or empty value leaves both text and colour as they were. A stored nickname of
		// "abc" shows as "abc" in black.
		if (!TextUtils.isEmpty(value)) {
			view.setText(value);
			view.setTextColor(Color.BLACK);
		}
	}

	private void saveUserInfo() {
		Ini ini = ApplicationContext.getInstance().getConfigure();
		// Values come from what the views display, trimmed, so a view that showValue never filled
		// sends its layout text.
		nickname = nicknameText.getText().toString().trim();
		gender = sexText.getText().toString().trim();
		signature = signatureText.getText().toString().trim();
		AppUser appUser = new AppUser();
		appUser.setNickName(nickname);
		appUser.setGender(gender);
		appUser.setSignature(signature);
		// The user name, id and city come from Ini getters, not from this screen.
		appUser.setUserName(ini.getToken());
		appUser.setId(ini.getPageSize());
		appUser.setCity(ini.getEmail());
		RemoteRequest.userInfoUpdate(appUser, new SaveProfileResponse(this));
	}

	private void authorize(SHARE_MEDIA platform) {
		// When the platform app is not installed, nothing happens and no message is shown.
		if (shareAPI.isInstall(this, platform)) {
			shareAPI.doOauthVerify(this, platform, authListener);
		}
	}

	/**
	 * Expects the map from authorization. "openid" becomes the WeChat id and "screen_name" the
	 * nickname, and a missing key gives null. The phone comes from ini.getRegion, and the same map
	 * is passed on to the response handler.
	 */
	final void bindWeixinAccount(Map<String, String> data) {
		Ini ini = ApplicationContext.getInstance().getConfigure();
		BindUserRequest request = new BindUserRequest();
		request.setCellphone(ini.getRegion());
		request.setWeixinID(data.get("openid"));
		request.setNickName(data.get("screen_name"));
		request.setIdType("weixin");
		request.setT3dPartyData("{}");
		RemoteRequest.bindWeixin(request, new BindOtherScreenNameResponse(this, data));
	}

	final void bindQqAccount(Map<String, String> data) {
		Ini ini = ApplicationContext.getInstance().getConfigure();
		BindUserRequest request = new BindUserRequest();
		request.setCellphone(ini.getRegion());
		// Works like the WeChat binding, but with the QQ id, idType "qq", bindQQ and a
		// BindScreenNameResponse.
		request.setQqID(data.get("openid"));
		request.setNickName(data.get("screen_name"));
		request.setIdType("qq");
		request.setT3dPartyData("{}");
		RemoteRequest.bindQQ(request, new BindScreenNameResponse(this, data));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.info_title_back:
			finish();
			break;
		case R.id.info_title_tv_save:
			// Saving needs the configuration's isNotify flag. Without it, only a toast is shown
			// and nothing is sent.
			if (ApplicationContext.getInstance().getConfigure().isNotify()) {
				saveUserInfo();
			} else {
				MessageUtils.showShortToast("对不起,你还没有登录");
			}
			break;
		case R.id.info_layout_nickname:
			intent = new Intent(this, CityService_EdiNickNameActivity.class);
			// The editor learns which field it edits from id 1 (nickname) or 2 (signature) and
			// receives the current text. Request codes 33, 44 and 55 must match the ones checked
			// in onActivityResult.
			intent.putExtra("id", 1);
			intent.putExtra("nickName", nicknameText.getText().toString());
			startActivityForResult(intent, 33);
			break;
		case R.id.info_layout_sex:
			startActivityForResult(new Intent(this, CityService_SelectSexActivity.class), 55);
			break;
		case R.id.info_layout_signature:
			intent = new Intent(this, CityService_EdiNickNameActivity.class);
			intent.putExtra("id", 2);
			intent.putExtra("signature", signatureText.getText().toString());
			startActivityForResult(intent, 44);
			break;
		case R.id.info_layout_weixin:
			authorize(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.info_layout_qq:
			authorize(SHARE_MEDIA.QQ);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with data counts as an edit. For example, request 33 with "edi" set
		// to "abc" shows "abc" as the nickname. Sex comes back under "sex"; the other two come
		// back under "edi".
		if (resultCode == 1 && data != null) {
			if (requestCode == 33) {// 昵称
				showValue(nicknameText, data.getStringExtra("edi"));
			} else if (requestCode == 44) {// 个性签名
				showValue(signatureText, data.getStringExtra("edi"));
			} else if (requestCode == 55) {// 性别
				showValue(sexText, data.getStringExtra("sex"));
			}
			// This return also keeps any other request code that arrives with result 1 and data
			// from reaching UMShareAPI.
			return;
		}
		shareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
