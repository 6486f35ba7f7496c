/*
 * Launches HomeActivity and checks it against the app server: device registration and the
 * guess-you-like list, switching among the five tabs, praising a square photo, logging out, and a
 * city's name with its weather and offers. Most checks wait with until, because the data arrives
 * asynchronously. The logout test saves an Ini through PreferencesManager and reloads it before
 * launch, so the account tab starts with an account.
 */
package com.welbevia.dontworry.ui.tab;

import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.AppServer;
import stubs.server.Servers;

/** The launcher and its five tabs, against the replacement servers. */
@RunWith(AppTestRunner.class)
public class HomeTabsTest {

	@Test
	public void startRegistersTheDeviceAndShowsGuessYouLike() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		final AppServer server = Servers.app();
		// The uuid must exist and have a push binding on the server; the same value must then be
		// the stored configuration key.
		until("the device's uuid", () -> ApplicationContext.getUuid() != null
				&& server.pushBindings().containsKey(ApplicationContext.getUuid()));
		assertEquals(ApplicationContext.getUuid(), PreferencesManager.getConfigure().getKey());
		until("guess-you-like rows", () -> home.homeTab.guessAdapter.getCount() > 0);
		Marketing first = (Marketing) home.homeTab.guessAdapter.getItem(0);
		assertEquals("王府井百货", first.getName());
	}

	@Test
	public void eachTabOpensAndTheAccountTabAsksForLogin() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// labels and pages are parallel arrays, so clicking the i-th label should show page
		// pages[i]; the loop ends on the home label, back at page 0.
		int[] labels = { R.id.tv_fujin, R.id.tv_tongxun, R.id.tv_guangchang, R.id.tv_home };
		int[] pages = { 1, 2, 3, 0 };
		for (int i = 0; i < labels.length; i++) {
			home.findViewById(labels[i]).performClick();
			assertEquals(pages[i], home.viewPager.getCurrentItem());
			// isShown checks that the fragment's view is actually visible, not just that the pager
			// index moved.
			assertTrue(home.fragments.get(pages[i]).getView().isShown());
		}
		// Without an account, the account label leaves the pager on page 0 and starts
		// CityLoginActivity instead of showing page 4.
		home.findViewById(R.id.tv_mine).performClick();
		assertEquals(0, home.viewPager.getCurrentItem());
		assertEquals(CityLoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void squareListLoadsAndAPraiseCountsOnTheServer() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.tv_guangchang).performClick();
		until("shared photos", () -> home.squareTab.adapter != null && home.squareTab.adapter.getCount() > 0);
		final SquareAdapter adapter = home.squareTab.adapter;
		final int shareId = adapter.images.get(0).getId();
		// The server's count is read before the click, so the test checks a rise of exactly one
		// whatever the starting value.
		final int before = Servers.app().praiseNum(shareId);
		// getView builds the row straight from the adapter, so the click goes through the row's
		// own praise button.
		View row = adapter.getView(0, null, home.squareTab.listView);
		row.findViewById(R.id.sqruare_item_zan).performClick();
		until("the praise on the server", () -> Servers.app().praiseNum(shareId) == before + 1);
		// The row's model is updated apart from the server's count, so it needs its own wait.
		until("the row's count", () -> adapter.images.get(0).getPraiseNum() == before + 1);
	}

	@Test
	public void logoutClearsTheAccount() throws Exception {
		// A saved configuration with notify on and a nickname acts as a logged-in account;
		// reloadConfigure makes the application context read it before launch.
		Ini ini = new Ini();
		ini.setNotify(true);
		ini.setNickname("小王");
		ini.setRegion("13800000000");
		PreferencesManager.saveConfigure(ini);
		ApplicationContext.getInstance().reloadConfigure();
		HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.tv_mine).performClick();
		// With an account, the account label shows page 4 instead of starting login.
		assertEquals(4, home.viewPager.getCurrentItem());
		assertEquals("小王", text(home, R.id.center_tv_id));
		home.findViewById(R.id.center_title_img_user).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's positive button performs the logout, which is awaited through isNotify
		// turning false.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until("the logout", () -> !ApplicationContext.getInstance().getConfigure().isNotify());
		// The cleared state is checked in the saved configuration as well as the in-memory one.
		assertFalse(PreferencesManager.getConfigure().isNotify());
		assertEquals("未登录", text(home, R.id.center_tv_id));
	}

	@Test
	public void aCityNameShowsWithItsWeatherAndOffers() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		ApplicationContext.getInstance().requestCityId("杭州");
		until("the city id", () -> ApplicationContext.getInstance().getCityId() == 401);
		assertEquals("杭州", home.homeTab.cityNameText.getText().toString());
		// The weather arrives after the city switch, so the Celsius text is awaited separately
		// from the city name.
		until("the weather", () -> "11".equals(home.homeTab.celsiusText.getText().toString()));
		until("the city's offers", () -> home.homeTab.guessAdapter.getCount() == 2
				&& "西湖".equals(((Marketing) home.homeTab.guessAdapter.getItem(0)).getName()));
	}
}
