/*
 * Wanted-notice screen. It applies the translucent status-bar setup on newer devices, sets a fixed
 * title and wires the back button to close the screen.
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

public class CityWantedActivity extends Activity{
	TextView  titleView;
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_wanted);
		
		initViews();
	}
	
	private void initViews(){
		//沉浸式状态栏
		if(Build.VERSION.SDK_INT>=19){
			// On API 19 and above the content is padded down by the status-bar height so the title
			// bar is not covered by the translucent bar.
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		titleView = (TextView) this.findViewById(R.id.tv_title);
	    titleView.setText("通缉令");
	    
	    backButton = (ImageView) this.findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without setting a result.
				finish();
			}
		});
	}
}
