/*
 * Lets the user pick male or female and returns the choice to the calling activity in the "sex"
 * extra with result code 1. Pressing back finishes without setting a result.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

/**
 * 选择性别
 * 
 */
public class CityService_SelectSexActivity extends Activity implements
		OnClickListener {

	private RelativeLayout manLayout, womanLayout;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_info_select_sex);
		initViews();
	}

	private void initViews() {
		// From API 19 the status bar is translucent and the content is padded down by its height.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backButton = (ImageView) findViewById(R.id.sex_title_back);
		manLayout = (RelativeLayout) findViewById(R.id.sex_layout_man);
		womanLayout = (RelativeLayout) findViewById(R.id.sex_layout_woman);
		backButton.setOnClickListener(this);
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Without setResult the caller gets the default RESULT_CANCELED and no data.
		case R.id.sex_title_back:
			finish();
			break;
		case R.id.sex_layout_man:// 传递性别参数
			Intent intent = new Intent();
			intent.putExtra("sex", "男");
			// Result code 1 equals Activity.RESULT_FIRST_USER; the woman case below sends the same
			// code and differs only in the "sex" value.
			setResult(1, intent);

			finish();
			break;
		case R.id.sex_layout_woman:// 传递性别参数
			Intent intent1 = new Intent();
			intent1.putExtra("sex", "女");
			setResult(1, intent1);

			finish();
			break;

		default:
			break;
		}
	}

}
