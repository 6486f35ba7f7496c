/*
 * Shows a single draggable image with a back button that closes the screen. initViews records the
 * display size in pixels, hands this activity to the DragImageView, and registers
 * ScreenLayoutListener on the image's view tree observer so that it hears about layout passes. The
 * screen size and dragFlag fields are package-visible, so helpers given this activity can reach
 * them.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.DragImageView;

import org.welbevia.cityservice.R;

public class CityService_ShowImageActivity extends Activity implements
		OnClickListener {

	DragImageView dragImage; // 可以拖动的图片
	int screenWidth; // 屏幕宽度，像素
	int screenHeight; // 屏幕高度，像素
	int dragFlag;
	private ViewTreeObserver layoutObserver;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_showimageview);
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		WindowManager wManager = this.getWindowManager();
		// Uses the deprecated Display getters, hence the suppression on the method. The values are
		// read once here and are not refreshed later.
		screenWidth = wManager.getDefaultDisplay().getWidth();
		screenHeight = wManager.getDefaultDisplay().getHeight();
		dragImage = (DragImageView) findViewById(R.id.showimage_img);
		dragImage.setmActivity(this);
		layoutObserver = dragImage.getViewTreeObserver();
		layoutObserver.addOnGlobalLayoutListener(new ScreenLayoutListener(this));
		backButton = (ImageView) findViewById(R.id.showimage_title_back);
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.showimage_title_back:
			finish();
			break;

		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}
}
