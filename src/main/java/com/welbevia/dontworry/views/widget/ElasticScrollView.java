package com.welbevia.dontworry.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView with an elastic edge: dragging past the top or the bottom moves the content with
 * the finger (at half speed) and it springs back when released. Works whatever the over-scroll
 * mode (callers switch the platform glow off with OVER_SCROLL_NEVER).
 */
public class ElasticScrollView extends ScrollView {

	/** Content shift per finger movement past the edge. */
	private static final float PULL_RATIO = 0.5f;
	private static final int SPRING_BACK_MILLIS = 300;

	private float lastY;
	private boolean tracking;

	public ElasticScrollView(Context context) {
		super(context);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ElasticScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View inner = getChildCount() > 0 ? getChildAt(0) : null;
		if (inner == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			tracking = true;
			inner.animate().cancel();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!tracking) {
				lastY = ev.getY();
				tracking = true;
			}
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			float shift = inner.getTranslationY();
			int range = Math.max(0, inner.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
			boolean atTop = getScrollY() <= 0;
			boolean atBottom = getScrollY() >= range;
			if (shift != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
				float next = shift + dy * PULL_RATIO;
				// Do not cross back over the resting position while shifted.
				if ((shift > 0 && next < 0) || (shift < 0 && next > 0)) {
					next = 0;
				}
				inner.setTranslationY(next);
				if (next != 0) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			if (inner.getTranslationY() != 0) {
				inner.animate().translationY(0).setDuration(SPRING_BACK_MILLIS).start();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
