// Stand-in for the JPush SDK's JPushInterface (not available here): keeps a stable registration id
// and the stopped flag, names the broadcast actions/extras, and delivers a pushed
// notification as the service does (deliverNotification) once init ran and while push is not stopped.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION_CHANGE";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush_standin";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static final String KEY_STOPPED = "stopped";
	private static boolean initialised;
	private static int lastNotificationId;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Registers the app: the registration id is broadcast as the service does after registering. */
	public static void init(Context context) {
		initialised = true;
		context.sendBroadcast(broadcast(context, ACTION_REGISTRATION_ID)
				.putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
	}

	private static Intent broadcast(Context context, String action) {
		return new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName());
	}

	/**
	 * Delivers a pushed notification as the service does: the app gets NOTIFICATION_RECEIVED with the
	 * id, title, alert and extras (a JSON object), and a notification shows in the status bar whose
	 * tap sends NOTIFICATION_OPENED with the same extras. Returns the notification id, or 0 when
	 * nothing is delivered (init not called, or push stopped).
	 */
	public static synchronized int deliverNotification(Context context, String title, String alert, String extras) {
		if (!initialised || isPushStopped(context)) {
			return 0;
		}
		int id = ++lastNotificationId;
		Intent received = broadcast(context, ACTION_NOTIFICATION_RECEIVED).putExtra(EXTRA_NOTIFICATION_ID, id)
				.putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, extras);
		Intent opened = new Intent(received).setAction(ACTION_NOTIFICATION_OPENED);
		Notification notification = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(title).setContentText(alert).setAutoCancel(true)
				.setContentIntent(PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
		context.sendBroadcast(received);
		return id;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** An id made once per installation and kept, so it stays the same between runs. */
	public static synchronized String getRegistrationID(Context context) {
		SharedPreferences p = prefs(context);
		String id = p.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
			p.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}

	/** Nothing to register with; reports success (0) at once. */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean(KEY_STOPPED, false);
	}
}
