/*
 * Loads the page given by the "WebActivity.url" extra after passing it through AppPaths.resolveUrl
 * and AppPaths.serverUrl. Link clicks stay in the same WebView and go through serverUrl as well.
 * The title bar shows the "WebActivity.title.text" extra, or the page's own title once loading
 * finishes if that extra is empty. The Back key walks the WebView history before leaving, while
 * the title-bar back icon finishes at once.
 */
package com.welbevia.dontworry.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ProgressWebView;

import org.welbevia.cityservice.R;

/**
 * 网页界面：显示 "WebActivity.url" 指向的页面，标题取 "WebActivity.title.text"，
 * 没有标题时用网页自己的标题。消息列表另传的 "Type"（1）不影响显示。
 */
public class WebActivity extends Activity implements View.OnClickListener {

	private ProgressWebView webView;
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Read in onPageFinished to decide whether the page's own title may replace the one from the
	 * extra.
	 */
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_webview);
		initViews();
	}

	private void initViews() {
		// The translucent status bar is only set on KitKat and later; top padding equal to the
		// status bar height keeps the content from being drawn beneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backButton = (ImageView) findViewById(R.id.web_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.web_titl_text);
		webView = (ProgressWebView) findViewById(R.id.web_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 页面内的链接仍在本界面打开
				view.loadUrl(AppPaths.serverUrl(url));
				// Returning true tells the WebView that the URL was handled here, so it does not
				// also load the unmodified link.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// With an empty extra title and a page titled "News", "News" is shown; when the
				// extra gave a title, the page title is ignored.
				if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
					titleText.setText(view.getTitle());
				}
			}
		});

		// The title is read before any load starts, so onPageFinished already sees it.
		title = getIntent().getStringExtra("WebActivity.title.text");
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		String url = AppPaths.resolveUrl(getIntent().getStringExtra("WebActivity.url"));
		// When resolveUrl gives null, nothing is loaded and the view stays blank.
		if (url != null) {
			webView.loadUrl(AppPaths.serverUrl(url));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_title_back:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先回到上一个网页
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// Once there is no history left, the default key handling applies.
		return super.onKeyDown(keyCode, event);
	}
}
