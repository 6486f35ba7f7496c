/*
 * Checks photo sharing on the Square: photos placed in the device gallery are picked, sent to the
 * app server, shown first on the square and served back as images. Other tests cover an
 * unreachable server, a photo that no longer decodes, the share-on dialog, and the full-screen
 * viewer and photo pager with their gestures. pick drives the Square tab's picker to the share
 * screen. touch and matrix feed single-pointer events to an ImageView and read back its image
 * matrix, so zoom and pan can be measured.
 */
package com.welbevia.dontworry.ui.tab;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.selectpicture.SelectPictureActivity;
import com.welbevia.dontworry.ui.activity.ImageDetailFragment;
import com.welbevia.dontworry.ui.activity.SendOkShareActivity;
import com.welbevia.dontworry.ui.activity.SendShareActivity;
import com.welbevia.dontworry.ui.activity.ShowSendImageActivity;
import com.welbevia.pg.lib.base.UserImage;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.DevicePhotos;
import stubs.host.StartApp;
import stubs.server.Servers;

/** Sharing photos on the square, sharing them on, viewing them. */
@RunWith(AppTestRunner.class)
public class SquareShareTest {

	/** from the launcher's Square tab: picks the newest photos and opens the share screen */
	private static SendShareActivity pick(HomeActivity home, int count) throws Exception {
		// tv_guangchang opens the Square tab; its camera button then opens the photo picker.
		home.findViewById(R.id.tv_guangchang).performClick();
		home.findViewById(R.id.square_title_camera).performClick();
		Activity picker = started(home, SelectPictureActivity.class);
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// Checks grid positions 1 through count; for example, a count of 2 checks positions 1 and
		// 2, and position 0 is never checked.
		for (int position = 1; position <= count; position++) {
			// Each getView call builds a fresh, detached row, so the click counts only through
			// whatever selection state its check handler records.
			grid.getAdapter().getView(position, null, grid).findViewById(R.id.check).performClick();
		}
		picker.findViewById(R.id.btn_ok).performClick();
		return started(picker, SendShareActivity.class);
	}

	@Test
	public void sharedPhotosReachTheServerAndTopTheSquare() throws Exception {
		// Two photos in different colours, so the two shares come from distinct pictures.
		DevicePhotos.take("DCIM/Camera", 0xffcc0000);
		DevicePhotos.take("DCIM/Camera", 0xff0000cc);
		final HomeActivity home = (HomeActivity) StartApp.launch();
		final SendShareActivity send = pick(home, 2);
		((EditText) send.findViewById(R.id.send_share_edi)).setText("长城的日出");
		send.findViewById(R.id.send_tv_send).performClick();
		// The next screen appears only after the upload completes, so this waits on it rather than
		// on the click.
		until("the next screen", () -> shadowOf(send).peekNextStartedActivity() != null);
		assertEquals(SendOkShareActivity.class.getName(),
				shadowOf(send).getNextStartedActivity().getComponent().getClassName());
		// The refresh reloads the square; both shares carry the same text, so the top two entries
		// must both be new.
		home.squareTab.onRefresh();
		until("the new shares on top", () -> "长城的日出".equals(home.squareTab.adapter.images.get(0).getDesc())
				&& "长城的日出".equals(home.squareTab.adapter.images.get(1).getDesc()));
		UserImage shared = home.squareTab.adapter.images.get(0);
		assertNull(shared.getNickName()); // a guest's share
		// Fetches the shared image from the app server by its stored path and decodes it, which
		// shows that a real picture was stored; it must be 40 pixels wide.
		HttpURLConnection image = (HttpURLConnection) new URL(Servers.app().url() + shared.getImagePath()).openConnection();
		assertEquals(40, javax.imageio.ImageIO.read(image.getInputStream()).getWidth());
	}

	@Test
	public void aFailedUploadSaysSoAndStays() throws Exception {
		DevicePhotos.take("DCIM/Camera", 0);
		final SendShareActivity send = pick((HomeActivity) StartApp.launch(), 1);
		// The system property names the app server's address; pointing it at a port whose socket
		// is closed leaves nothing listening, so the upload's connection fails.
		String key = "cityservice.server.app.cityservice.example";
		String server = System.getProperty(key);
		// Try-with-resources closes the socket before the click, so the port is free but unused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(key, "127.0.0.1:" + closed.getLocalPort());
		}
		try {
			send.findViewById(R.id.send_tv_send).performClick();
			until("the failure", () -> "上传失败,网络错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The address is restored in finally, so later tests reach the server even if the wait
			// fails.
			System.setProperty(key, server);
		}
		// A failed upload starts no next screen and leaves the share screen open.
		assertNull(shadowOf(send).getNextStartedActivity());
		assertFalse(send.isFinishing());
	}

