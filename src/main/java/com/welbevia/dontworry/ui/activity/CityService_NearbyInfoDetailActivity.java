/*
 * Shows the web detail page of one Baidu map POI. initViews reads a POI uid from the intent, shows
 * a progress dialog and starts a detail search. PoiSearch then calls onGetPoiDetailResult, which
 * loads the result's detail URL into the ProgressWebView, sets the title from the POI name and
 * dismisses the dialog. The back key first steps back through the WebView history and only leaves
 * the activity when there is no earlier page. The title-bar arrow finishes the activity at once.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ProgressWebView;

import org.welbevia.cityservice.R;

public class CityService_NearbyInfoDetailActivity extends Activity implements
		View.OnClickListener, OnGetPoiSearchResultListener {

	private ProgressWebView webView;
	PoiDetailSearchOption searchOption;
	/**
	 * Created in initViews, then destroyed and set to null in onDestroy.
	 */
	private PoiSearch poiSearch = null;
	private ImageView backButton;
	private TextView titleText;
	private ProgressDialog progressDialog;
	/**
	 * Set from each detail result; nothing else in this class reads it.
	 */
	String detailUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.city_service_webview);
		initViews();
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("NewApi")
	private void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		this.backButton = (ImageView) findViewById(R.id.web_title_back);
		this.backButton.setOnClickListener(this);
		this.webView = (ProgressWebView) findViewById(R.id.web_content);
		this.titleText = (TextView) findViewById(R.id.web_titl_text);

		// setDisplayZoomControls needs API 11, so on older devices the on-screen zoom buttons stay
		// as the default.
		if (Build.VERSION.SDK_INT >= 11) {
			this.webView.getSettings().setDisplayZoomControls(false);
		}
		// Pinch zoom is enabled through the built-in controls, while the buttons above are hidden.
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setWebViewClient(new WebViewLoadClient(this));
		// Without this extra no search is started, the dialog is never shown and the page stays
		// blank.
		String uid = getIntent().getStringExtra("Detailctivity.uid");
		if (uid != null) {
			progressDialog.show();
			searchOption = new PoiDetailSearchOption();
			searchOption.poiUid(uid);
			poiSearch.searchPoiDetail(searchOption);
		}
	}

	@Override
	protected void onDestroy() {
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		super.onDestroy();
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
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result != null) {
			this.detailUrl = result.getDetailUrl();
			webView.loadUrl(result.getDetailUrl());
			this.titleText.setText(result.getName());
		}
		// Dismissed even when the result is null, so a failed lookup does not leave the dialog up.
		progressDialog.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity only finishes once the WebView has no
		// history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only detail searches are started here, so city and indoor results are ignored.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

}
