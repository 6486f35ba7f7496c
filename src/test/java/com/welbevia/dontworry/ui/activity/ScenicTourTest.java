/*
 * Runs the tour screen and the scenic detail screen, starting from the launcher, against the app
 * server from stubs.server. Most tests launch the app with StartApp, request a city through the
 * application context, click a home tile and take the started activity. Loads that finish in the
 * background are awaited with until instead of being asserted at once. A shake is sent by
 * registering an accelerometer with Robolectric's sensor manager before the screen starts, then
 * sending a still reading and a strong one a short sleep apart. Server-side counts, such as
 * praises and received comment actions, are read back through Servers.app().
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.start;
import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.handler.DownloadHandler;
import com.welbevia.dontworry.service.MusicPlayService;
import com.welbevia.dontworry.ui.supermap.CityService_SuperMapActivity;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.UnitType;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.bean.comment.CommentDto;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** The tour screen, its shake video, the scenic detail, its audio guide and pages. */
@RunWith(AppTestRunner.class)
public class ScenicTourTest {

	/** the launcher in the given city, then the activity its view with this id starts */
	private static <T extends Activity> T fromLauncher(String city, int cityId, Class<T> type, int tile) throws Exception {
		// The app is launched before the city is requested, and the test blocks until getCityId
		// equals cityId, so the tile below opens its screen for that city rather than an earlier
		// one.
		HomeActivity home = (HomeActivity) StartApp.launch();
		ApplicationContext.getInstance().requestCityId(city);
		until("the city id", () -> ApplicationContext.getInstance().getCityId() == cityId);
		home.findViewById(tile).performClick();
		return started(home, type);
	}

	private static java.util.function.IntSupplier rows(ListView list) {
		// A supplier instead of a count lets until read the adapter again on every poll; a list
		// with no adapter yet counts as 0 rows, so waiting can start before the first load sets
		// one.
		return () -> list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	@Test
	public void tourTileShowsTheCityItsScenicsByPageAndCategoryAndTheNearbyTab() throws Exception {
		CityService_TourActivity tour = fromLauncher("重庆", 501, CityService_TourActivity.class, R.id.home_lvyou);
		final com.welbevia.dontworry.ui.activity.tour.Tour_ScenicTab tab = tour.scenicTab;
		until("the city header", () -> "重庆".equals(((TextView) tab.getView().findViewById(R.id.tour_city_name)).getText().toString()));
		int[] back = new int[2];
		tour.findViewById(R.id.tour_title_back).getLocationOnScreen(back);
		// getLocationOnScreen fills back with x then y; only y, back[1], is compared with the
		// status bar height.
		assertTrue("the title bar lies under the status bar's tint", back[1] >= UiUtils.getStatusBarHeight(tour));
		assertEquals("重庆，山城与雾都，两江交汇。", ((TextView) tab.getView().findViewById(R.id.tour_city_data)).getText().toString());
		java.util.function.IntSupplier rows = rows((ListView) tab.getView().findViewById(R.id.tour_scenic_listview));
		until("the first page", () -> rows.getAsInt() == 10);
		// The footer callback is called directly with a null view; the city's second page takes
		// the list from 10 rows to 11.
		tab.onFooterRefresh(null);
		until("the second page", () -> rows.getAsInt() == 11);

		tour.findViewById(R.id.tour_tv_scenic).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tour_pop_listview);
		// Position and id are both 3, the category's row in the popup list; after the pick the
		// same supplier reads the filtered list, 3 rows.
		menu.performItemClick(null, 3, 3); // 名胜古迹
		until("the category's scenics", () -> rows.getAsInt() == 3);
		ListView list = (ListView) tab.getView().findViewById(R.id.tour_scenic_listview);
		assertEquals("名胜古迹", ((Scenic) list.getAdapter().getItem(0)).getCategory());
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(tour).getNextStartedActivity();
		assertEquals(CityService_ScenicDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// The started intent must carry the id of the row clicked, item 1 of the filtered adapter.
		assertEquals((int) ((Scenic) list.getAdapter().getItem(1)).getId(), detail.getIntExtra("id", -1));

		tour.findViewById(R.id.tour_tv_nearby).performClick();
		java.util.function.IntSupplier nearby = rows((ListView) tour.nearbyTab.getView().findViewById(R.id.tour_nearby_listview));
		until("the nearby tab's scenics", () -> nearby.getAsInt() == 10 + 2); // the list's header and footer

		tour.findViewById(R.id.tour_tv_route).performClick();
		assertEquals(1, ((ViewPager) tour.findViewById(R.id.tour_pager)).getCurrentItem());
		// Clicking the route label moves the pager to page 1; its list is read once without
		// waiting, and minus 2 for header and footer it must hold 10 rows.
		assertEquals(10, rows((ListView) tour.routeTab.getView().findViewById(R.id.tour_route_listview)).getAsInt() - 2);

		// The detail screen is started from the intent captured above, so it opens for the scenic
		// clicked in the category list.
		CityService_ScenicDetailsActivity scenic = start(detail, CityService_ScenicDetailsActivity.class);
		until("its comments", () -> scenic.commentView != null);
		assertEquals("磁器口古镇", text(scenic, R.id.scenic_details_title_name));
		scenic.findViewById(R.id.scenic_details_comment_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.scenic_comment_edit)).setText("老街的麻花好吃");
		dialog.findViewById(R.id.scenic_comment_ok).performClick();
		// The comment dialog is the latest AlertDialog Robolectric recorded; after OK the test
		// waits until the list shows just this comment.
		until("the comment listed", () -> scenic.commentView.getCount() == 1
				&& "老街的麻花好吃".equals(((CommentDto) scenic.commentView.getItem(0)).getContent()));
	}

