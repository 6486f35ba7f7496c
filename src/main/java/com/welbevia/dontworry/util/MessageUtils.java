/*
 * Static helpers for log output, toasts and one status-bar notification. Logging goes straight to
 * android.util.Log, while toasts and the notification take their context from
 * ApplicationContext.getInstance, so callers need none of their own.
 */
package com.welbevia.dontworry.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import org.welbevia.cityservice.R;

/**
 * Shows Log & Toast messages
 * 
 */
public class MessageUtils {

	/**
	 * A public switch checked by every log method; when it is true they return without logging,
	 * and toasts and notifications are unaffected.
	 */
	public static boolean loggingDisabled = false;

	/**
	 * Each log method puts four dashes in front of the message.
	 */
	public static void logInfo(String TAG, String message) {
		if (!loggingDisabled)
			Log.i(TAG, "----" + message);
	}

	public static void logDebug(String TAG, String message) {
		if (!loggingDisabled)
			Log.d(TAG, "----" + message);
	}

	public static void logVerbose(String TAG, String message) {
		if (!loggingDisabled)
			Log.v(TAG, "----" + message);
	}

	public static void logError(String TAG, String message) {
		if (!loggingDisabled)
			Log.e(TAG, "----" + message);
	}

	public static void logWarning(String TAG, String message) {
		if (!loggingDisabled)
			Log.w(TAG, "----" + message);
	}

	/**
	 * Uses the application context, so no Activity is needed; as with any Toast, the calling
	 * thread needs a Looper, normally the main thread.
	 */
	public static void showShortToast(String message) {
		Toast.makeText(ApplicationContext.getInstance(), message,
				Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String message) {
		Toast.makeText(ApplicationContext.getInstance(), message,
				Toast.LENGTH_LONG).show();
	}
	
	/**
	 * message is a string resource id, used for both the ticker and the body text. The
	 * notification id is the app_name resource id, so each call replaces the previous notification
	 * instead of adding another.
	 */
	public static void showNotification(int message) {
		Context context = ApplicationContext.getInstance();
		CharSequence text = context
				.getText(message);
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		Intent intent = new Intent(context, HomeActivity.class);
		// Request code 0 means each call gets the same PendingIntent for HomeActivity.
		// FLAG_IMMUTABLE is required from Android 12 on.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new Notification.Builder(context).setSmallIcon(icon)
				.setTicker(text).setWhen(when)
				.setContentTitle(context.getText(R.string.app_name))
				.setContentText(text).setContentIntent(contentIntent).build();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		notificationManager.notify(R.string.app_name, notification);
	}

}
