/*
 * Lists the exhibitors of one exhibition. onCreate inflates the layout, and initViews wires the
 * back button and gives the list an ExhibitorItemClickListener holding this activity. onCreate
 * then reads the exhibition id from the Intent and, if it is present, sends an exhibitors request
 * whose ExhibitorsCallback also holds this activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticListView;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitorsInfo;
import com.welbevia.pg.lib.base.request.ExhibitorReq;

import java.util.List;

import org.welbevia.cityservice.R;

/*展会参展商*/
public class CityService_ExhibitorsActivity extends Activity implements
		View.OnClickListener {

	ElasticListView listView;

	ProgressDialog progressDialog;

	ImageView backButton;

	DealerAdapter adapter;

	List<ExhibitorsInfo> exhibitors;

	ImageDisplayer loadingListener = new DefaultImageDisplayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_showdealer);
		initViews();
		// 获取展会ID，加载 参展商
		exhibitionId = getIntent().getIntExtra("id", -1);
		// -1 is the default for a missing "id" extra. In that case no request is sent and the
		// progress dialog never appears.
		if (-1 != exhibitionId) {
			loadExhibitors(exhibitionId);
		}
	}

	/**
	 * Assigned once in onCreate from the Intent, before loadExhibitors runs.
	 */
	int exhibitionId;

	/**
	 * 加载参展商
	 */
	private void loadExhibitors(int exhibitionId) {
		// The dialog is shown before the request is issued so that it covers the wait.
		progressDialog.show();
		ExhibitorReq request = new ExhibitorReq();
		request.setExhibitionId(exhibitionId);
		RemoteRequest.getExhibitors(request,
				new ExhibitorsCallback(
						CityService_ExhibitorsActivity.this));
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		backButton = (ImageView) findViewById(R.id.dealer_title_back);
		backButton.setOnClickListener(this);
		listView = (ElasticListView) findViewById(R.id.dealer_listview);
		listView.setOnItemClickListener(new ExhibitorItemClickListener(
				this));
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dealer_title_back:
			this.finish();
			break;
		}
	}
}
