package com.welbevia.dontworry.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.galdara.main.utils.CleanableEditText;

/**
 * The filter box of the city lists: an input with a clear icon (CleanableEditText, under the
 * name the lists use).
 */
public class ClearEditText extends CleanableEditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
