package com.welbevia.dontworry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.StartApp;

/**
 * Helpers of the tests: wait for the app's background work, forget the last app's cached homes, start
 * screens as Android would and read their texts.
 */
public final class TestApp {

	private TestApp() {
	}

	/** runs the main looper until the condition holds (server replies arrive on background threads) */
	public static void until(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** The database homes are kept in static fields with the resolver of the app that made them. */
	public static void forgetHomes() throws Exception {
		for (Field field : EntityHomeFactory.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
				field.setAccessible(true);
				field.set(null, null);
			}
		}
	}

	/** the screen an intent starts, created and shown as Android would */
	public static <T extends Activity> T start(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** the screen the caller started last, created and shown as Android would */
	public static <T extends Activity> T started(Activity caller, Class<T> type) {
		return start(shadowOf(caller).getNextStartedActivity(), type);
	}

	/** measures and lays the view out at this size, as a parent would */
	public static void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the launcher of a signed-in user (the configuration's notify flag), showing the account tab */
	public static HomeActivity accountTab() throws Exception {
		Ini ini = new Ini();
		ini.setNotify(true);
		PreferencesManager.saveConfigure(ini);
		ApplicationContext.getInstance().reloadConfigure();
		HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.tv_mine).performClick();
		return home;
	}
}
