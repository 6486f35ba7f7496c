/*
 * Backs the scenic page's grid of user images with a list of UserImage, recycling cells through
 * FindViewHolder. Each bound cell shows the nickname, the praise count and a picture. Each cell
 * also gets fresh click listeners for opening the image and for praising it, both carrying the
 * cell's current position. The list can be swapped with setImages, after which the caller must
 * call notifyDataSetChanged, as ScenicDetailResponse does.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.UserImage;

import java.util.List;

import org.welbevia.cityservice.R;

class ScenicFindAdapter extends BaseAdapter {

	/**
	 * PraiseResponse reads this list through the praise listener to bump a count. It must be
	 * non-null before getCount is called.
	 */
	List<UserImage> images;
	Context context;
	LayoutInflater inflater;
	final CityService_ScenicDetailsActivity activity;

	public ScenicFindAdapter(final CityService_ScenicDetailsActivity activity, List items,
			Context context) {
		super();
		this.activity = activity;
		// The list is kept by reference, not copied, so later changes made by the caller show up
		// after a redraw.
		this.images = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setImages(List<UserImage> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FindViewHolder holder = null;
		if (convertView == null) {
			holder = new FindViewHolder();
			convertView =inflater.inflate(R.layout.scenic_details_find_gridview_item,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.detail_xianchang_grid_item_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.detail_xianchang_grid_item_name);
			holder.numText = (TextView) convertView
					.findViewById(R.id.detail_xianchang_grid_item_num);
			holder.loveImage = (ImageView) convertView
					.findViewById(R.id.detail_xianchang_grid_item_love);
			convertView.setTag(holder);
		} else {
			holder = (FindViewHolder) convertView.getTag();
		}
		// A null nickname clears the text left from the cell's previous use.
		if (images.get(position).getNickName() != null)
			holder.nameText.setText(images.get(position).getNickName());
		else
			holder.nameText.setText("");
		// Concatenating with an empty string turns the int count into text. Passing the int alone
		// would make setText treat it as a resource id.
		holder.numText.setText("" + images.get(position).getPraiseNum());
		// The thumbnail is preferred, with the full image as fallback. If both are null or empty
		// no load starts, and the recycled picture is cleared.
		if (images.get(position).getThumbPath() != null
				&& !images.get(position).getThumbPath().equals("")) {
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(images.get(position).getThumbPath()), holder.imageView, ApplicationContext.getInstance().getImageOptions(), ApplicationContext.getInstance().getImageListener());
		} else {
			if (images.get(position).getImagePath() != null
					&& !images.get(position).getImagePath().equals("")) {
				ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(images.get(position).getImagePath()), holder.imageView, ApplicationContext.getInstance().getImageOptions(), ApplicationContext.getInstance().getImageListener());
			} else {
				ImageLoader.getInstance().displayImage(null, holder.imageView);
			}
		}
		// Listeners are replaced on every bind, so a recycled cell never keeps the position of the
		// item it showed before.
		holder.imageView.setOnClickListener(new FindImageClickListener(this, position));
		holder.loveImage.setOnClickListener(new FindPraiseClickListener(this, position));
		return convertView;
	}
}
