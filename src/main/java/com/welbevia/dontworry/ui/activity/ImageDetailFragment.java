/*
 * Full-screen pager over image URLs from the "image_urls" extra, opening at "image_index" (default
 * 0) with a "current/total" indicator. The adapter and the page listener receive this activity and
 * can reach its package-visible displayOptions, loadingBar, indicator and imageUrls. With no
 * extras, or an empty URL array, nothing is bound and no adapter is set.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welbevia.imageloader.core.DisplayImageOptions;
import com.welbevia.imageloader.core.assist.ImageScaleType;

import org.welbevia.cityservice.R;

public class ImageDetailFragment extends FragmentActivity {

	DisplayImageOptions displayOptions;

	ProgressBar loadingBar;

	TextView indicator;

	String[] imageUrls;

	private int startIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_fragment);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrls = bundle.getStringArray("image_urls");
			if (imageUrls != null && imageUrls.length > 0) {
				startIndex = bundle.getInt("image_index", 0);
				buildOptions();
				loadingBar = (ProgressBar) findViewById(R.id.loading);
				ViewPager pager = (ViewPager) findViewById(R.id.pager);
				indicator = (TextView) findViewById(R.id.indicator);
				pager.setAdapter(new ImagePagerAdapter(this));
				pager.setOnPageChangeListener(new ImageDetailPageListener(this));
				pager.setCurrentItem(startIndex);
				// The index is 0-based and the indicator 1-based: index 2 of 5 URLs shows "3/5".
				indicator.setText((startIndex + 1) + "/" + imageUrls.length);
			}
		}
	}

	private void buildOptions() {
		// resetViewBeforeLoading clears the previous image from a view before a new load, EXACTLY
		// decodes to the target size, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
