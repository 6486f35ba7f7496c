/*
 * Hosts the app's five main screens in a pager that cannot be swiped, so a bottom bar of five
 * icons and five labels is the only way to change page. Each icon and label carries its page index
 * as a tag, and onClick turns that tag into a pager move. The exception is index 4, which opens
 * the login screen when the configuration's isNotify() is false. Each page change then reaches
 * MyOnPageChangeListener, which turns the new tab blue, returns the tab in currentPage to normal
 * and stores the new index. The activity also registers itself with ApplicationContext, forwards
 * pause and resume to JPush, asks for two back presses to exit, and passes results from other
 * screens to the home and my-center tabs.
 */
package com.welbevia.dontworry.ui.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.dontworry.views.widget.ControlScrollViewPager;

import java.util.ArrayList;

import org.welbevia.cityservice.R;

public class HomeActivity extends FragmentActivity implements OnClickListener {

	private static String TAG = "HomeActivity";

	public Home_Tab homeTab;
	public Square_Tab squareTab;
	public Nearby_Tab nearbyTab;
	public Message_Tab messageTab;
	public MyCenterV2_Tab myCenterTab;
	/**
	 * Holds the five tabs in the order home, nearby, message, square, my center, which is the same
	 * 0 to 4 order as the bar tags.
	 */
	protected ArrayList<Fragment> fragments;
	protected HomePagerAdapter adapter;

	protected ControlScrollViewPager viewPager;
	ImageView homeIcon, fujinIcon, tongxunIcon, guangchangIcon, mineIcon;
	TextView homeText, fujinText, tongxunText, guangchangText, mineText;

	/**
	 * Index of the tab drawn as selected. It starts at 0 to match the pager's first page.
	 * onPageSelected reads it to find which tab to return to normal, and only then overwrites it.
	 */
	int currentPage = 0;

	int savedPage = 0;
	int savedTab = 0;
	boolean isReady = false;

	/**
	 * 此判定是否要退出的标志位，也是实现两次循环功能的标志位
	 */
	private long lastBackPressTime = 0;

