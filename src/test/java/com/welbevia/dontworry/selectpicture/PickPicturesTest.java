/*
 * Tests the picture picker, opened from the Square tab and from its demo screen. Photos are placed
 * on the device with DevicePhotos.take, in the order taken; the picker groups them into an
 * all-pictures entry plus one entry per folder. Its grid starts with a camera cell at position 0,
 * so picture positions start at 1. Checks cover the nine-picture limit and its toast, the counter
 * on the OK button, preview, camera results, and the result handed to the send screen or back to
 * the demo.
 */
package com.welbevia.dontworry.selectpicture;

import static com.welbevia.dontworry.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welbevia.dontworry.ui.activity.SendShareActivity;
import com.welbevia.dontworry.ui.tab.HomeActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.DevicePhotos;
import stubs.host.StartApp;

/** Picking photos to share, from the Square tab's camera button. */
@RunWith(AppTestRunner.class)
public class PickPicturesTest {

	/**
	 * Builds a fresh cell view for the position with no parent and clicks its check view, as
	 * tapping it on screen would.
	 */
	private static void check(SelectPictureActivity picker, int position) {
		picker.picAdapter.getView(position, null, null).findViewById(R.id.check).performClick();
	}

	@Test
	public void picksUpToNineByFolderPreviewsThemAndSendsTheFirst() throws Exception {
		// Ten photos: the first four in the camera folder, the last six in the trips folder; since
		// they are taken in order, paths[9] is the newest.
		String[] paths = new String[10];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = DevicePhotos.take(i < 4 ? "DCIM/Camera" : "Pictures/Trips", 0);
		}
		HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.tv_guangchang).performClick();
		home.findViewById(R.id.square_title_camera).performClick();
		SelectPictureActivity picker = started(home, SelectPictureActivity.class);
		// all pictures newest first, then one folder each, the folder of the newest first
		assertEquals(3, picker.directories.size());
		// Entry 0 lists every picture with paths[9] first, and entry 1 is the trips folder holding
		// the newest photo, six pictures.
		assertEquals(paths[9], picker.directories.get(0).pictures.get(0).path);
		assertEquals(6, picker.directories.get(1).pictures.size());
		// The select button opens the folder list; entry 2 is the camera folder, four pictures
		// plus the camera cell.
		picker.findViewById(R.id.btn_select).performClick();
		picker.dirListView.performItemClick(null, 2, 0);
		assertEquals(4 + 1, picker.picAdapter.getCount());
		// Back to all pictures before checking.
		picker.dirListView.performItemClick(null, 0, 0);
		// Positions 1 to 10 are the ten pictures, newest first; the tenth check goes past nine, so
		// the toast shows and the button stays at 9/9.
		for (int position = 1; position <= 10; position++) {
			check(picker, position);
		}
		assertEquals("最多选择9张", ShadowToast.getTextOfLatestToast());
		assertEquals("完成9/9", picker.okButton.getText().toString());
		// Unchecking position 1 drops paths[9], leaving paths[8] to paths[1], so paths[8] leads
		// and eight are selected.
		check(picker, 1);
		assertEquals(paths[8], picker.firstPath);
		// Calls the preview handler directly with no view.
		picker.preview(null);
		ImageBrowserActivity browser = started(picker, ImageBrowserActivity.class);
		ViewGroup content = (ViewGroup) browser.findViewById(android.R.id.content);
		// The browser's pager is the first child of its content view and pages over the eight
		// selected pictures.
		assertEquals(8, ((ViewPager) content.getChildAt(0)).getAdapter().getCount());
		((GridView) picker.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// Position 0 of the grid, clicked just above, is the camera cell.
		Intent camera = shadowOf(picker).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo comes back with RESULT_OK and no data intent and joins the selection, bringing
		// eight back to nine.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("完成9/9", picker.okButton.getText().toString());
		picker.findViewById(R.id.btn_ok).performClick();
		Intent send = shadowOf(picker).getNextStartedActivity();
		assertEquals(SendShareActivity.class.getName(), send.getComponent().getClassName());
		// The send screen gets the first path under imgdata and all nine under imgList.
		assertEquals(paths[8], send.getStringExtra("imgdata"));
		assertEquals(9, send.getStringArrayListExtra("imgList").size());
	}

	@Test
	public void twoPhotosTakenInOnePickerAreBothSelected() throws Exception {
		// Built with no intent, so the picker opens with its own defaults.
		SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
		for (int shot = 0; shot < 2; shot++) {
			((GridView) picker.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
			Intent camera = shadowOf(picker).getNextStartedActivity();
			ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // the user takes the photo
			shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		}
		// Both camera results are selected, one each.
		assertEquals("完成2/9", picker.okButton.getText().toString());
		assertNotEquals(picker.selectedPaths.get(0), picker.selectedPaths.get(1));
	}

	@Test
	public void theDemoOpensFromItsManifestEntryAndOpensThePicker() throws Exception {
		String older = DevicePhotos.take("DCIM/Camera", 0);
		// Two photos in one folder; the newer, taken second, lists first.
		String newer = DevicePhotos.take("DCIM/Camera", 0);
		ComponentName demo = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
		// getActivityInfo throws when no manifest entry exists, so this line checks the demo's
		// entry.
		RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(demo, 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().setComponent(demo)).setup().get();
		main.findViewById(R.id.btn_select_picture).performClick();
		// The demo starts the picker for a result, so the intent is read from the for-result
		// record.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
		SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
		shadowOf(picker).setCallingActivity(main.getComponentName()); // as startActivityForResult sets it
		// Positions 1 and 2 are the newer and then the older photo.
		check(picker, 1);
		check(picker, 2);
		picker.findViewById(R.id.btn_ok).performClick();
		// Unlike the Square tab's picker, OK here finishes the picker with a result.
		assertTrue(picker.isFinishing());
		// Hands the picker's result code and intent to the demo as the system would.
		shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The demo keeps the pictures in the order they were checked.
		assertEquals(Arrays.asList(newer, older), main.selectedPictures);
		assertEquals(2, ((GridView) main.findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
