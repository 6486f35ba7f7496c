/*
 * Personal-center tab on the city_me layout: a header name label and avatar, plus eight rows that
 * open other activities. The name label is written from three sources. initViews uses the token
 * when logged in. refreshName then replaces it with a non-empty nickname. onResume writes "未登录" or
 * the nickname again. Tapping the avatar offers logout when logged in, followed by the login
 * screen; otherwise it opens the login screen directly.
 */
package com.welbevia.dontworry.ui.tab;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.ui.activity.CityService_MyAddresListActivity;
import com.welbevia.dontworry.ui.activity.MyOrderActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityAboutActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityInfoActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityMyExhibitionActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityPersonalActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CitySettingActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityWantedActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.AlertDialogBuilder;

import org.welbevia.cityservice.R;

public class MyCenter_Tab extends Fragment implements View.OnClickListener {

	private TextView nameText;
	private ImageView avatarImage;
	RelativeLayout personalLayout, messageLayout, wantedLayout,
			exhibitionLayout, orderLayout, deliveryLayout, settingLayout,
			aboutLayout;

	Dialog logoutDialog;

	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflation, view lookup and the first name fill happen only once; later calls reuse and
		// detach the same root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.city_me, null);
			initViews();
			// refreshName runs after initViews, so a non-empty nickname replaces the token text
			// set there. For example, token "t1" and nickname "n1" show "n1".
			refreshName();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void onResume() {
		super.onResume();
		// With a null configuration the label is untouched. When logged in with a null nickname,
		// the earlier text, possibly the token, stays. An empty nickname is written here, unlike
		// in refreshName.
		Ini ini = ApplicationContext.getInstance().getConfigure();
		if (ini != null) {
			if (!ini.isNotify()) {
				nameText.setText("未登录");
			} else if (ini.getNickname() != null) {
				nameText.setText(ini.getNickname());
			}
		}
	}

	private void initViews() {

		// From API 19 the main layout is padded by the status bar height.
		if (Build.VERSION.SDK_INT >= 19) {
			rootView.findViewById(R.id.mycnter_mainlayout).setPadding(0,
					UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}
		nameText = (TextView) rootView.findViewById(R.id.tv_users);
		avatarImage = (ImageView) rootView.findViewById(R.id.img_users);
		personalLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_personal);
		messageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_message);
		wantedLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wanted);
		exhibitionLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_exhibition);
		orderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_order);
		deliveryLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_take_delivery);
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_about);

		avatarImage.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		wantedLayout.setOnClickListener(this);
		exhibitionLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		deliveryLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		Ini ini = ApplicationContext.getInstance().getConfigure();

		// While logged in, a non-empty token becomes the label text; when logged out, the label
		// reads "未登录".
		if (ini != null && ini.isNotify()) {
			if (ini.getToken() != null && !ini.getToken().equals("")) {
				nameText.setText(ini.getToken());
			}
		} else {
			nameText.setText("未登录");
		}
	}

	private void refreshName() {
		Ini ini = ApplicationContext.getInstance().getConfigure();

		if (ini != null && ini.isNotify() && ini.getNickname() != null
				&& !ini.getNickname().equals("")) {
			nameText.setText(ini.getNickname());
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.img_users:
			// The null check must come first, since isNotify() is called on the same
			// configuration.
			if (ApplicationContext.getInstance().getConfigure() != null
					&& ApplicationContext.getInstance().getConfigure().isNotify()) {
				// The dialog is created once and reused; its handlers dismiss it through the
				// logoutDialog field assigned below.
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
									// After clearing, saving a notify-false Ini and reloading,
									// this version opens the login screen instead of refreshing
									// the header; the label changes in onResume when that screen
									// returns.
									logoutDialog.dismiss();

									// 清除本地配置文件
									PreferencesManager.clearIni();
									Ini ini = new Ini();
									ini.setNotify(false);
									PreferencesManager.saveConfigure(ini);
									// 读取本地配置文件
									ApplicationContext.getInstance()
											.reloadConfigure();

									Intent login = new Intent(getActivity(),
											CityLoginActivity.class);
									startActivityForResult(login, 1);
								}
							});
					logoutDialog = dialogBuilder.create();
				}
				logoutDialog.show();
			} else {
				Intent login = new Intent(getActivity(), CityLoginActivity.class);
				startActivityForResult(login, 1);
			}
			break;
		case R.id.rl_personal:
			Ini ini = ApplicationContext.getInstance().getConfigure();

			// The personal screen requires the logged-in flag; otherwise login opens with request
			// code 1, which this class does not read back.
			if (ini != null && ini.isNotify()) {
				startActivity(new Intent(getActivity(),
						CityPersonalActivity.class));
			} else {
				Intent info = new Intent(getActivity(), CityLoginActivity.class);
				startActivityForResult(info, 1);
			}
			break;
		// The remaining rows open their activities without checking login state.
		case R.id.rl_message:
			startActivity(new Intent(getActivity(), CityInfoActivity.class));
			break;
		case R.id.rl_wanted:
			startActivity(new Intent(getActivity(), CityWantedActivity.class));
			break;
		case R.id.rl_exhibition:
			startActivity(new Intent(getActivity(),
					CityMyExhibitionActivity.class));
			break;
		case R.id.rl_order:
			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
		case R.id.rl_take_delivery:
			startActivity(new Intent(getActivity(),
					CityService_MyAddresListActivity.class));
			break;
		case R.id.rl_setting:
			startActivity(new Intent(getActivity(), CitySettingActivity.class));
			break;
		case R.id.rl_about:
			startActivity(new Intent(getActivity(), CityAboutActivity.class));
			break;
		default:
			break;
		}
	}
}
