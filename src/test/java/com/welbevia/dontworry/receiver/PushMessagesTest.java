/*
 * Follows a push from delivery to display. push() builds the message JSON the app's server sends,
 * puts it as the "msg" value of the extras and delivers it through the push library's test API,
 * which reaches the app's receiver. Tests then check the rows stored in both message tables, the
 * notification's content intent, the message tab and the inbox list with the newest first, that
 * broadcasts lacking parts are passed over, and that turning notification off in settings stops
 * new pushes until turned back on. Each opened message leads to WebActivity with its detail URL.
 */
package com.welbevia.dontworry.receiver;

import static com.welbevia.dontworry.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.db.bean.PushMessage;
import com.welbevia.db.bean.base.BaseBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TestApp;
import com.welbevia.dontworry.ui.WebActivity;
import com.welbevia.dontworry.ui.activity.CityService_NotifySettingActivity;
import com.welbevia.dontworry.ui.activity.CityService_SettingActivity;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** Pushed messages: delivered by the JPush stand-in, stored, listed and opened. */
@RunWith(AppTestRunner.class)
public class PushMessagesTest {

	/**
	 * The receiver, notification manager, stored broadcasts and started screens are all read
	 * through this application instance.
	 */
	private static Application app() {
		return ApplicationContext.getInstance();
	}

	/** a push as the app's server sends it: the message JSON is the first value of the extras */
	private static int push(String title, String url) throws InterruptedException {
		Thread.sleep(2); // messages are ordered by the time they arrive
		// The detailUrl field is what opening the message must lead to, checked by
		// assertOpensWebPage.
		JsonObject message = new JsonObject();
		message.addProperty("title", title);
		message.addProperty("subTitle", "城市服务");
		message.addProperty("detailUrl", url);
		JsonObject extras = new JsonObject();
		// The message goes into the extras as a string, so the receiver gets JSON nested inside
		// JSON.
		extras.addProperty("msg", message.toString());
		// The return value is the notification id; while push is stopped the stop-and-resume test
		// expects 0 here.
		int id = JPushInterface.deliverNotification(app(), title, title, extras.toString());
		// Idling runs the receiver's work queued on the main looper, so stored rows exist when
		// push() returns.
		shadowOf(Looper.getMainLooper()).idle();
		return id;
	}

	/**
	 * Checks both the target class and the URL under the WebActivity.url extra key.
	 */
	private static void assertOpensWebPage(Intent intent, String url) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("WebActivity.url"));
	}

	@Test
	public void aPushIsStoredAndItsNotificationOpensTheWebPage() throws Exception {
		StartApp.launch();
		int id = push("展会开幕", "http://app.cityservice.example/news/1.html");
		// Two tables are written: PushMessage with title and notification id, JPushMessage with
		// the id; both must match the id delivery returned.
		List<PushMessage> stored = BaseBean.findAll(PushMessage.class);
		assertEquals("展会开幕", stored.get(0).title);
		assertEquals(id, stored.get(0).notificationId);
		assertEquals(id, BaseBean.findAll(JPushMessage.class).get(0).id);
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Fires the notification's pending intent as a tap would; idling then lets the receiver
		// start the web screen.
		shadowOf(manager).getNotification(id).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensWebPage(shadowOf(app()).getNextStartedActivity(), "http://app.cityservice.example/news/1.html");
	}

	@Test
	public void broadcastsWithoutExtrasArePassedOver() {
		String pkg = app().getPackageName();
		// The first broadcast has no extras, the second an id and title but no message JSON, the
		// third only an id.
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(pkg).setPackage(pkg));
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(pkg).setPackage(pkg)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "t"));
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(pkg).setPackage(pkg)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		shadowOf(Looper.getMainLooper()).idle();
		// The received broadcast with id and title still stores one PushMessage row, but without
		// message JSON no JPushMessage row is stored and no open starts a screen.
		assertEquals(1, BaseBean.findAll(PushMessage.class).size());
		assertTrue(BaseBean.findAll(JPushMessage.class).isEmpty());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void theMessageTabShowsAPushWhileItIsOpenNewestFirst() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// The message tab is shown before pushing, so its list must update while it is open, not
		// only when built.
		home.findViewById(R.id.tv_tongxun).performClick();
		push("旧消息", "http://app.cityservice.example/news/1.html");
		push("新消息", "http://app.cityservice.example/news/2.html");
		ListView list = (ListView) home.messageTab.getView().findViewById(R.id.message_tab_list);
		assertEquals(2, list.getAdapter().getCount());
		// The second push is newer, so it is item 0, and clicking it opens the second URL.
		assertEquals("新消息", ((JPushMessage) list.getAdapter().getItem(0)).getTitle());
		list.performItemClick(null, 0, 0);
		assertOpensWebPage(shadowOf(home).getNextStartedActivity(), "http://app.cityservice.example/news/2.html");
	}

	@Test
	public void theInboxListsTheSameMessagesFromItsManifestEntry() throws Exception {
		StartApp.launch();
		push("旧消息", "http://app.cityservice.example/news/1.html");
		push("新消息", "http://app.cityservice.example/news/2.html");
		// The inbox is built from an intent naming it by class, as its manifest entry allows.
		Activity inbox = Robolectric.buildActivity(CityInfoActivity.class,
				new Intent().setClassName(app(), CityInfoActivity.class.getName())).setup().get();
		ListView list = (ListView) inbox.findViewById(R.id.lv_messages);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the older message, so the first URL opens.
		list.performItemClick(null, 1, 1);
		assertOpensWebPage(shadowOf(inbox).getNextStartedActivity(), "http://app.cityservice.example/news/1.html");
	}

	@Test
	public void registrationIsBoundAndTheSettingsStopAndResumePush() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// Waits until the server holds this device's registration id under its uuid, proving the
		// binding reached it.
		TestApp.until("the push binding", () -> JPushInterface.getRegistrationID(app())
				.equals(Servers.app().pushBindings().get(ApplicationContext.getUuid())));
		home.findViewById(R.id.tv_mine).performClick();
		home.findViewById(R.id.center_layout_change_setting).performClick();
		Activity settings = started(home, CityService_SettingActivity.class);
		settings.findViewById(R.id.setting_layout_notify).performClick();
		Activity notify = started(settings, CityService_NotifySettingActivity.class);
		// The first click on the notify switch stops push.
		notify.findViewById(R.id.notify_img_notify).performClick();
		// While stopped, delivery shows nothing (id 0) and stores nothing, as the final count of
		// one shows.
		assertEquals(0, push("停推时", "http://app.cityservice.example/news/1.html"));
		// The second click resumes push, so the next message is stored.
		notify.findViewById(R.id.notify_img_notify).performClick();
		push("恢复后", "http://app.cityservice.example/news/2.html");
		List<JPushMessage> stored = BaseBean.findAll(JPushMessage.class);
		assertEquals(1, stored.size());
		assertEquals("恢复后", stored.get(0).getTitle());
	}
}
