/*
 * A ViewPager whose swiping can be switched off: while scrollable is false, onInterceptTouchEvent
 * returns false, so the pager never takes a touch gesture away from its child views; swiping
 * starts enabled.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager  extends ViewPager{

	private boolean scrollable = true;
	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable ? super.onInterceptTouchEvent(event) : false;
	}
}
