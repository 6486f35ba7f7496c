/*
 * Listens for JPush broadcasts and acts on the intent action. When a notification arrives, it
 * stores a local PushMessage with the id, title and alert text. It then unwraps the extras JSON
 * with parseFirstValue, decodes the result into a JPushMessage, tags it with the notification id
 * and caches it. When a notification is opened, it decodes the same way and opens WebActivity on
 * the message's detail URL and title. Registration, rich-push and connection-change actions, along
 * with unknown actions, are only logged.
 */
package com.welbevia.dontworry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.db.bean.PushMessage;
import com.welbevia.db.bean.base.BaseBean;
import com.welbevia.pg.lib.gson.GsonFactory;
import com.welbevia.dontworry.ui.WebActivity;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver{
	/**
	 * Gson instance from GsonFactory, set once in the constructor and used by both notification
	 * branches to turn the unwrapped extras string into a JPushMessage.
	 */
	private Gson gson;

	public JPushReceiver() {
		gson = GsonFactory.getGsonInstance();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A broadcast with no extras is dropped before any logging or action check.
		if (bundle == null) {
			return;
		}
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + extrasToString(bundle));

		/* 返回注册结果时触发 */
		Log.e("RegistrationID  ", "1111111111111111111111111 ");
		// The action string picks exactly one branch of this chain, and anything not matched falls
		// through to the final else, which only logs.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			Log.e("RegistrationID  ", "22222222222222222222222222 ");
			/* 自定义消息触发 */
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) { // 自定义消息
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + message);
			handleMessage(context, bundle);
			Log.e("RegistrationID  ", "333333333333333333333333333 ");
			/* 通知触发 */
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {// 通知
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			// This id is written both to the local PushMessage and to msg.id, so the stored record
			// and the cached JPushMessage carry the same notification id.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			{//记录push message 到本地
				// The local record is saved before the extras are parsed, so it is kept even when
				// the extras cannot be decoded and the branch returns early below.
				PushMessage pushMessage = new PushMessage();
				pushMessage.notificationId = notifactionId;
				pushMessage.title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				pushMessage.content = bundle.getString(JPushInterface.EXTRA_ALERT);
				PushMessage.save(pushMessage);
			}
			String extJsonString = bundle
					.getString(JPushInterface.EXTRA_EXTRA);
			// The extras are expected to be a JSON object whose first value holds the message
			// JSON. For example, {"k":"{\"title\":\"t\"}"} becomes the string {"title":"t"}.
			extJsonString = parseFirstValue(extJsonString);
			JPushMessage msg = gson.fromJson(extJsonString, JPushMessage.class);
			// parseFirstValue returns null for missing, invalid or empty-object extras, and Gson's
			// fromJson returns null for null input, so such notifications stop here after the
			// local record is saved.
			if (msg == null) {
				return;
			}
			msg.id = notifactionId;
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			System.out.println("1742 ===" + bundle.getString(JPushInterface.EXTRA_EXTRA));
			System.out.println("1742 ===" + msg.getSubTitle());
			System.out.println("1742 ===" + msg.getTitle());
			System.out.println("1742 ===" + msg.getThumbImgUrl());
			System.out.println("1742 ===" + msg.getDetailUrl());
			// cache push
			BaseBean.save(msg);
			/* 点击打开跟用户也交互 */
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			String extJsonString = bundle
					.getString(JPushInterface.EXTRA_EXTRA);
			// Uses the same unwrapping as the received branch, so a notification whose extras did
			// not decode there will not open anything here either.
			extJsonString = parseFirstValue(extJsonString);
			JPushMessage msg = gson.fromJson(extJsonString, JPushMessage.class);
			if (msg == null) {
				return;
			}
			/* 在这里根据 JPushInterface.EXTRA_EXTRA 的内容处理代码，比如打开新的Activity */
			Intent intent2 = new Intent(context, WebActivity.class);
			intent2.putExtra("WebActivity.url", msg.getDetailUrl());
			intent2.putExtra("WebActivity.title.text", msg.getTitle());
			// Starting an activity from a receiver's Context needs FLAG_ACTIVITY_NEW_TASK. The
			// next setFlags call replaces this value with NEW_TASK combined with CLEAR_TOP.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//防止在任务栈中启动多个WebActivity，只激活原有的WebActivity
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent2);
			Log.e("RegistrationID  ", "555555555555555555555 ");
			/* 富文本回调 */
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			Log.e("RegistrationID  ", "66666666666666666666666 ");

			/* 推送状态改变回调 */
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// When the extra is absent, the state is logged as false.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.e("RegistrationID  ", "7777777777777777777777777 ");
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Parses the string as a JSONObject and returns the optString of the first key the iterator
	 * yields. Any exception, including one from null or non-JSON input, is swallowed and gives
	 * null, as does an object with no keys. A non-string value is returned in string form, so
	 * {"a":{"x":1}} yields {"x":1}.
	 */
	private String parseFirstValue(String string) {
		String value = null;
		try {
			JSONObject json = new JSONObject(string);
			@SuppressWarnings("unchecked")
			Iterator<String> keys = json.keys();
			// only the value of the first key is used
			while (keys.hasNext()) {
				String key = keys.next().toString();
				System.out.println("1754 ==== key" + key);
				System.out.println("1754 ==== value" + json.optString(key));
				value = json.optString(key);
				break;
			}
		} catch (Exception e) {
		}
		return value;
	}

	// custom messages are currently ignored
	private void handleMessage(Context context, Bundle extras) {
	}

	// 打印所有的 intent extra 数据
	private static String extrasToString(Bundle bundle) {
		// Builds one line per extra. The notification id and the connection flag are read with
		// their typed getters because they are not stored as strings.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extras string is logged and skipped, so it adds no line to the result.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}
				try {
					// Each top-level key of the extras JSON becomes its own line under the
					// EXTRA_EXTRA key. Malformed JSON logs an error and adds nothing for that key.
					JSONObject json = new JSONObject(
							bundle.getString(JPushInterface.EXTRA_EXTRA));

					for (@SuppressWarnings("unchecked")
					Iterator<String> it = json.keys(); it.hasNext();) {
						String myKey = it.next().toString();
						System.out.println("1754 ==== key" + myKey);
						System.out.println("1754 ==== value"
								+ json.optString(myKey));
						sb.append("\nkey:" + key + ", value: [" + myKey
								+ " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
