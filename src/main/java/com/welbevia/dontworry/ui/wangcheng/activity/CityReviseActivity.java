/*
 * Screen that shows the city_revise layout with a fixed title and a back button that closes it. It
 * has no other behavior.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.welbevia.cityservice.R;

public class CityReviseActivity extends Activity{
	TextView  titleView;
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_revise);
	    titleView = (TextView) this.findViewById(R.id.tv_title);
	    titleView.setText("修改头像");
	    
	    backButton = (ImageView) this.findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without setting a result, so the caller gets the default canceled result.
				finish();
			}
		});
	}
}
