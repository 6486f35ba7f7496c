package com.welbevia.dontworry.sortlistview;

/**
 * Told the letter under the finger while the SideBar is touched.
 */
public interface OnTouchingLetterChangedListener {

	void onLetterChanged(String letter);
}
