/*
 * Drives password login, code login, QQ and WeChat login, registration and password reset through
 * the login screens, against the app server's account actions. AccountActions supplies the
 * server-side codes and users that the screens are checked against. The ini() helper reads the
 * app's saved configuration, where the tests look for the phone, the user id and the platform ids.
 * loginScreen and loginAs are public helpers for other tests that need a logged-in launcher. After
 * each test, the QQ and WeChat accounts are cleared.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import static com.welbevia.dontworry.TestApp.start;
import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.AccountActions;

/** Logging in, registering and a new password, from the launcher's account tab, against the replacement app server. */
@RunWith(AppTestRunner.class)
public class AccountLoginTest {

	/** the login screen that the launcher's account tab opens */
	public static CityLoginActivity loginScreen(HomeActivity home) {
		// tv_mine opens the account tab, which starts the login screen while no one is logged in.
		home.findViewById(R.id.tv_mine).performClick();
		return started(home, CityLoginActivity.class);
	}

	/** logs in with phone and password from the launcher; returns it showing the account tab */
	public static HomeActivity loginAs(String phone, String password) throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		final CityLoginActivity login = loginScreen(home);
		login.userEdit.setText(phone);
		login.pwdEdit.setText(password);
		login.loginButton.performClick();
		// The login screen finishes once the login succeeds; clicking tv_mine again then shows the
		// account tab with the user's details.
		until("the login", login::isFinishing);
		home.findViewById(R.id.tv_mine).performClick();
		return home;
	}

	private static Ini ini() {
		// Returns the app's configuration object, where the tests read back what each login saved.
		return ApplicationContext.getInstance().getConfigure();
	}

	@After
	public void signOutOfThePlatforms() {
		// Clears the platform accounts, so a later test's QQ or WeChat login finds none set unless
		// it sets one.
		UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
		UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
	}

	@Test
	public void passwordLoginShowsTheAccountAndAWrongPasswordIsRefused() throws Exception {
		final CityLoginActivity login = loginScreen((HomeActivity) StartApp.launch());
		login.userEdit.setText("13800000001");
		login.pwdEdit.setText("wrong99");
		login.loginButton.performClick();
		// A wrong password is reported by a toast; the screen stays open, and isNotify is still
		// false afterwards.
		until("the refusal", () -> "登陆失败密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(ini().isNotify());

		HomeActivity home = loginAs("13800000001", "abc123");
		assertEquals("小王", text(home, R.id.center_tv_id));
		assertEquals("手机号:13800000001", text(home, R.id.center_tv_phone));
	}

	@Test
	public void codeLoginEvenBeforeTheDeviceUuidArrived() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		final CityLoginActivity login = loginScreen(home);
		// The uuid is cleared after launch, so the code login runs without one.
		ApplicationContext.getInstance().setUuid(null);
		// rightTab switches to code login, where pwdEdit then takes the code.
		login.rightTab.performClick();
		login.userEdit.setText("13800000003");
		login.sendCodeButton.performClick();
		// The code is generated on the server and read back through AccountActions once it exists.
		until("the code", () -> AccountActions.authCode("13800000003") != null);
		login.pwdEdit.setText(AccountActions.authCode("13800000003"));
		login.loginButton.performClick();
		until("the login", login::isFinishing);
		// A successful code login finishes with result code 99, saves the phone under getRegion,
		// and then makes the shop login as user 3.
		assertEquals(99, shadowOf((Activity) login).getResultCode());
		assertEquals("13800000003", ini().getRegion());
		until("the shop login", () -> ApplicationContext.getInstance().getUserId() == 3);
	}

	@Test
	public void qqAndWechatLogin() throws Exception {
		Map<String, String> qq = new HashMap<>();
		qq.put("openid", "QQ-OPENID-31");
		qq.put("screen_name", "扣扣用户");
		// The preset account map is what the QQ login receives when its button is clicked.
		UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
		HomeActivity home = (HomeActivity) StartApp.launch();
		final CityLoginActivity login = loginScreen(home);
		login.findViewById(R.id.cityservice_login_qq).performClick();
		until("the QQ login", login::isFinishing);
		final Map<String, String> user = AccountActions.user("qq:QQ-OPENID-31");
		assertEquals("扣扣用户", user.get("qqNickName"));
		// The server's id for the QQ user is kept under getPageSize and becomes the shop user id.
		assertEquals(user.get("id"), String.valueOf(ini().getPageSize()));
		until("the shop login", () -> user.get("id").equals(String.valueOf(ApplicationContext.getInstance().getUserId())));
		assertEquals("QQ-OPENID-31", ini().getWebsite());
		home.findViewById(R.id.tv_mine).performClick();
		assertEquals("扣扣用户", text(home, R.id.center_tv_id));

		Map<String, String> weixin = new HashMap<>();
		weixin.put("openid", "WX-OPENID-32");
		weixin.put("screen_name", "微信用户");
		UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, weixin);
		// The second login screen is built directly rather than from the launcher.
		final CityLoginActivity again = Robolectric.buildActivity(CityLoginActivity.class).setup().get();
		again.findViewById(R.id.cityservice_login_weixin).performClick();
		until("the WeChat login", again::isFinishing);
		final String weixinId = AccountActions.user("weixin:WX-OPENID-32").get("id");
		until("the shop login", () -> weixinId.equals(String.valueOf(ApplicationContext.getInstance().getUserId())));
		assertEquals("WX-OPENID-32", ini().getCompany());
		assertEquals("微信用户", ini().getZipCode());
	}

	@Test
	public void registerThenLoggedIn() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		final CityLoginActivity login = loginScreen(home);
		login.registerButton.performClick();
		// getNextStartedActivity consumes the intent, which is then used both to start the
		// registration screen and to send its result back.
		Intent regIntent = shadowOf(login).getNextStartedActivity();
		final CityRegActivity reg = start(regIntent, CityRegActivity.class);
		reg.phoneEdit.setText("13900000005");
		reg.sendCodeButton.performClick();
		// reg.authCode is filled in when the server answers, and it must equal the code the server
		// issued.
		until("the code", () -> reg.authCode != null);
		assertEquals(AccountActions.authCode("13900000005"), reg.authCode);
		((TextView) reg.findViewById(R.id.cityservice_reg_edit_code)).setText(reg.authCode);
		((TextView) reg.findViewById(R.id.cityservice_reg_edit_psd)).setText("pass55");
		reg.findViewById(R.id.cityservice_reg_btnreg).performClick();
		until("the registration", reg::isFinishing);
		assertEquals("pass55", AccountActions.user("13900000005").get("password"));
		// The registration's result is delivered to the login screen by hand; the login screen
		// then logs in as the new user.
		shadowOf(login).receiveResult(regIntent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
		until("the login", login::isFinishing);
		assertEquals("13900000005", ini().getRegion());
	}

	@Test
	public void forgotPasswordThenLoginWithTheNewOne() throws Exception {
		final CityLoginActivity login = loginScreen((HomeActivity) StartApp.launch());
		login.backPwdText.performClick();
		final CityBackPwdActivity back = started(login, CityBackPwdActivity.class);
		((TextView) back.findViewById(R.id.cityservice_backpsd_edit_phone)).setText("13800000002");
		back.sendCodeButton.performClick();
		until("the code", () -> AccountActions.authCode("13800000002") != null);
		((TextView) back.findViewById(R.id.cityservice_backpsd_edit_code)).setText(AccountActions.authCode("13800000002"));
		back.findViewById(R.id.cityservice_back_btnreg).performClick();
		// The code check finishes the recovery screen and opens the reset screen.
		until("the code check", back::isFinishing);
		final CityResetPwdActivity reset = started(back, CityResetPwdActivity.class);
		((TextView) reset.findViewById(R.id.cityservice_resetpsd_edit_psd)).setText("newpw22");
		((TextView) reset.findViewById(R.id.cityservice_resetpsd_edit_psd2)).setText("newpw22");
		reset.findViewById(R.id.cityservice_resetpsd_btn).performClick();
		// The reset screen finishes once the server accepts the new password; that password then
		// logs in.
		until("the new password", reset::isFinishing);

		HomeActivity home = loginAs("13800000002", "newpw22");
		assertEquals("小李", text(home, R.id.center_tv_id));
	}

	@Test
	public void harmlessMistakesAreRefusedWithTheScreensMessages() throws Exception {
		CityLoginActivity login = loginScreen((HomeActivity) StartApp.launch());
		// With the phone empty, the check fails before any request is sent, so the toast can be
		// read at once.
		login.loginButton.performClick();
		assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
		login.userEdit.setText("13800000001");
		// A three-character password is refused as badly formed.
		login.pwdEdit.setText("abc");
		login.loginButton.performClick();
		assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());

		login.registerButton.performClick();
		final CityRegActivity reg = started(login, CityRegActivity.class);
		reg.phoneEdit.setText("13900000006");
		reg.sendCodeButton.performClick();
		until("the code", () -> reg.authCode != null);
		((TextView) reg.findViewById(R.id.cityservice_reg_edit_code)).setText("000000".equals(reg.authCode) ? "111111" : "000000");
		((TextView) reg.findViewById(R.id.cityservice_reg_edit_psd)).setText("pass66");
		reg.findViewById(R.id.cityservice_reg_btnreg).performClick();
		// A wrong code is shown in the screen's error text, not in a toast, and the screen stays
		// open.
		assertEquals("验证码有误", reg.errorText.getText().toString());
		assertFalse(reg.isFinishing());
	}
}
