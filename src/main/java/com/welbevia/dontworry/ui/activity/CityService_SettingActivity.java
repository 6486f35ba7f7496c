/*
 * Shows a settings screen with rows for going back, notification settings, wiping the cache and
 * logging out. The cache and logout rows each open a centred dialog from the same layout, sized
 * from dimension resources, whose buttons dismiss it or act. Logout stores a fresh configuration
 * with notify set to false and reloads it, and that notify flag is also the check for whether
 * logout is offered at all. The back image, the hardware back key and a confirmed logout all close
 * the screen with result 123.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.util.MessageUtils;

import java.io.File;

import org.welbevia.cityservice.R;

public class CityService_SettingActivity extends Activity implements
		OnClickListener {

	private ImageView backImage;
	private RelativeLayout wipeCacheLayout, logoutLayout, notifyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_setting);
		initViews();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.setting_img_back);
		backImage.setOnClickListener(this);
		wipeCacheLayout = (RelativeLayout) findViewById(R.id.setting_layout_wipecache);
		logoutLayout = (RelativeLayout) findViewById(R.id.setting_layout_logout);
		wipeCacheLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		notifyLayout = (RelativeLayout) findViewById(R.id.setting_layout_notify);
		notifyLayout.setOnClickListener(this);
	}

	/**
	 * Kept as fields so the dialog button listeners can dismiss them; each show call replaces the
	 * previous instance.
	 */
	Dialog logoutDialog, wipeCacheDialog;

	private void showLogoutDialog() {
		View logoutView = LayoutInflater.from(this).inflate(
				R.layout.setting_logout_dialog, null);
		logoutDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window gets the custom view and size, because the window
		// content is set on the shown dialog.
		logoutDialog.show();
		logoutDialog.getWindow().setContentView(logoutView);
		Window window = logoutDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		int width = (int) getResources().getDimension(R.dimen.x267);
		int height = (int) getResources().getDimension(R.dimen.y113);
		params.width = width;
		params.height = height;
		window.setAttributes(params);
		TextView okText = (TextView) logoutView
				.findViewById(R.id.setting_logout_dialog_tv_ok);
		TextView noText = (TextView) logoutView
				.findViewById(R.id.setting_logout_dialog_tv_no);
		noText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (logoutDialog != null && logoutDialog.isShowing())
					logoutDialog.dismiss();
			}
		});
		okText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: stored settings are cleared, a new Ini with notify false is
				// saved, and reloadConfigure makes the app's configuration reflect the logout, so
				// the isNotify check in onClick then reports not logged in.
				PreferencesManager.clearIni();
				Ini ini = new Ini();
				ini.setNotify(false);
				PreferencesManager.saveConfigure(ini);
				ApplicationContext.getInstance().reloadConfigure();
				logoutDialog.dismiss();
				setResult(123);
				finish();
			}
		});

	}

	private void showWipeCacheDialog() {
		// Only the cache directory's direct entries are summed, so files inside subdirectories are
		// not counted.
		double cacheSize = 0;
		File file = new File(AppPaths.getCacheDirectory());
		if (file.exists() && file.isDirectory()) {
			File files[] = file.listFiles();
			for (File mFile : files) {
				cacheSize = cacheSize + mFile.length();
			}
		}
		View wipeCacheView = LayoutInflater.from(this).inflate(
				R.layout.setting_logout_dialog, null);
		wipeCacheDialog = new AlertDialog.Builder(this).create();
		wipeCacheDialog.show();
		wipeCacheDialog.getWindow().setContentView(wipeCacheView);
		Window window = wipeCacheDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		int width = (int) getResources().getDimension(R.dimen.x267);
		int height = (int) getResources().getDimension(R.dimen.y113);
		params.width = width;
		params.height = height;
		window.setAttributes(params);
		TextView okText = (TextView) wipeCacheView
				.findViewById(R.id.setting_logout_dialog_tv_ok);
		TextView noText = (TextView) wipeCacheView
				.findViewById(R.id.setting_logout_dialog_tv_no);
		TextView textView = (TextView) wipeCacheView
				.findViewById(R.id.setting_logout_dialog_tv);
		// Dividing the double by 1024 twice gives megabytes without integer truncation; for
		// example, 3,145,728 bytes shows as 3.00MB.
		textView.setText("确定要清除本地缓存文件(" + String.format("%.2f", cacheSize / 1024 / 1024) + "MB)吗? ");
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the message is 15sp.
		textView.setTextSize(2,15);
		noText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wipeCacheDialog != null && wipeCacheDialog.isShowing())
					wipeCacheDialog.dismiss();
			}
		});

		okText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					wipeCacheDialog.dismiss();
					// Clearing runs on a background thread, so the success toast appears at once,
					// before the deletion has finished.
					new Thread(new ClearCacheRunnable(CityService_SettingActivity.this))
							.start();
					MessageUtils.showShortToast("清除成功");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_img_back:
			setResult(123);
			finish();
			break;
		case R.id.setting_layout_notify:
			startActivity(new Intent(this,
					CityService_NotifySettingActivity.class));
			break;
		case R.id.setting_layout_wipecache:
			showWipeCacheDialog();
			break;
		case R.id.setting_layout_logout:

			// The logout dialog is offered only when the configuration's notify flag is set;
			// otherwise a not-logged-in toast is shown.
			if (ApplicationContext.getInstance().getConfigure().isNotify()) {
				showLogoutDialog();
			} else {
				MessageUtils.showShortToast("您尚未登录");
			}

			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and returns 123, just like the title-bar back image, so the
		// caller sees the same result either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(123);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
