/*
 * Personal-center tab. Its header shows the avatar, display name and phone text from the global
 * Ini configuration, and each row opens another activity. updateUserInfo fills the header from
 * ApplicationContext's configuration, treating isNotify() as the logged-in flag. It runs after the
 * first inflate, on every resume, when the tab becomes visible and after a logout. The title image
 * toggles between a logout dialog and the login screen.
 */
package com.welbevia.dontworry.ui.tab;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.ui.activity.CityService_MyAddresListActivity;
import com.welbevia.dontworry.ui.activity.CityService_MyInfoActivity;
import com.welbevia.dontworry.ui.activity.CityService_SettingActivity;
import com.welbevia.dontworry.ui.activity.MyOrderActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityAboutActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityBackPwdActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityMyExhibitionActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.icon.CircleImageView;
import com.welbevia.dontworry.views.widget.AlertDialogBuilder;
import com.welbevia.imageloader.core.ImageLoader;

import org.welbevia.cityservice.R;

public class MyCenterV2_Tab extends Fragment implements View.OnClickListener {

	private CircleImageView avatarImage;
	private TextView idText, phoneText;
	private RelativeLayout exhibitionLayout, orderLayout, addressLayout,
			passwordLayout, aboutLayout, settingLayout, infoLayout;
	View rootView;
	private ImageView userImage;
	Dialog logoutDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.city_service_my_centenr, null);
			initViews();
			updateUserInfo();
		}
		// A reused root may still hang on the previous container and must be detached before it is
		// returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void updateUserInfo() {

		final Ini ini = ApplicationContext.getInstance().getConfigure();

		// When isNotify() is false the header shows "未登录", an empty phone text and the default
		// users drawable.
		if (ini.isNotify()) {
			// Avatar source priority: a non-empty getLastLogin value is resolved with AppPaths and
			// loaded through ImageLoader. Failing that, a non-empty getRemark makes it decode
			// uploadFileName.jpg from the cache directory. With neither value the avatar keeps its
			// current image.
			if (!TextUtils.isEmpty(ini.getLastLogin())
					&& !ini.getLastLogin().equals("")) {
				ImageLoader.getInstance().displayImage(
						AppPaths.resolveUrl(ini.getLastLogin()),
						avatarImage,
						ApplicationContext.getInstance().getDisplayOptions(),
						ApplicationContext.getInstance().getImageCache());
			} else if (!TextUtils.isEmpty(ini.getRemark())
					&& !ini.getRemark().equals("")) {
				avatarImage.setImageBitmap(CityService_MyInfoActivity
						.decodeFile(AppPaths.getCacheDirectory()
								+ "/uploadFileName.jpg"));
			}
			// The name falls back in order: nickname, then zip code, then address, then empty
			// text. For example, a null nickname and a zip code of "abc" display "abc".
			if (ini.getNickname() != null
					&& !ini.getNickname().equals("")) {
				idText.setText(ini.getNickname());
			} else if (ini.getZipCode() != null
					&& !ini.getZipCode().equals(
							"")) {
				idText.setText(ini.getZipCode());
			} else if (ini.getAddress() != null
					&& !ini.getAddress().equals(
							"")) {
				idText.setText(ini.getAddress());
			} else {
				idText.setText("");
			}
			phoneText.setText("手机号:" + ini.getRegion());
			// Only the logged-in branch touches infoLayout; the logged-out branch leaves its
			// enabled state as it was.
			infoLayout.setEnabled(true);
		} else {
			idText.setText("未登录");
			phoneText.setText("");
			avatarImage.setImageResource(R.drawable.users);
		}
	}

	/**
	 * Must run after rootView is inflated. Every row and the title image share this fragment as
	 * click listener, so onClick dispatches on the view id.
	 */
	public void initViews() {

		if (Build.VERSION.SDK_INT >= 19) {
			rootView.findViewById(R.id.my_center_main_layout).setPadding(0,
					UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}
		avatarImage = (CircleImageView) rootView
				.findViewById(R.id.center_img);

		idText = (TextView) rootView.findViewById(R.id.center_tv_id);
		phoneText = (TextView) rootView.findViewById(R.id.center_tv_phone);

		exhibitionLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_exhibition);
		orderLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_order);
		addressLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_myaddr);

		passwordLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_change_psd);
		aboutLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_about);
		settingLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_change_setting);
		infoLayout = (RelativeLayout) rootView
				.findViewById(R.id.center_layout_info);
		infoLayout.setOnClickListener(this);
		exhibitionLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);

		userImage = (ImageView) rootView
				.findViewById(R.id.center_title_img_user);
		userImage.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		// Refreshing on each resume makes the header current after returning from the login, info
		// or setting screens, because this class handles no activity results.
		updateUserInfo();
		super.onResume();
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can be called before onCreateView, when the views do not exist yet.
		if (isVisibleToUser && rootView != null) {
			updateUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_title_img_user:
			if (ApplicationContext.getInstance().getConfigure().isNotify()) {
				// The dialog is built once and reused. Its button handlers read the logoutDialog
				// field, which is assigned below before the first show.
				if (logoutDialog == null) {
					AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
							getActivity());
					dialogBuilder.setTitle("温馨提示");
					dialogBuilder.setMessage("已经登录了，是否退出登录?");
					dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							logoutDialog.dismiss();
						}
					});
					dialogBuilder.setPositiveButton("确 定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Logout order: clear the stored ini, save a new Ini whose
									// only set value is notify false, then reload the
									// configuration. updateUserInfo comes last so it reads the
									// reloaded configuration and shows the logged-out header.
									logoutDialog.dismiss();
									// 清除本地配置文件
									PreferencesManager.clearIni();
									Ini ini = new Ini();
									ini.setNotify(false);
									PreferencesManager.saveConfigure(ini);
									// 读取本地配置文件
									ApplicationContext.getInstance()
											.reloadConfigure();
									updateUserInfo();
								}
							});
					logoutDialog = dialogBuilder.create();
				}
				logoutDialog.show();
			} else {
				Intent login = new Intent(getActivity(), CityLoginActivity.class);
				// Request code 1 is not read back in this class; onResume refreshes the header
				// when login returns.
				startActivityForResult(login, 1);
			}
			break;
		case R.id.center_layout_info:
			Ini ini = ApplicationContext.getInstance().getConfigure();

			// The info screen needs a logged-in configuration; otherwise the login screen opens.
			if (ini != null && ini.isNotify()) {
				startActivity(new Intent(getActivity(),
						CityService_MyInfoActivity.class));
			} else {
				Intent info = new Intent(getActivity(), CityLoginActivity.class);
				startActivityForResult(info, 1);
			}
			break;
		case R.id.center_layout_exhibition:
			startActivity(new Intent(getActivity(),
					CityMyExhibitionActivity.class));
			break;
		case R.id.center_layout_order:
			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
		case R.id.center_layout_myaddr:
			startActivity(new Intent(getActivity(),
					CityService_MyAddresListActivity.class));
			break;

		case R.id.center_layout_change_psd:
			startActivity(new Intent(getActivity(), CityBackPwdActivity.class));
			break;
		case R.id.center_layout_about:
			startActivity(new Intent(getActivity(), CityAboutActivity.class));
			break;
		case R.id.center_layout_change_setting:
			// Settings open for result with code 12, but the result is not handled here; onResume
			// performs the refresh.
			startActivityForResult(new Intent(getActivity(),
					CityService_SettingActivity.class),12);
			break;
		default:
			break;
		}
	}
}
