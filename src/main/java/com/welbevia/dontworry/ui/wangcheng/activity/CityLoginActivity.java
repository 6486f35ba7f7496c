/*
 * Drives the login screen, which switches between a phone-and-password mode and a
 * phone-and-verify-code mode, and also offers QQ and WeChat sign-in. initViews binds the views and
 * listeners. The login button reads the same two edit fields in either mode, checks them according
 * to the mode field, and builds a LoginInfo that it passes to RemoteRequest.userLogin along with a
 * response handler that holds this activity. The tab cases in onClick flip the mode field and
 * reconfigure both fields, and the login button reads that field. onActivityResult handles the
 * registration result and forwards every result to UMShareAPI.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.CountdownController;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.LoginInfo;
import com.welbevia.pg.lib.util.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.welbevia.cityservice.R;

/**
 * 登录Activity
 *
 */
public class CityLoginActivity extends Activity implements OnClickListener {
    TextView backPwdText;
    ImageView backButton;
    Button loginButton, registerButton;
    EditText userEdit;
    EditText pwdEdit;
    ProgressDialog progressDialog;

    /**
     * Set only by loginByHttp, and replaced on every call.
     */
    private StringRequest loginRequest;
    UMShareAPI shareApi;
    /**
     * The shared Volley queue from ApplicationContext; only loginByHttp adds to it.
     */
    private RequestQueue requestQueue;
    private ImageView qqButton;
    private ImageView weixinButton;
    /**
     * 标识登录模式，0： 常规登录 1：快速登录
     */
    int mode = 0;

