/*
 * Pages through fragment.imageUrls, one zoomable image per page. Each new page gets its own
 * PhotoViewAttacher, a tap listener that closes the fragment and an ImageLoadListener holding that
 * attacher. The attacher field holds only the most recently created attacher.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbevia.dontworry.photoview.PhotoViewAttacher;
import com.welbevia.imageloader.core.ImageLoader;

import org.welbevia.cityservice.R;

class ImagePagerAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	final ImageDetailFragment fragment;
	/**
	 * Overwritten for each page, so it must be set before the ImageLoadListener that copies it is
	 * created.
	 */
	PhotoViewAttacher attacher;

	ImagePagerAdapter(ImageDetailFragment _f) {
		fragment=_f;
		inflater = LayoutInflater.from(fragment);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return fragment.imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// attachToRoot is false because the layout is added to the container explicitly below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		attacher=new PhotoViewAttacher(imageView);
		attacher.setOnViewTapListener(new ImageTapListener(this));
		// The load listener is created after the attacher is set, so it holds this page's
		// attacher.
		ImageLoader.getInstance().displayImage(fragment.imageUrls[position],imageView,fragment.displayOptions, new ImageLoadListener(this));
		view.addView(imageLayout, 0);
		attacher.update();
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the layout view itself as the page key, so a page matches only
		// its own view.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
