/*
 * Settings screen. It sets up the title bar, then routes taps on its news and cache rows through
 * its own onClick to the matching screens, while the back button closes it.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class CitySettingActivity extends Activity implements View.OnClickListener{
	TextView  titleView;
	ImageView backButton;
	RelativeLayout newsLayout;
	RelativeLayout cacheLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_setting);
		initViews();
	}
	
	private void initViews(){
		//沉浸式状态栏
		if(Build.VERSION.SDK_INT>=19){
			// On API 19 and above the status bar is made translucent, and the content view is
			// padded down by the bar's height so the layout does not slide underneath it.
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		titleView = (TextView) this.findViewById(R.id.tv_title);
	    titleView.setText("设置");
	    newsLayout=(RelativeLayout) this.findViewById(R.id.rl_news);
	    cacheLayout=(RelativeLayout) this.findViewById(R.id.rl_cache);
	    
	    backButton = (ImageView) this.findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The activity itself listens to both rows, so onClick must tell them apart by view id.
		newsLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case breaks so only one screen opens per tap. Any other id matches no case and does
		// nothing.
		switch(v.getId())
		{
		case R.id.rl_news:{
			startActivity(new Intent(CitySettingActivity.this,CityNewsActivity.class));
			
		}
		break;
		case R.id.rl_cache:{
			startActivity(new Intent(CitySettingActivity.this,CityCacheActivity.class));
			
		}
		break;
		}
		
	}
}
