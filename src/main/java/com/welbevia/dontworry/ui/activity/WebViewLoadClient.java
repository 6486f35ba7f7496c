/*
 * Keeps every link followed in the detail page's WebView inside that same view: the URL is loaded
 * there, and returning true tells WebView the load is handled.
 */
package com.welbevia.dontworry.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLoadClient extends WebViewClient {

	private final CityService_NearbyInfoDetailActivity activity;

	WebViewLoadClient(CityService_NearbyInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
