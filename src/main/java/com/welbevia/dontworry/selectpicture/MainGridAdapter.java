package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbevia.imageloader.core.ImageLoader;

class MainGridAdapter extends BaseAdapter {

	final MainActivity activity;
	/**
	 * A single 100 by 100 pixel LayoutParams object, shared by every cell this adapter creates.
	 */
	ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(100, 100);

	MainGridAdapter(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.selectedPictures.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View picture = convertView;
		// Only new cells are set up. A recycled view keeps its scale type and size, and just has
		// its image reloaded below.
		if (convertView == null) {
			picture  = new ImageView(activity);
			((ImageView)picture).setScaleType(ImageView.ScaleType.CENTER_CROP);
			picture.setLayoutParams(layoutParams);
		}

		ImageLoader.getInstance().displayImage("file://" + activity.selectedPictures.get(position), (ImageView)picture);
		return picture;
	}

}
