/*
 * Backs the floor detail photo grid: each cell shows one UserImage's nickname and thumbnail. The
 * thumbnail path is resolved through AppPaths and loaded with the activity's loading listener.
 * Cells are reused through a FloorImageViewHolder stored as the view's tag, so each bind must
 * overwrite every field a previous item set. The constructor holds the image list as given.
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

class FloorImageAdapter extends BaseAdapter {
	final CityService_ExhibitionFloorDetailActivity activity;
	List<UserImage> images ;
	Context context;
	LayoutInflater inflater;

	public FloorImageAdapter(CityService_ExhibitionFloorDetailActivity activity, List<UserImage> images,
			Context context) {
		super();
		this.activity=activity;
		this.images = images;
		this.context = context;
		// The inflater comes from the context argument, not from the activity field.
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since every row method indexes it directly.
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FloorImageViewHolder holder;
		// Only a fresh cell is inflated and has its three child views looked up. A reused cell
		// takes its holder from the tag.
		if (convertView == null) {
			holder = new FloorImageViewHolder(this);
			convertView = inflater.inflate(R.layout.scenic_details_find_gridview_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.detail_xianchang_grid_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.detail_xianchang_grid_item_name);
			holder.numView = (TextView) convertView.findViewById(R.id.detail_xianchang_grid_item_num);
			convertView.setTag(holder);
		} else {
			holder = (FloorImageViewHolder) convertView.getTag();
		}
		
		// A null nickname clears the text a recycled cell showed before.
		if (images.get(position).getNickName() != null) {
			holder.nameView.setText(images.get(position).getNickName());
		} else {
			holder.nameView.setText("");
		}
		// Only paths longer than one character are loaded. A null, empty or one-character path
		// clears the image view, so a recycled cell drops its old picture.
		if (images.get(position).getThumbPath() != null && images.get(position).getThumbPath().length() >1) {
			// Loads with the application-wide display options plus the activity's loadingListener
			// field.
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(images.get(position).getThumbPath()),
					holder.imageView, ApplicationContext.getInstance()
							.getDisplayOptions(), activity.loadingListener);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.imageView);
		}

		return convertView;
	}
}
