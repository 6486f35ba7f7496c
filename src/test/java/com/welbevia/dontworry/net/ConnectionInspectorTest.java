/*
 * Checks that the connectivity watch reacts when the app server stops answering and when it comes
 * back. The probed address's system property is pointed at a closed loopback port, which makes a
 * check report offline, and is then restored, which makes the next check report online. Each state
 * is seen three ways: the notification posted under the app name's string id, the status extra of
 * the last broadcast with the app's network action, and an alert dialog that is shown only while
 * offline. The helpers read Robolectric's shadows of the notification manager and of the
 * application's sent broadcasts.
 */
package com.welbevia.dontworry.net;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welbevia.dontworry.ApplicationContext;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** The connectivity watch probes the app server's port 8000 where the server settings say. */
@RunWith(AppTestRunner.class)
public class ConnectionInspectorTest {

	/**
	 * The test overrides the system property under this key to move the probe, and puts the old
	 * value back in a finally block so the rest of the test reaches the real server.
	 */
	private static final String PROBED = "cityservice.server.app.cityservice.example:8000";

	/**
	 * Returns the text of the notification whose id is the app name's string resource, or null
	 * while none is posted, so until() can poll it before the first post.
	 */
	private static CharSequence notificationText() {
		NotificationManager manager = (NotificationManager) ApplicationContext.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getNotification(R.string.app_name);
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/**
	 * Walks the sent broadcasts from newest to oldest and returns the network_status extra of the
	 * latest one with the app's network action; 0 means none was sent. After an offline broadcast
	 * and then an online one, the loop meets the online one first and returns 1.
	 */
	private static int lastNetworkStatus() {
		List<Intent> sent = shadowOf(ApplicationContext.getInstance()).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("com.welbevia.dontworry.wifireciver".equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("network_status", 0);
			}
		}
		return 0;
	}

	@Test
	public void goingOfflineAndBackShowTheNotificationAndTellTheServer() throws Exception {
		StartApp.launch();
		final Context app = ApplicationContext.getInstance();
		// The uuid must exist before probing, because the last check looks the device up on the
		// server under it.
		until("the device's uuid", () -> ApplicationContext.getUuid() != null);
		String server = System.getProperty(PROBED);
		// Port 0 lets the system pick a free port, and closing the socket at once leaves a
		// loopback port that refuses connections, a dependable offline target.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty(PROBED, "127.0.0.1:" + closed.getLocalPort());
		try {
			ConnectionInspector.getInstance().checkConnection();
			until("the offline notification", () -> app.getText(R.string.connection_offline).equals(notificationText()));
		} finally {
			System.setProperty(PROBED, server);
		}
		// 2 is the status the offline broadcast carries, and the offline dialog must still be up.
		assertEquals(2, lastNetworkStatus());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// With the real address back, a second check reports online: status 1, and the same dialog
		// dismissed.
		ConnectionInspector.getInstance().checkConnection();
		until("the online notification", () -> app.getText(R.string.connection_online).equals(notificationText()));
		assertEquals(1, lastNetworkStatus());
		assertFalse(dialog.isShowing());
		// Coming back online also reaches the server with the device's settings; its record for
		// this uuid must hold the language ZH.
		until("the language on the server", () -> {
			Object device = Servers.app().devices().get(ApplicationContext.getUuid()); // a server-side JsonObject
			return device.toString().contains("\"local\":\"ZH\"");
		});
	}
}
