package com.galdara.main.utils;

/**
 * MyWebView scroll callbacks (offsets as in View.onScrollChanged).
 */
public interface ScrollListener {

	/** Scrolled down past 300 pixels. */
	void onScrolledDown(int l, int t, int oldl, int oldt);

	/** Scrolled while the top offset is below 300 pixels. */
	void onScrolledTop(int l, int t, int oldl, int oldt);
}
