package com.welbevia.dontworry.ui.wangcheng.activity;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.ShopServer;

/** The shop login that each app login makes (user_login.htm) and the shop user id it keeps. */
@RunWith(AppTestRunner.class)
public class ShopLoginTest {

	/**
	 * Logs the app in as a user put straight into the app server: the account flag as the app
	 * login sets it, then the login screen's shop login; returns the user id.
	 */
	public static int logIn(String cellphone, String password, final int id) throws Exception {
		ShopServer.addUser(cellphone, password, id);
		Ini ini = PreferencesManager.getConfigure();
		ini.setNotify(true);
		PreferencesManager.saveConfigure(ini);
		ApplicationContext.getInstance().reloadConfigure();
		CityLoginActivity login = Robolectric.buildActivity(CityLoginActivity.class).setup().get();
		login.loginByHttp(cellphone, password);
		until("the shop login", () -> ApplicationContext.getInstance().getUserId() == id);
		return id;
	}

	@Test
	public void theLoginScreenLogsIntoTheShopAndKeepsTheShopUserId() throws Exception {
		Activity home = StartApp.launch();
		home.findViewById(R.id.tv_mine).performClick();
		ShopServer.addUser("13700000004", "pw4", 7004);
		Intent intent = shadowOf(home).getNextStartedActivity();
		CityLoginActivity login = Robolectric.buildActivity(CityLoginActivity.class, intent).setup().get();
		login.loginByHttp("13700000004", "pw4");
		until("the shop user id", () -> ApplicationContext.getInstance().getUserId() == 7004);
		assertEquals(7004, PreferencesManager.getShopUserId());
	}
}
