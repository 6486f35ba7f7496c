/*
 * Comparator that orders JPushMessage items by their time field, newest first.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.bean.JPushMessage;

import java.util.Comparator;

class JPushTimeComparator implements Comparator{
	final CityInfoActivity activity;
	JPushTimeComparator(CityInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		// Uses the raw Comparator type, so any non-JPushMessage argument throws
		// ClassCastException.
		return compareByTime((JPushMessage)lhs,(JPushMessage)rhs);
	}
	public int compareByTime(JPushMessage lhs, JPushMessage rhs){
		// Comparing rhs to lhs reverses the natural order. For example, lhs at 100 and rhs at 200
		// give a positive result, so the message at 200 sorts first.
		return Long.valueOf(rhs.time).compareTo(Long.valueOf(lhs.time));
	}
}
