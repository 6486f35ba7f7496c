/*
 * Activity that lists all nearby categories in a scroll view. The back image finishes it.
 * nearbyAllOnClick opens the nearby info list, passing the tapped view's text as the "searchkey"
 * extra.
 */
package com.welbevia.dontworry.ui.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ui.activity.CityService_NearbyInfoListActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticScrollView;

import org.welbevia.cityservice.R;

public class Nearby_All_Activity extends Activity implements View.OnClickListener {

	ImageView backImage;
	
	ElasticScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_all_activity);

		initViews();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		
		// From API 19 the status bar is made translucent and tinted with the title color. The
		// content is then padded by the status bar height so it is not drawn underneath.
		if(Build.VERSION.SDK_INT>=19){
			UiUtils.setTranslucentStatus(true, Nearby_All_Activity.this);
			UiUtils.setTitleBar(Nearby_All_Activity.this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(Nearby_All_Activity.this), 0, 0);
		}
		
		backImage= (ImageView) findViewById(R.id.all_title_back);
		backImage.setOnClickListener(this);

		scrollView=(ElasticScrollView) findViewById(R.id.all_scrollview);
		// setOverScrollMode is available from API 9; OVER_SCROLL_NEVER turns off the overscroll
		// effect.
		if(Build.VERSION.SDK_INT>=9){
			scrollView.setOverScrollMode(ElasticScrollView.OVER_SCROLL_NEVER);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_title_back:

			finish();
			break;
		
		default:

			break;
		}
	}
	
	public void nearbyAllOnClick(View view){
		
		// The view must be a TextView, or the cast throws ClassCastException; its displayed text
		// becomes the search key.
		TextView textview = (TextView) view;
		
		Intent intent = new Intent(this,CityService_NearbyInfoListActivity.class);
		intent.putExtra("searchkey", textview.getText().toString());
		startActivity(intent);
	}
}
