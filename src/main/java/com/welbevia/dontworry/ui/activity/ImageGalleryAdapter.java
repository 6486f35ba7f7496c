/*
 * Supplies image views for a gallery whose URLs are collected once, in the constructor, from the
 * resources typed exactly "image". getView resolves each URL through AppPaths and hands it to the
 * shared ImageLoader with the application's display options and cache.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.DownloadRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片 gallery of MoreAboutScenic: the scenic's resources of type "image" (see AudioListAdapter).
 */
class ImageGalleryAdapter extends BaseAdapter {
	private final List<String> imageUrls = new ArrayList<String>();
	private final Context context;

	ImageGalleryAdapter(Context context) {
		this.context = context;
		for (DownloadRes res : AudioListAdapter.resources(context)) {
			// The constant goes first, so a resource with a null type is skipped instead of
			// throwing. The list is never rebuilt, so resources added later need a new adapter.
			if ("image".equals(res.getResType()))
				imageUrls.add(res.getResUrl());
		}
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(imageUrls.get(position)), imageView,
				ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
		return imageView;
	}
}
