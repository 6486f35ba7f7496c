package com.welbevia.dontworry;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import com.welbevia.dontworry.db.EntityHomeFactory;

/** Helpers of the tests: wait for the app's background work, forget the last app's cached homes. */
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
}
