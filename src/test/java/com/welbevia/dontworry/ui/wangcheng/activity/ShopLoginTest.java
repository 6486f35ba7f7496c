package com.welbevia.dontworry.ui.wangcheng.activity;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.ShopServer;

/** The shop login that each app login makes (user_login.htm) and the shop user id it keeps. */
@RunWith(AppTestRunner.class)
public class ShopLoginTest {

	/**
	 * Logs in with phone and password on the login screen (the one the account tab and the goods
	 * detail open) as a user put straight into the app server; waits for its shop login.
	 */
	public static int logIn(String cellphone, final int id) throws Exception {
		ShopServer.addUser(cellphone, "abc123", id);
		CityLoginActivity login = Robolectric.buildActivity(CityLoginActivity.class).setup().get();
		login.userEdit.setText(cellphone);
		login.pwdEdit.setText("abc123");
		login.loginButton.performClick();
		until("the shop login", () -> ApplicationContext.getInstance().getUserId() == id);
		return id;
	}

	@Test
	public void theLoginLogsIntoTheShopAndTheShopUserIdOutlivesARestart() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		assertEquals(-1, ApplicationContext.getInstance().getUserId()); // no shop login kept yet
		CityLoginActivity login = AccountLoginTest.loginScreen(home);
		login.userEdit.setText("13800000002");
		login.pwdEdit.setText("abc123");
		login.loginButton.performClick();
		until("the shop login", () -> ApplicationContext.getInstance().getUserId() == 2);
		assertEquals(2, PreferencesManager.getShopUserId());

		// the app started again: a new application object over the same preferences
		ApplicationContext restarted = new ApplicationContext();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		restarted.onCreate();
		assertEquals(2, restarted.getUserId());
	}
}
