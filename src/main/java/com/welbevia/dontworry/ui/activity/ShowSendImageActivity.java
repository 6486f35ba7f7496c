/*
 * Shows one shared picture in a DragImageView: the "imgpath" extra is turned into a URL by
 * AppPaths.resolveUrl and loaded with the app's display options. Tapping the picture closes the
 * activity. A ShowSendImageLayoutListener watches the view's layout, and the screen size is read
 * from the default display before it is registered.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.views.widget.DragImageView;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;

import org.welbevia.cityservice.R;

/**
 * 显示别人分享的图片
 */
public class ShowSendImageActivity extends Activity implements View.OnClickListener {
	private String imagePath;
	DragImageView shareImageView;

	int screenWidth;
	int screenHeight;
	int statusBarHeight;
	private ViewTreeObserver viewTreeObserver;
	private ImageDisplayOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_send_image);
		// initViews must run first so the image view exists, and imagePath and the screen size are
		// set before initImage uses them.
		initViews();
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("imgpath");
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		initImage();
	}

	private void initImage() {
		this.imageOptions = ApplicationContext.getInstance().getDisplayOptions();
		ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(imagePath), shareImageView,
				imageOptions, imageLoaderCache);
		shareImageView.setmActivity(this);
		// Replaces the anonymous listener set in initViews; both close the activity, so a tap
		// finishes it either way.
		shareImageView.setOnClickListener(this);
		viewTreeObserver = shareImageView.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new ShowSendImageLayoutListener(this));
		
	}

	private ImageDisplayer imageLoaderCache = new DefaultImageDisplayer();

	private void initViews() {
		shareImageView = (DragImageView) findViewById(R.id.showsendimage_img);
		shareImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the picture view is handled; other ids do nothing.
		case R.id.showsendimage_img:
			finish();
			break;

		default:
			break;
		}
	}
}
