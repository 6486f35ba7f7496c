/*
 * Updates the image viewer's page indicator when a page is selected; scroll events are ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.ViewPager;

class ImageDetailPageListener implements ViewPager.OnPageChangeListener {
	final ImageDetailFragment fragment;
	
	ImageDetailPageListener(ImageDetailFragment f){
		fragment=f;
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so the third of 8 images shows "3/8".
		String text=new StringBuilder(String.valueOf(position+1)).append("/").append(fragment.imageUrls.length).toString();
		fragment.indicator.setText(text);
	}

}