    /**
     * Visible only in verify-code mode; the tab cases toggle it together with sendCodeButton.
     */
    View codeView;
    Button sendCodeButton;
    public TextView leftTab;
    public TextView rightTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_service_login_activity);
        initViews();

    }

    @SuppressLint("InlinedApi")
    private void initViews() {
    	// On API 19 and above the status bar is made translucent, so the content is padded down by
    	// the status bar height to keep it from drawing underneath.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
    		UiUtils.setTranslucentStatus(true, this);
    		UiUtils.setTitleBar(this, R.color.titlecolor);
    		findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
    	}
        // Must be set before any click or activity result, because onClick and onActivityResult
        // both call it without a null check.
        shareApi = UMShareAPI.get(this);
        requestQueue = ApplicationContext.getInstance()
                .getRequestQueue();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中...");
        codeView = findViewById(R.id.cityservice_login_sendcode_view);
        userEdit = (EditText) findViewById(R.id.cityservice_login_edit_user);
        pwdEdit = (EditText) findViewById(R.id.cityservice_login_edit_psd);
        sendCodeButton = (Button) findViewById(R.id.cityservice_login_sendcode);
        sendCodeButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.cityservice_login_back);
        backPwdText = (TextView) findViewById(R.id.cityservice_login_backpwd);
        loginButton = (Button) findViewById(R.id.cityservice_login_login);
        backButton.setOnClickListener(this);
        qqButton = (ImageView) findViewById(R.id.cityservice_login_qq);
        qqButton.setOnClickListener(this);
        weixinButton = (ImageView) findViewById(R.id.cityservice_login_weixin);
        weixinButton.setOnClickListener(this);

        backPwdText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CityLoginActivity.this,
                        CityBackPwdActivity.class);
                startActivity(intent);
            }
        });

        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode checks the phone number first, then the password length, and stops
                // at the first failure with a toast. For example, a valid number with "12345" is
                // rejected because its length is 5.
                if (mode == 0) {
                    String user = userEdit.getText().toString().trim();
                    String pwd = pwdEdit.getText().toString().trim();
                    if (!StringUtil.isCellphoneNum(user)) {
                        MessageUtils.showShortToast("手机号码不正确");
                        return;
                    }
                    // After trim a password of exactly 6 characters passes; only the length is
                    // checked, not the content.
                    if (pwd == null || pwd.length() < 6) {
                        MessageUtils.showShortToast("密码格式不正确");
                        return;
                    }
                    // Re-reads and re-trims both fields, which gives the same values as user and
                    // pwd.
                    login(userEdit.getText().toString().trim(),
                            pwdEdit.getText().toString().trim());
                } else {
                    //利用验证码登录
                    String phone = userEdit.getText().toString().trim();
                    String verifyCode = pwdEdit.getText().toString().trim();
                    if (StringUtil.isCellphoneNum(phone)) {
                        // The verify code only has to be non-empty after trimming; its length and
                        // digits are not checked here.
                        if (verifyCode == null || verifyCode.equals("")) {
                            MessageUtils.showShortToast("验证码不能为空");
                            return;
                        }
                        loginWithVerifyCode(phone, verifyCode);
                    }

                }
            }
        });

        leftTab = (TextView) findViewById(R.id.cityservice_left_tv);
        rightTab = (TextView) findViewById(R.id.cityservice_right_tv);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.cityservice_login_register_newuser);
        registerButton.setOnClickListener(this);
    }

    /**
     * Sends username and password as form fields in a Volley POST. getParams is overridden because
     * StringRequest takes its POST body from that method. The result goes to the two CityLogin
     * listeners, which are built with this activity.
     */
    void loginByHttp(String username, String password) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        loginRequest = new StringRequest(Method.POST,
                "https://www2.mall.example/shopping/app/user_login.htm",
                new CityLoginVolleyListener(this),
                new CityLoginVolleyErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        requestQueue.add(loginRequest);
    }

    /**
     * Shows the progress dialog and then sends a "normal" login. The phone number is used as both
     * cellphone and username. The push registration id is attached only when ApplicationContext
     * has one.
     */
    final void login(String cellphone, String password) {
        progressDialog.show();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setLoginType("normal");
        loginInfo.setCellphone(cellphone);
        loginInfo.setUsername(cellphone);
        loginInfo.setPassword(password);
        loginInfo.setRequireAppUser(true);
        if (ApplicationContext.getRegistrationId() != null)
            loginInfo.setPushRegisterId(ApplicationContext.getRegistrationId());
        RemoteRequest.userLogin(loginInfo, new CityLoginResponse(this));
    }

    /**
     * Sends a "fast" login made of the phone number and verify code. Unlike login and
     * loginThirdParty, it does not attach a push registration id.
     */
    final void loginWithVerifyCode(String cellphone, String verifyCode) {
        progressDialog.show();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setLoginType("fast");
        loginInfo.setCellphone(cellphone);
        loginInfo.setVerifyCode(verifyCode);
        loginInfo.setRequireAppUser(true);
        RemoteRequest.userLogin(loginInfo, new CityLoginSimpleResponse(this));
    }

    /**
     * Checks the phone number, then requests a code under the "register" procedure, sending the
     * device MAC in both MAC fields. The countdown on sendCodeButton starts as soon as the request
     * is issued. The callback is null, so nothing waits for or reacts to the server's answer.
     */
    private void sendAuthCode() {
        if (!StringUtil.isCellphoneNum(userEdit.getText().toString().trim())) {
            MessageUtils.showShortToast("手机号码不正确");
            return;
        }
        AppUser user = new AppUser();
        user.setProcedure("register");
        user.setCellphone(userEdit.getText().toString().trim());
        user.setMac(UiUtils.getMacAddress2(this));
        user.setMacAddr(UiUtils.getMacAddress2(this));
        // the device's uuid is sent once the server has given it
        if (ApplicationContext.getUuid() != null)
            user.setUserUUID(Integer.valueOf(ApplicationContext.getUuid()));

        // 发送验证码
        RemoteRequest.getAuthCode(user, null);
        CountdownController countdownController = new CountdownController(sendCodeButton, "发送验证码", 60, 1, this);
        countdownController.setListener(new CityLoginTitleColorListener(this));
        countdownController.start();

    }

    /**
     * A single listener shared by both the QQ and the WeChat OAuth calls in onClick.
     */
    private UMAuthListener oauthListener = new CityLoginShareAuthListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityservice_login_back:
                finish();
                break;
            case R.id.cityservice_left_tv:
                // Switching back to password mode restyles the tabs and hides the code controls.
                // It sets a plain text field with a 20-character limit and a masked password
                // field, and clears both fields so that a verify code is not submitted as a
                // password.
                if (mode == 1) {
                    leftTab.setBackgroundResource(R.drawable.leftbtn_shape_ischecked);
                    rightTab.setBackgroundResource(R.drawable.rightbtn_shape);
                    leftTab.setTextColor(getResources().getColorStateList(R.color.white));
                    rightTab.setTextColor(getResources().getColorStateList(R.color.blue_text));
                    mode = 0;
                    sendCodeButton.setVisibility(View.GONE);
                    userEdit.setHint("请输入手机号");
                    userEdit.setFilters(new InputFilter[]{new LengthFilter(20)});
                    userEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    userEdit.setText(null);
                    pwdEdit.setHint("请输入密码");
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdEdit.setText(null);
                    codeView.setVisibility(View.GONE);
                }
                break;
            case R.id.cityservice_right_tv:
                // Switching to verify-code mode sets a phone keypad and a numeric code field and
                // clears both fields. It does not call setFilters, so the 20-character limit set
                // by the other tab stays in place once applied.
                if (mode == 0) {
                    leftTab.setBackgroundResource(R.drawable.leftbtn_shape);
                    rightTab.setBackgroundResource(R.drawable.rightbtn_shape_ischecked);
                    rightTab.setTextColor(getResources().getColorStateList(R.color.white));
                    leftTab.setTextColor(getResources().getColorStateList(R.color.blue_text));
                    mode = 1;
                    sendCodeButton.setVisibility(View.VISIBLE);
                    userEdit.setHint("请输入手机号");
                    userEdit.setText(null);
                    userEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    pwdEdit.setHint("请输入验证码");
                    pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    pwdEdit.setText(null);
                    codeView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cityservice_login_sendcode:
                sendAuthCode();
                break;
            case R.id.cityservice_login_register_newuser:
                Intent intent = new Intent(this, CityRegActivity.class);
                // Request code 1; onActivityResult looks only at the result code, not this request
                // code.
                startActivityForResult(intent, 1);
                break;
            case R.id.cityservice_login_weixin:
                // OAuth starts only if the client app is installed; otherwise the tap has no
                // effect.
                if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN))
                    shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, oauthListener);
                break;
            case R.id.cityservice_login_qq:
                if (shareApi.isInstall(this, SHARE_MEDIA.QQ))
                    shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, oauthListener);
                break;
        }

    }

    /**
     * Built with this activity in the same way as oauthListener, but it is a separate instance.
     */
    UMAuthListener authListener = new CityLoginWeixinQqAuthListener(this);

    /**
     * Builds a "thirdParty" login from the SDK's data map, using "openid" as the user id and
     * "screen_name" as the name; a missing key gives null. The extra party data is always the
     * literal "{}". The same map is also passed to the response handler.
     */
    void loginThirdParty(Map<String, String> data, boolean isQQ) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setLoginType("thirdParty");
        if (isQQ){
            loginInfo.setT3dPartyType("qq");
        }else{
            loginInfo.setT3dPartyType("weixin");
        }
        loginInfo.setT3dPartyUserId(data.get("openid"));
        loginInfo.setT3dPartyName(data.get("screen_name"));
        loginInfo.setT3dPartyData("{}");
        if (ApplicationContext.getRegistrationId() != null)
            loginInfo.setPushRegisterId(ApplicationContext.getRegistrationId());
        RemoteRequest.userLogin(loginInfo, new CityLoginThirdPartyResponse(this,data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 11 means registration finished with credentials in the "user" and "psd"
        // extras, which are passed straight to login.
        if (resultCode == 11) {
            login(data.getStringExtra("user"), data.getStringExtra("psd"));
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ and WeChat sign-in flows return through here, and UMShareAPI needs this result to
        // finish the OAuth process and call the listener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

}
