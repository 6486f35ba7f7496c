/*
 * About screen. onCreate sets the layout, then initViews adjusts the status bar, titles the screen
 * and finds six option rows, all routed to this activity's onClick, while the back icon finishes
 * the activity. In onClick, only the update row starts work: it requests the software version,
 * with the reply going to a SoftVersionResponse bound to this activity.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class CityAboutActivity extends Activity implements View.OnClickListener{

	RelativeLayout scoreLayout;//TODO 评分
	RelativeLayout eliminateLayout;//TODO 清除缓存
	RelativeLayout introLayout;//TODO 软件介绍
	RelativeLayout updateLayout;// 版本更新
	RelativeLayout shareLayout;//TODO 分享
	RelativeLayout clauseLayout;//TODO 条款
	private TextView titleView;
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_about);
		initViews();
	}

	private void initViews() {
		/** 支持沉浸式*/
		if (Build.VERSION.SDK_INT >= 19) {
			// From API 19 on, the status bar is made translucent and tinted, and the content view
			// is padded down by the status bar height so the title bar is not drawn under it.
			UiUtils.setTranslucentStatus(true,CityAboutActivity.this);
			UiUtils.setTitleBar(CityAboutActivity.this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(CityAboutActivity.this), 0, 0);
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("关于");
		// 评分
		scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);
		// 清除缓存
		eliminateLayout = (RelativeLayout) findViewById(R.id.rl_eliminate);
		// 软件介绍
		introLayout = (RelativeLayout) findViewById(R.id.rl_introduction);
		// 版本更新
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
		// 分享
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
		// 条款
		clauseLayout = (RelativeLayout) findViewById(R.id.rl_clause);
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CityAboutActivity.this.finish();
			}
		});
		// Each option row shares this activity as its listener, and onClick tells them apart by
		// view id.
		scoreLayout.setOnClickListener(this);
		eliminateLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		clauseLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_score:
				break;
		case R.id.rl_eliminate:
				break;
		case R.id.rl_introduction:
				break;
		case R.id.rl_update:
				// The version request runs with a callback holding this activity, so the response
				// can act on the screen that asked.
				RemoteRequest.getSoftVersion(new SoftVersionResponse(this));
				break;
		case R.id.rl_share:
				break;
		case R.id.rl_clause:
				break;
		default:
			break;
		}
	}

}