	public HomeActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);
		// Puts this activity into the app-wide singleton. This happens before initViews, so the
		// tab fields are still null at this point.
		ApplicationContext.getInstance().setHomeActivity(this);
		initViews();
		initState();
	}

	private void initState() {
	}

	protected void onPause() {
		super.onPause();
		// JPush's pause and resume calls are paired with the activity's own lifecycle: one here in
		// onPause and one in onResume.
		JPushInterface.onPause(this);
	};

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	};

	Toast toast;

	@SuppressLint("ShowToast")
	private void initViews() {
		// One toast is built here and kept, so onKeyDown can show it on the first back press and
		// cancel the same toast on the second.
		toast = Toast.makeText(this, "再按一次退出程序", 2000);

		viewPager = (ControlScrollViewPager) findViewById(R.id.home_pager);
		// Pages change only through the bottom bar, which checks the login for tab 4.
		viewPager.setScrollable(false);
		// With five pages, a limit of 5 keeps every page other than the shown one attached, so
		// switching tabs does not destroy and rebuild the tab views.
		viewPager.setOffscreenPageLimit(5);
		homeIcon = (ImageView) findViewById(R.id.img_home);
		fujinIcon = (ImageView) findViewById(R.id.img_fujin);
		tongxunIcon = (ImageView) findViewById(R.id.img_tongxun);
		guangchangIcon = (ImageView) findViewById(R.id.img_guangchang);
		mineIcon = (ImageView) findViewById(R.id.img_mine);

		homeText = (TextView) findViewById(R.id.tv_home);
		fujinText = (TextView) findViewById(R.id.tv_fujin);
		tongxunText = (TextView) findViewById(R.id.tv_tongxun);
		guangchangText = (TextView) findViewById(R.id.tv_guangchang);
		mineText = (TextView) findViewById(R.id.tv_mine);

		// Each tag is the page index, and onClick casts it back to Integer, so every clickable
		// view in the bar must carry an Integer tag. An icon and the label of the same tab share
		// one number, so tapping either does the same thing.
		homeIcon.setTag(0);
		fujinIcon.setTag(1);
		tongxunIcon.setTag(2);
		guangchangIcon.setTag(3);
		mineIcon.setTag(4);

		homeText.setTag(0);
		fujinText.setTag(1);
		tongxunText.setTag(2);
		guangchangText.setTag(3);
		mineText.setTag(4);

		homeIcon.setOnClickListener(this);
		fujinIcon.setOnClickListener(this);
		tongxunIcon.setOnClickListener(this);
		guangchangIcon.setOnClickListener(this);
		mineIcon.setOnClickListener(this);
		homeText.setOnClickListener(this);
		fujinText.setOnClickListener(this);
		tongxunText.setOnClickListener(this);
		guangchangText.setOnClickListener(this);
		mineText.setOnClickListener(this);

		fragments = new ArrayList<Fragment>();

		homeTab = new Home_Tab();
		nearbyTab = new Nearby_Tab();
		messageTab = new Message_Tab();
		squareTab = new Square_Tab();
		myCenterTab = new MyCenterV2_Tab();

		fragments.add(homeTab);
		fragments.add(nearbyTab);
		fragments.add(messageTab);
		fragments.add(squareTab);
		fragments.add(myCenterTab);

		adapter = new HomePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Jumps to page 0 without animation. The listener is attached only after this line, so
		// this move reports no selection and currentPage stays 0.
		viewPager.setCurrentItem(0, false);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {

		// Tag 4 is the my-center tab. When isNotify() is false, the login screen opens instead and
		// the pager does not move, so currentPage and the bar colours stay as they were. For
		// example, tapping the label with tag 4 under that setting only starts CityLoginActivity.
		if ((Integer) v.getTag() == 4
				&& !ApplicationContext.getInstance().getConfigure().isNotify()) {// 个人中心需要登录
			startActivity(new Intent(this, CityLoginActivity.class));
		} else {
			// Moves without animation. A move to a different page reaches onPageSelected, which
			// redraws the bar.
			viewPager.setCurrentItem((Integer) v.getTag(), false);
		}
	}

	/**
	 * Works on the activity only through the reference it is given, reading and writing
	 * currentPage and the bar's icons and labels.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		final HomeActivity activity;

		public MyOnPageChangeListener(HomeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {

			// Selecting the page already shown changes nothing, which also keeps the inner
			// switches below from meeting the new index.
			if (activity.currentPage != index) {
				// Each outer case gives the new tab its blue drawable and the blue_text colour.
				// Its inner switch, keyed on the old currentPage, gives the old tab its plain
				// drawable and the text_bottom colour. For example, going from 2 to 4 sets
				// mycenter_blue on the my-center icon, then inner case 2 puts lianxiren back on
				// the contacts icon. Each inner switch leaves out its own outer index, which the
				// guard above rules out.
				switch (index) {
				case 0:
					activity.homeIcon.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.home_blue));
					activity.homeText
							.setTextColor(activity.getResources().getColor(
									R.color.blue_text));

					switch (activity.currentPage) {
					case 1:
						activity.fujinIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.fujing));
						activity.fujinText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 2:
						activity.tongxunIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.lianxiren));
						activity.tongxunText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 3:
						activity.guangchangIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.guangchang));
						activity.guangchangText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 4:
						activity.mineIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.mycenter));
						activity.mineText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					}
					break;

				case 1:
					activity.fujinIcon.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.fujing_blue));
					activity.fujinText
							.setTextColor(activity.getResources().getColor(
									R.color.blue_text));

					switch (activity.currentPage) {
					case 0:
						activity.homeIcon.setImageDrawable(activity
								.getResources().getDrawable(R.drawable.home));
						activity.homeText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					case 2:
						activity.tongxunIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.lianxiren));
						activity.tongxunText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 3:
						activity.guangchangIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.guangchang));
						activity.guangchangText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 4:
						activity.mineIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.mycenter));
						activity.mineText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					}
					break;
				case 2:
					activity.tongxunIcon.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.lianxiren_blue));
					activity.tongxunText
							.setTextColor(activity.getResources().getColor(
									R.color.blue_text));

					switch (activity.currentPage) {
					case 0:
						activity.homeIcon.setImageDrawable(activity
								.getResources().getDrawable(R.drawable.home));
						activity.homeText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					case 1:
						activity.fujinIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.fujing));
						activity.fujinText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 3:
						activity.guangchangIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.guangchang));
						activity.guangchangText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 4:
						activity.mineIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.mycenter));
						activity.mineText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					}
					break;
				case 3:
					activity.guangchangIcon.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.guangchang_blue));
					activity.guangchangText
							.setTextColor(activity.getResources().getColor(
									R.color.blue_text));

					switch (activity.currentPage) {
					case 0:
						activity.homeIcon.setImageDrawable(activity
								.getResources().getDrawable(R.drawable.home));
						activity.homeText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					case 1:
						activity.fujinIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.fujing));
						activity.fujinText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 2:
						activity.tongxunIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.lianxiren));
						activity.tongxunText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 4:
						activity.mineIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.mycenter));
						activity.mineText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					}
					break;
				case 4:
					activity.mineIcon.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.mycenter_blue));
					activity.mineText
							.setTextColor(activity.getResources().getColor(
									R.color.blue_text));

					switch (activity.currentPage) {
					case 0:
						activity.homeIcon.setImageDrawable(activity
								.getResources().getDrawable(R.drawable.home));
						activity.homeText.setTextColor(activity.getResources()
								.getColor(R.color.text_bottom));
						break;
					case 1:
						activity.fujinIcon.setImageDrawable(activity
								.getResources()
								.getDrawable(R.drawable.fujing));
						activity.fujinText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 2:
						activity.tongxunIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.lianxiren));
						activity.tongxunText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					case 3:
						activity.guangchangIcon.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.guangchang));
						activity.guangchangText.setTextColor(activity
								.getResources().getColor(R.color.text_bottom));
						break;
					}
					break;
				}
				// Stored only after both switches, because the inner switches need the old index.
				activity.currentPage = index;
				// Scrolling is switched off again on every page change, keeping the pager under
				// bar control.
				activity.viewPager.setScrollable(false);
			}
		}
	}

	/**
	 * Pressing back twice within two seconds ends the process. lastBackPressTime starts at 0, so
	 * the first press only records the time and shows the hint. For example, presses at 10000 and
	 * 11500 ms are 1500 apart, so the app exits. Presses at 10000 and 12500 are 2500 apart, so the
	 * second press just restarts the window.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 两秒内连按两次返回键退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				toast.show();
			} else {
				// On a second press within the window, the hint is hidden, the activity is
				// finished and the process is ended. Any exception on the way is dropped.
				try {
					toast.cancel();
					finish();
					System.exit(0);
				} catch (Exception e) {
				}
			}
			// The back press is consumed in both branches, so the default back handling never
			// finishes the activity on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode, so a result code of 99, 77 or 123 is handled
		// the same way whichever request started the screen.
		switch (resultCode) {
		// Results 99 and 123 both make the my-center tab reload the user info.
		case 99:
			if (myCenterTab != null) {
				myCenterTab.updateUserInfo();
			}
			break;
		// A result of 77 carries a city choice: either a plain name under "cityName" or a LocCity
		// under "1".
		case 77:
			String cityName = data.getStringExtra("cityName");
			if (cityName != null) {
				// With only a name, the label is set, the city id is requested from the name and
				// the weather loads for that name. The return then skips the super call.
				homeTab.cityNameText.setText(cityName);
				ApplicationContext.getInstance().requestCityId(cityName);

				if (homeTab != null)
					homeTab.loadWeather(cityName);
				return;
			} else {
				// Without a name, the LocCity under key "1" sets the app's city and its id, taken
				// as an int from getId(), before the tab shows the city's name and loads its
				// weather. With neither extra present, the method returns without the super call.
				LocCity city = (LocCity) data.getSerializableExtra("1");
				if (city != null) {
					ApplicationContext.getInstance().setLocCity(city);
					ApplicationContext.getInstance().setCityId(
							city.getId().intValue());
					homeTab.setCityName(city.getCityName());
					if (homeTab != null)
						homeTab.loadWeather(city.getCityName());
				} else {
					return;
				}
			}
			break;
		case 123:
			if (myCenterTab != null) {
				myCenterTab.updateUserInfo();
			}
			break;
		default:
			break;
		}

		// Reached for 99, 123, any other code and the LocCity branch of 77.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
