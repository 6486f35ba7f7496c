package com.welbevia.dontworry.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welbevia.dontworry.views.widget.homeviewpager.BaseViewPager;

/**
 * The pager of the home tabs, the nearby lists, the tour and the map tabs: a BaseViewPager,
 * whose paging by finger can be switched off.
 */
public class ControlScrollViewPager extends BaseViewPager {

	public ControlScrollViewPager(Context context) {
		super(context);
	}

	public ControlScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
