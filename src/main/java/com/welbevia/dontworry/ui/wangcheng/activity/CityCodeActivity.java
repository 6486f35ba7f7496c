/*
 * Shows the city_code layout under the title "我的二维码", with a back icon that finishes the activity.
 * Unlike the sibling screens, it makes no status bar adjustment.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.welbevia.cityservice.R;

public class CityCodeActivity extends Activity{

	TextView titleView;
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_code);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的二维码");
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CityCodeActivity.this.finish();
			}
		});
	}

}
