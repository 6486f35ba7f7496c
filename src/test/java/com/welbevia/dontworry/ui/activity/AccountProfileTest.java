/*
 * Runs the account area end to end, from sign-in through the info screen to settings, against the
 * local app server, whose stored user fields AccountActions reads back. Helpers chain screens the
 * way the system would: info opens the info screen from the account tab, answer runs a screen
 * started for a result, clicks one button and hands its result back, and showAccountTab switches
 * tabs so the account tab shows fresh values. Platform accounts are set per test on UMShareAPI and
 * cleared after each, so a binding never carries into the next test.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.start;
import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static com.welbevia.dontworry.ui.wangcheng.activity.AccountLoginTest.loginAs;
import static com.welbevia.dontworry.ui.wangcheng.activity.AccountLoginTest.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.AccountActions;
import stubs.server.Servers;

/** The account tab's profile, avatar, bindings and settings, against the replacement app server. */
@RunWith(AppTestRunner.class)
public class AccountProfileTest {

	/** the info screen, from the account tab */
	private static CityService_MyInfoActivity info(HomeActivity home) {
		// started() asserts the next started intent targets the info screen before building it.
		home.findViewById(R.id.center_layout_info).performClick();
		return started(home, CityService_MyInfoActivity.class);
	}

	/** runs the screen the info screen started for a result and hands its result back */
	private static <T extends Activity> T answer(Activity from, Class<T> type, int clickId) {
		// Takes the intent the caller started; it is consumed, so answer must follow right after
		// the click that started it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		T screen = start(intent, type);
		screen.findViewById(clickId).performClick();
		// Handing the result back with the same intent keeps the caller's request matched.
		shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	/** the account tab shown again */
	private static void showAccountTab(HomeActivity home) {
		// Leaving and re-entering the account tab makes it show the values changed on other
		// screens.
		home.findViewById(R.id.tv_home).performClick();
		home.findViewById(R.id.tv_mine).performClick();
	}

	@After
	public void signOutOfThePlatforms() {
		UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
		UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
	}

	@Test
	public void profileIsSavedAndShownOnTheAccountTab() throws Exception {
		// Signs in as 13800000003; the info screen must already show the nickname the server
		// holds.
		HomeActivity home = loginAs("13800000003", "abc123");
		final CityService_MyInfoActivity info = info(home);
		assertEquals("小张", text(info, R.id.info_tv_nickname));
		info.findViewById(R.id.info_layout_nickname).performClick();
		// Nickname and signature open the same edit screen; it is run once for each row, each time
		// handing its result back to info.
		Intent intent = shadowOf(info).getNextStartedActivity();
		CityService_EdiNickNameActivity edit = start(intent, CityService_EdiNickNameActivity.class);
		edit.editText.setText("张三丰");
		edit.saveText.performClick();
		shadowOf(info).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		info.findViewById(R.id.info_layout_signature).performClick();
		intent = shadowOf(info).getNextStartedActivity();
		edit = start(intent, CityService_EdiNickNameActivity.class);
		edit.editText.setText("太极");
		edit.saveText.performClick();
		shadowOf(info).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		info.findViewById(R.id.info_layout_sex).performClick();
		// Picks the woman row, which the server later stores as 女.
		answer(info, CityService_SelectSexActivity.class, R.id.sex_layout_woman);
		info.findViewById(R.id.info_layout_addr).performClick();
		// The address row's screen is not run; info gets result code 22 with a cityName extra
		// directly.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), 22, new Intent().putExtra("cityName", "杭州"));

		// Saving finishes the info screen once the server answers, so the test polls isFinishing
		// before reading the server.
		info.saveText.performClick();
		until("the saved profile", info::isFinishing);
		// Each edited field is read back from the server's user record.
		Map<String, String> user = AccountActions.user("13800000003");
		assertEquals("张三丰", user.get("nickName"));
		assertEquals("太极", user.get("signature"));
		assertEquals("女", user.get("gender"));
		assertEquals("杭州", user.get("city"));
		showAccountTab(home);
		assertEquals("张三丰", text(home, R.id.center_tv_id));
	}

	@Test
	public void avatarFromTheGalleryIsClippedUploadedAndShown() throws Exception {
		HomeActivity home = loginAs("13800000001", "abc123");
		final CityService_MyInfoActivity info = info(home);
		info.findViewById(R.id.info_layout_icon).performClick();
		// The icon row opens a popup; its take-photo choice starts the camera, checked here and
		// left unanswered.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.icon_pop_tv_takephotos).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivity().getAction()); // the camera
		info.findViewById(R.id.info_layout_icon).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.icon_pop_tv_photo).performClick();
		Intent gallery = shadowOf(info).getNextStartedActivity();
		// The gallery choice opens a chooser; its result is a temporary copy of a test image
		// passed as a file Uri.
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		File picture = File.createTempFile("gallery", ".png");
		Files.copy(new File("stubs/host/data/images/share1.png").toPath(), picture.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The clip screen is run and its OK clicked; its result leads the info screen to upload
		// the avatar.
		answer(info, ClipImageActivity.class, R.id.clip_title_tv_ok);

		// Waits for the server to record the avatar path and for the progress dialog to close, so
		// the upload is done on both sides.
		until("the upload", () -> AccountActions.user("13800000001").get("headPortraitUrl") != null
				&& !info.progressDialog.isShowing());
		// The stored path is joined to the server's base URL; fetching it must answer 200 with a
		// non-empty body.
		HttpURLConnection served = (HttpURLConnection) new URL(Servers.app().url()
				+ AccountActions.user("13800000001").get("headPortraitUrl")).openConnection();
		assertEquals(200, served.getResponseCode());
		try (InputStream in = served.getInputStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
		showAccountTab(home);
		ImageView avatar = (ImageView) home.findViewById(R.id.center_img);
		// The avatar must no longer be the default users drawable.
		assertNotEquals(R.drawable.users, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bindAPhoneQqAndWechat() throws Exception {
		Map<String, String> qq = new HashMap<>();
		qq.put("openid", "QQ-OPENID-91");
		qq.put("screen_name", "绑定扣扣");
		// The QQ account is set before launch, so the login screen's QQ button signs in with it.
		UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
		HomeActivity home = (HomeActivity) stubs.host.StartApp.launch();
		final CityLoginActivity login = loginScreen(home);
		login.findViewById(R.id.cityservice_login_qq).performClick();
		until("the QQ login", login::isFinishing);
		home.findViewById(R.id.tv_mine).performClick();

		final CityService_MyInfoActivity info = info(home);
		info.findViewById(R.id.info_layout_phone).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		// For a user signed in with QQ, the phone row opens the bind screen with type qq.
		assertEquals("qq", intent.getStringExtra("type"));
		final CityService_BindPhoneActivity bind = start(intent, CityService_BindPhoneActivity.class);
		((TextView) bind.findViewById(R.id.bindphone_edi_phone)).setText("13900000009");
		// The code is sent to the server, and the test reads it from there once it arrives.
		bind.sendCodeButton.performClick();
		until("the code", () -> AccountActions.authCode("13900000009") != null);
		((TextView) bind.findViewById(R.id.bindphone_edit_code)).setText(AccountActions.authCode("13900000009"));
		bind.findViewById(R.id.bindphone_title_tv_save).performClick();
		until("the bound phone", bind::isFinishing);
		// The bind screen's result carries no data; info must show the phone from the result code
		// alone.
		shadowOf(info).receiveResult(intent, shadowOf(bind).getResultCode(), null);
		assertEquals("13900000009", text(info, R.id.info_tv_phone));

		Map<String, String> weixin = new HashMap<>();
		weixin.put("openid", "WX-OPENID-92");
		weixin.put("screen_name", "绑定微信");
		UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, weixin);
		// The WeChat row binds the configured account; its text shows the screen name once bound.
		info.findViewById(R.id.info_layout_weixin).performClick();
		until("the WeChat binding", () -> "绑定微信".equals(info.weixinText.getText().toString()));
		info.findViewById(R.id.info_layout_qq).performClick();
		// Waits until the server holds the WeChat id and info holds the QQ id, after which the
		// server must keep the QQ id too.
		until("the QQ binding", () -> "WX-OPENID-92".equals(AccountActions.user("13900000009").get("weixinUserId"))
				&& "QQ-OPENID-91".equals(info.qqUserId));
		assertEquals("QQ-OPENID-91", AccountActions.user("13900000009").get("qqUserId"));
	}

	@Test
	public void settingsWipeTheCacheAndLogOut() throws Exception {
		HomeActivity home = loginAs("13800000001", "abc123");
		// The shop login sets user id 1 after sign-in; the order below is placed for that user.
		until("the shop login", () -> ApplicationContext.getInstance().getUserId() == 1);
		// An order for user 1 gives the order screen something it could show after logout.
		Servers.shop().order(1, 102, 2);
		// A 2048-byte file in the cache directory, which the wipe must delete.
		final File cached = new File(AppPaths.getCacheDirectory(), "cached.bin");
		Files.write(cached.toPath(), new byte[2048]);
		home.findViewById(R.id.center_layout_change_setting).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		CityService_SettingActivity settings = start(intent, CityService_SettingActivity.class);
		settings.findViewById(R.id.setting_layout_wipecache).performClick();
		settings.wipeCacheDialog.findViewById(R.id.setting_logout_dialog_tv_ok).performClick();
		// The wipe is confirmed in its dialog and finishes later, hence polling until the file is
		// gone.
		until("the wiped cache", () -> !cached.exists());

		settings.findViewById(R.id.setting_layout_logout).performClick();
		settings.logoutDialog.findViewById(R.id.setting_logout_dialog_tv_ok).performClick();
		// Confirming logout finishes settings at once and clears the configuration's notify flag,
		// which TestApp.accountTab sets for a signed-in user.
		assertTrue(settings.isFinishing());
		assertFalse(ApplicationContext.getInstance().getConfigure().isNotify());
		// Returning the settings result to home shows the signed-out name, and the user id becomes
		// -1.
		shadowOf(home).receiveResult(intent, shadowOf(settings).getResultCode(), null);
		assertEquals("未登录", text(home, R.id.center_tv_id));
		assertEquals(-1, ApplicationContext.getInstance().getUserId());
		home.findViewById(R.id.center_layout_order).performClick();
		MyOrderActivity orders = started(home, MyOrderActivity.class);
		// After settling, the order screen's adapter must still be null, so no order list was
		// loaded.
		StartApp.settle(1000);
		assertNull(orders.adapter); // not the logged-out user's order
	}
}