	@Test
	public void loadingMoreOfACategoryKeepsToThatCategory() throws Exception {
		CityService_TourActivity tour = fromLauncher("重庆", 501, CityService_TourActivity.class, R.id.home_lvyou);
		final com.welbevia.dontworry.ui.activity.tour.Tour_ScenicTab tab = tour.scenicTab;
		java.util.function.IntSupplier rows = rows((ListView) tab.getView().findViewById(R.id.tour_scenic_listview));
		until("the first page", () -> rows.getAsInt() == 10);
		tour.findViewById(R.id.tour_tv_scenic).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tour_pop_listview);
		menu.performItemClick(null, 3, 3); // 名胜古迹
		until("the category's scenics", () -> rows.getAsInt() == 3);
		// The footer progress is forced visible before loading more, so its return to GONE marks
		// the end of that load; a count still at 3 shows the extra page kept to the chosen
		// category.
		final View loading = tab.getView().findViewById(R.id.pulltorefresh_footer_progress);
		loading.setVisibility(View.VISIBLE);
		tab.onFooterRefresh(null);
		until("the next page", () -> loading.getVisibility() == View.GONE);
		assertEquals(3, rows.getAsInt());
	}

	@Test
	public void aShakeOnTheTourScreenPlaysTheCityVideoFromTheServer() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the tour screen starts, so the screen finds an accelerometer
		// when it registers its listener.
		shadowOf(sensors).addSensor(accelerometer);
		CityService_TourActivity tour = fromLauncher("重庆", 501, CityService_TourActivity.class, R.id.home_lvyou);
		// The dialog's title is the city name, so the shake is sent only after the scenic tab
		// holds the city.
		until("the city", () -> tour.scenicTab.city != null);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		// The short sleep puts time between the still reading and the reading of 60 on each axis,
		// which together make the shake.
		Thread.sleep(60);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 60, 60, 60 }).build());
		until("the city dialog", () -> tour.homeDialog != null && tour.homeDialog.isShowing());
		assertEquals("重庆", ((TextView) tour.homeDialog.findViewById(R.id.home_dialog_tv_title)).getText().toString());
		String video = shadowOf((VideoView) tour.homeDialog.findViewById(R.id.home_dialog_videoview)).getVideoURIString();
		assertTrue(video, video.startsWith(Servers.app().url() + "/o2o/res/orgres/"));
		// The URL must lie under the app server's resource path, and the server must answer a real
		// HTTP request for it with 200 and an MP4 content type.
		HttpURLConnection connection = (HttpURLConnection) new URL(video).openConnection();
		assertEquals(200, connection.getResponseCode());
		assertEquals("video/mp4", connection.getContentType());
	}

	@Test
	public void aGuessYouLikeScenicShowsItsDetailPhotosResourcesAndComments() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		HomeActivity home = (HomeActivity) StartApp.launch();
		AdapterView<?> guess = (AdapterView<?>) home.findViewById(R.id.home_listview);
		until("the guess-you-like rows", () -> guess.getAdapter() != null && guess.getAdapter().getCount() > 0);
		int row = 0;
		// The loop has no bound, so the marketing row with id 5001 must be among the loaded rows.
		while (((Marketing) guess.getAdapter().getItem(row)).getId() != 5001) {
			row++;
		}
		guess.performItemClick(null, row, row); // 颐和园 (TOUR)
		final CityService_ScenicDetailsActivity detail = started(home, CityService_ScenicDetailsActivity.class);
		until("the detail and its comments", () -> detail.commentView != null && detail.downloadRes != null);
		assertEquals("颐和园", text(detail, R.id.scenic_details_title_name));
		assertEquals("06:30-18:00", text(detail, R.id.scenic_details_text_opentime));
		// The detail is also read back from the local database, where its area and radius units
		// must come through as Km2 and M.
		LocScenicDetail stored = EntityHomeFactory.getScenicDetailHome().getScenicDetail(5001);
		assertEquals(UnitType.Km2, stored.getAcreageUnit());
		assertEquals(UnitType.M, stored.getRadiusUnit());
		assertEquals(3, detail.downloadRes.getResList().size());
		assertEquals(1, ((ListView) detail.findViewById(R.id.scenic_details_comment_listview)).getAdapter().getCount());

		// The same still-then-strong accelerometer pair, sent on the detail screen, opens the
		// resource download dialog.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		Thread.sleep(80);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 60, 60, 60 }).build());
		until("the download dialog", () -> detail.dialogShown);
		AlertDialog download = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		AdapterView<?> resources = (AdapterView<?>) download.findViewById(R.id.scenic_download_gridview);
		// A row view is made from the grid's adapter and its image clicked to check the first
		// resource; OK then downloads the checked resources, and the test waits until the guide
		// file is fully cached.
		resources.getAdapter().getView(0, null, resources).findViewById(R.id.ziliao_item_img).performClick();
		download.findViewById(R.id.scenic_download_ok).performClick();
		String guide = AppPaths.resolveUrl("/res/summer-palace-guide.mp3");
		until("the checked resource downloaded", () -> DownloadHandler.isFullyCached(guide));

		// The praise count for 9001 is read before the click so the wait can look for exactly one
		// more.
		int praised = Servers.app().praiseNum(9001);
		View photo = detail.foundsAdapter.getView(0, null, null);
		photo.findViewById(R.id.detail_xianchang_grid_item_love).performClick();
		until("the praise", () -> Servers.app().praiseNum(9001) == praised + 1);

		detail.findViewById(R.id.scenic_details_comment_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Counting comment actions first lets the final assertion show that the empty submit,
		// refused with a toast, sent nothing: one real comment gives sent + 1.
		int sent = java.util.Collections.frequency(Servers.app().receivedActions(), "comment");
		dialog.findViewById(R.id.scenic_comment_ok).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.scenic_comment_edit)).setText("长廊很美");
		dialog.findViewById(R.id.scenic_comment_ok).performClick();
		// The screen already lists one comment, so the new one makes 2 and must sit at position 0.
		until("the new comment on top", () -> detail.commentView.getCount() == 2
				&& "长廊很美".equals(((CommentDto) detail.commentView.getItem(0)).getContent()));
		assertEquals(sent + 1, java.util.Collections.frequency(Servers.app().receivedActions(), "comment"));

		detail.findViewById(R.id.scenic_details_text_map).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(CityService_SuperMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(5001, map.getIntExtra("id", -1));
		View activities = detail.findViewById(R.id.scenic_details_activities_container).findViewById(R.id.gv_activity);
		assertEquals(1, ((AdapterView<?>) activities).getAdapter().getCount());
		View slogans = detail.findViewById(R.id.scenic_details_goods_container).findViewById(R.id.gv_goods);
		assertEquals(1, ((AdapterView<?>) slogans).getAdapter().getCount());
		// The mall goods arrive after the detail, so the name is awaited before the shop layout's
		// visibility is checked; clicking the first shop image passes goods id "101" as a string
		// extra.
		until("the mall's goods", () -> "稻香村京八件礼盒".equals(detail.shop1NameText.getText().toString()));
		assertEquals(View.VISIBLE, detail.shopLayout.getVisibility());
		detail.shop1Image.performClick();
		assertEquals("101", shadowOf(detail).getNextStartedActivity().getStringExtra("goods_id"));
	}

	@Test
	public void theAudioGuidePlaysAndPausesWhileTheVoiceGuideSpeaks() throws Exception {
		java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
		// Every MediaPlayer created from here on has its shadow recorded in creation order, so
		// players.get(0) is the first one the screen makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The isyuyin extra set to true makes the screen start the audio guide on its own; the
		// test only waits for guidePlayer to play.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CityService_ScenicDetailsActivity.class)
				.putExtra("id", 5001).putExtra("isyuyin", true);
		CityService_ScenicDetailsActivity detail = Robolectric.buildActivity(CityService_ScenicDetailsActivity.class, open).setup().get();
		until("the guide playing", () -> detail.guidePlayer != null && detail.guidePlayer.isPlaying());
		String guide = AppPaths.serverUrl(AppPaths.resolveUrl("/res/summer-palace-guide.mp3"));
		// The expected data source is built from the guide's path the same way, resolveUrl then
		// serverUrl.
		assertEquals(DataSource.toDataSource(guide), players.get(0).getDataSource());
		until("the detail", () -> detail.scenicDetail != null);

		// The voice button pauses the music service's player while the static voicePlayed flag is
		// set; when the speech ends the flag clears and the player resumes.
		detail.findViewById(R.id.scenic_details_title_voice).performClick();
		assertFalse(MusicPlayService.getPlayer().isPlaying());
		assertTrue(CityService_ScenicDetailsActivity.voicePlayed);
		until("the end of the speech", () -> !CityService_ScenicDetailsActivity.voicePlayed);
		assertTrue(MusicPlayService.getPlayer().isPlaying());
		// A second click pauses again, and the click after it ends the speech early, which also
		// resumes the player.
		detail.findViewById(R.id.scenic_details_title_voice).performClick();
		assertFalse(MusicPlayService.getPlayer().isPlaying());
		detail.findViewById(R.id.scenic_details_title_voice).performClick(); // stopped by hand before the speech ends
		assertTrue(MusicPlayService.getPlayer().isPlaying());
	}

	@Test
	public void theBannerOpensTheImagePagerAndMoreOpensTheScenicsMedia() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CityService_ScenicDetailsActivity.class).putExtra("id", 5001);
		CityService_ScenicDetailsActivity detail = Robolectric.buildActivity(CityService_ScenicDetailsActivity.class, open).setup().get();
		until("the detail and resources", () -> detail.scenicDetail != null && detail.downloadRes != null);

		detail.findViewById(R.id.scenic_details_img).performClick();
		ImageDetailFragment pager = started(detail, ImageDetailFragment.class);
		// The image pager shows both banner images, with the indicator at 1/2 on the first.
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("1/2", pager.indicator.getText().toString());

		detail.findViewById(R.id.scenic_details_text_more).performClick();
		MoreAboutScenic more = started(detail, MoreAboutScenic.class);
		// The more screen lists the scenic's audio, voice and image media in three separate views,
		// each read by adapter item or count.
		assertEquals("颐和园导览", ((ListView) more.findViewById(R.id.lv_audio)).getAdapter().getItem(0));
		assertEquals("长廊讲解", ((ListView) more.findViewById(R.id.lv_voice)).getAdapter().getItem(0));
		assertEquals(1, ((AdapterView<?>) more.findViewById(R.id.gl_image)).getAdapter().getCount());
	}
}
