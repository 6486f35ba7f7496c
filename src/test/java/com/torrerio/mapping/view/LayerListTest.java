/*
 * Builds the layer list adapter over the two-layer map from the map tests and checks its first row
 * and its swipe menu. Row 0 shows 道路, the layer added second, so the later-added layer is listed
 * first.
 */
package com.torrerio.mapping.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.mapping.MapApiTest;
import com.torrerio.mapping.MapView;
import com.torrerio.mapping.R;
import com.welbevia.dontworry.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppTestRunner;

/** The layer manager list: a row per layer with its icons, and its swipe menu. */
@RunWith(AppTestRunner.class)
public class LayerListTest {

	@Test
	public void rowsShowTheLayersIconsAndOpenTheirMenuOnASwipe() {
		MapView view = new MapView(RuntimeEnvironment.getApplication());
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		LayerListAdapter adapter = new LayerListAdapter(list, RuntimeEnvironment.getApplication(),
				MapApiTest.mapWithLayers(view), 0);
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals("道路", ((TextView) row.findViewById(R.id.txt_layer_name)).getText().toString());
		ImageView type = (ImageView) row.findViewById(R.id.img_layer_type);
		// The drawable's shadow gives the resource it was made from, here the line dataset icon.
		assertEquals(R.drawable.com_dataset_line, shadowOf(type.getDrawable()).getCreatedFromResId());
		TestApp.layout(row, 400, 48);
		long t = SystemClock.uptimeMillis();
		// A leftward drag of 250 pixels, from x 300 to x 50, over 800 milliseconds, on a row laid
		// out to 400 by 48.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 150, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 50, 20, 0));
		assertTrue(((SwipeMenuLayout) row).isOpen());
	}
}
