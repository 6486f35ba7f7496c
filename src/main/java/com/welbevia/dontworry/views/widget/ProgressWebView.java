/*
 * WebView that adds a horizontal ProgressBar as a child view and drives it from its own
 * WebChromeClient. Load progress below 100 shows and fills the bar. onScrollChanged moves the bar
 * to the current scroll offset so it stays at the top of the visible area.
 */
package com.welbevia.dontworry.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads (hidden at 100%).
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

	/**
	 * Converted to pixels with the screen density, for example 3dp at density 2.0 is 6px.
	 */
	private static final int BAR_HEIGHT_DP = 3;

	private ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		init(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		int height = (int) (BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
		// WebView extends AbsoluteLayout, so these params place the bar at x=0, y=0 with full
		// width.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height, 0, 0));
		progressBar.setVisibility(View.GONE);
		addView(progressBar);
		// Installed in every constructor; a later setWebChromeClient call replaces it, and the bar
		// then stops updating.
		setWebChromeClient(new ProgressChromeClient());
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress of 100 or more hides the bar instead of showing it full.
			if (newProgress >= 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Keep the bar at the top of the visible area while the page scrolls.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		// Children scroll with the page content, so placing the bar at the scroll offsets (l, t)
		// cancels that movement.
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