	@Test
	public void aPickedPhotoThatNoLongerDecodesSaysTheUploadFailedAndStays() throws Exception {
		String photo = DevicePhotos.take("DCIM/Camera", 0);
		final SendShareActivity send = pick((HomeActivity) StartApp.launch(), 1);
		// The file is overwritten after it was picked, so only the upload step meets the broken
		// data.
		java.nio.file.Files.write(java.nio.file.Paths.get(photo), "not a picture".getBytes("UTF-8"));
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no picture decodes from it
		try {
			send.findViewById(R.id.send_tv_send).performClick();
			until("the failure", () -> "上传失败,网络错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored in finally, so later tests decode images as usual.
			ShadowBitmapFactory.setAllowInvalidImageData(true);
		}
		assertNull(shadowOf(send).getNextStartedActivity());
		assertFalse(send.isFinishing());
	}

	@Test
	public void sharingOnReportsThePlatformChosenAndFailsWhereItIsNotInstalled() throws Exception {
		String photo = DevicePhotos.take("DCIM/Camera", 0);
		Activity ok = Robolectric.buildActivity(SendOkShareActivity.class,
				new Intent().putExtra("imgdata", photo)).setup().get();
		// Marks QQ as not installed, so sharing to it must fail.
		ShareAction.setInstalled(SHARE_MEDIA.QQ, false);
		try {
			ok.findViewById(R.id.send_ok_share_layout).performClick();
			shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3); // WEIXIN
			// The outcome toast is checked right after the click, with no wait, so the dialog
			// item's handler reports it synchronously.
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
			ok.findViewById(R.id.send_ok_share_layout).performClick();
			shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // QQ
			assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restored in finally, so later tests see QQ installed again.
			ShareAction.setInstalled(SHARE_MEDIA.QQ, true);
		}
	}

	private static void touch(ImageView view, int action, float x, float y) {
		// Builds a single-pointer event at x, y with matching down and event times and no meta
		// state.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private static float[] matrix(ImageView view) {
		// Returns the nine values of the image matrix; MSCALE_X gives the horizontal scale and
		// MTRANS_X the horizontal offset.
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void aSharedPhotoShowsFullScreenToDragAndZoom() throws Exception {
		final HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.tv_guangchang).performClick();
		// Waits until the square's adapter exists and has at least one shared photo to open.
		until("shared photos", () -> home.squareTab.adapter != null && home.squareTab.adapter.getCount() > 0);
		home.squareTab.adapter.getView(0, null, home.squareTab.listView).findViewById(R.id.sqruare_item_img).performClick();
		final ShowSendImageActivity show = started(home, ShowSendImageActivity.class);
		final ImageView image = (ImageView) show.findViewById(R.id.showsendimage_img);
		until("the photo", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 0);
		// The scale after the photo is fitted to the view is the baseline for the zoom.
		float fitted = matrix(image)[Matrix.MSCALE_X];
		for (int tap = 0; tap < 2; tap++) { // double tap: twice the size
			touch(image, MotionEvent.ACTION_DOWN, 100, 100);
			touch(image, MotionEvent.ACTION_UP, 100, 100);
			// Advances the main looper clock by 100 ms after each tap, so work posted by the
			// gesture handling runs between taps.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
		// After the double tap, the scale must be twice the fitted scale, within 0.01.
		assertEquals(2 * fitted, matrix(image)[Matrix.MSCALE_X], 0.01);
		// Records the offset before a 60-pixel drag to the right, which is made in two moves; the
		// offset must grow.
		float x = matrix(image)[Matrix.MTRANS_X];
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 130, 100);
		touch(image, MotionEvent.ACTION_MOVE, 160, 100);
		touch(image, MotionEvent.ACTION_UP, 160, 100);
		assertTrue(matrix(image)[Matrix.MTRANS_X] > x);
		// Moving the clock on by a second separates the drag from the next tap, which is then
		// handled as a single tap that must close the viewer.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(show.isFinishing());
	}

	@Test
	public void thePhotoPagerOpensFromItsManifestEntryCountsPagesAndClosesOnATap() throws Exception {
		// Two images, so the indicator reads current over total, with pages counted from 1.
		String[] urls = { AppPaths.resolveUrl("/images/share1.png"), AppPaths.resolveUrl("/images/share2.png") };
		final Activity pager = Robolectric.buildActivity(ImageDetailFragment.class,
				new Intent().putExtra("image_urls", urls).putExtra("image_index", 0)).setup().get();
		TextView indicator = (TextView) pager.findViewById(R.id.indicator);
		assertEquals("1/2", indicator.getText().toString());
		((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(1);
		// The indicator updates synchronously when the page changes, with no wait.
		assertEquals("2/2", indicator.getText().toString());
		// findViewById returns the first image view found in the pager's tree; the later tap goes
		// to that one.
		final ImageView image = (ImageView) pager.findViewById(R.id.image);
		until("the photo", () -> image.getDrawable() != null);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		// Every page the pager has built must load its photo and then get a fitted, non-identity
		// matrix.
		for (int i = 0; i < pages.getChildCount(); i++) {
			final ImageView page = (ImageView) pages.getChildAt(i).findViewById(R.id.image);
			until("each page's photo", () -> page.getDrawable() != null);
			assertFalse("each page's photo is fitted once loaded", page.getImageMatrix().isIdentity());
		}
		// A single tap followed by a second of idling must finish the pager activity.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(pager.isFinishing());
	}
}
