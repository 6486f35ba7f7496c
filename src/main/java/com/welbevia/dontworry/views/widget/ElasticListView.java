package com.welbevia.dontworry.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that may be pulled past its first/last row by up to MAX_OVERSCROLL_DP and springs back
 * (the platform over-scroll with a larger distance; none when over-scroll mode is NEVER).
 */
public class ElasticListView extends ListView {

	private static final int MAX_OVERSCROLL_DP = 80;

	private int maxOverScroll;

	public ElasticListView(Context context) {
		super(context);
		init(context);
	}

	public ElasticListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ElasticListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		maxOverScroll = (int) (MAX_OVERSCROLL_DP * density);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScroll,
				isTouchEvent);
	}
}
