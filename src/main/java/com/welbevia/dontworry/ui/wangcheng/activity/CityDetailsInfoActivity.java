/*
 * Detail screen that applies the shared status bar treatment, sets a fixed title and lets the back
 * icon finish the activity.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class CityDetailsInfoActivity extends Activity{
	
	TextView titleView;
	ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_details_info);
		initViews();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			// On API 19 and up the status bar becomes translucent and tinted, and the content is
			// padded by the status bar height to stay below it.
			UiUtils.setTranslucentStatus(true,CityDetailsInfoActivity.this);
			UiUtils.setTitleBar(CityDetailsInfoActivity.this,R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(CityDetailsInfoActivity.this), 0, 0);
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		// The title is a fixed string, whatever launched this screen.
		titleView.setText("兴唐寺风景区");
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CityDetailsInfoActivity.this.finish();
			}
		});
	}
}
