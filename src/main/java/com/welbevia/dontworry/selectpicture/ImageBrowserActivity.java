package com.welbevia.dontworry.selectpicture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbevia.imageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 预览已选图片：extra "images" 中的本地路径，一页一张，左右滑动。
 */
public class ImageBrowserActivity extends Activity {

	ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives null when the extra is absent, which the next check replaces with an empty list.
		images = getIntent().getStringArrayListExtra("images");
		if (images == null) {
			images = new ArrayList<String>();
		}
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(0xff000000);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the ImageView itself, so identity comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ImageBrowserActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader.getInstance().displayImage("file://" + images.get(position), imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes pages the pager releases, so only pages near the current one stay
				// attached.
				container.removeView((View) object);
			}
		});
		setContentView(pager);
	}
}
