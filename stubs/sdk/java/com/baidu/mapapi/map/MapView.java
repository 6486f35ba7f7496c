// Stand-in for the Baidu map SDK's MapView (not available here): a plain FrameLayout holding a blank map
// area, logo, scale and zoom views; no map is drawn. Between onResume and onPause it takes taps as the
// map would: a tap on a marker's icon goes to the map's marker listener, elsewhere to its map listener.
// onDestroy releases the map (markers and listeners).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final View scaleView;
	private final View zoomView;
	private boolean resumed;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Child order: 0 map area, 1 logo, 2 scale control, 3 zoom controls.
		addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new View(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		scaleView = new View(context);
		addView(scaleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		zoomView = new View(context);
		addView(zoomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showScaleControl(boolean show) {
		scaleView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** A paused or destroyed map takes no touches. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!resumed) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.tap(event.getX(), event.getY());
		}
		return true;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		resumed = false;
		map.release();
	}
}
