/*
 * Supplies scenic spot rows to the tab's list view. Each row is inflated once from
 * city_service_scenic_item, with its views cached in a ScenicItemViewHolder tag. On every call the
 * row is filled from the Scenic at that position: name, first image, a five-icon star rating,
 * visitor flow in units of ten thousand and the distance from the user's stored location. The
 * backing list can be swapped through setScenics, and number formatting and distance math come
 * from the tab.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

import org.welbevia.cityservice.R;

class ScenicListAdapter extends BaseAdapter {
	final Tour_ScenicTab tab;
	/**
	 * This field is public and mutable. The load callbacks replace it through setScenics or append
	 * to the same list object the tab holds.
	 */
	public List<Scenic> scenics;
	Context context;

	/**
	 * Only the reference is swapped; the caller must then call notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setScenics(List<Scenic> scenics) {
		this.scenics = scenics;
	}

	/**
	 * The list is kept by reference, so changes the tab makes to it appear here after the next
	 * notifyDataSetChanged.
	 */
	public ScenicListAdapter(Tour_ScenicTab tab, List objects, Context context) {
		super();
		this.tab = tab;
		this.context = context;
		this.scenics = objects;

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view renders empty.
		return scenics == null ? 0 : scenics.size();
	}

	@Override
	public Object getItem(int position) {
		return scenics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScenicItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ScenicItemViewHolder(this);
			// Rows are inflated from the tab's activity rather than the stored context.
			convertView = LayoutInflater.from(tab.getActivity()).inflate(R.layout.city_service_scenic_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.scenic_item_name);
			holder.image = (ImageView) convertView.findViewById(R.id.scenic_item_img);
			holder.star1 = (ImageView) convertView.findViewById(R.id.scenic_item_img1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.scenic_item_img2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.scenic_item_img3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.scenic_item_img4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.scenic_item_img5);
			holder.flowText = (TextView) convertView.findViewById(R.id.scenic_item_man_text);
			holder.addressText = (TextView) convertView.findViewById(R.id.scenic_item_address);
			holder.distanceText = (TextView) convertView.findViewById(R.id.scenic_item_location_text);
			convertView.setTag(holder);
		} else {
			holder = (ScenicItemViewHolder) convertView.getTag();
		}

		// Every field below is set on each call, so a recycled row keeps no value from the Scenic
		// it showed before.
		holder.nameText.setMaxLines(1);
		holder.addressText.setMaxLines(1);
		Scenic item = (Scenic) getItem(position);
		holder.nameText.setText(item.getScenicName());
		holder.addressText.setText(item.getAddress());
		// Only the first URL of the image list is shown, resolved through AppPaths.resolveUrl.
		if (item.getImgList() != null && item.getImgList().size() > 0) {
			// 下载图片
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(item.getImgList().get(0)), holder.image, tab.displayOptions, ApplicationContext.getInstance().getImageCache());
		} else {
			// The null-URI call still runs for spots without images, so a recycled row's image
			// view also gets its own display request.
			ImageLoader.getInstance().displayImage(null, holder.image, tab.displayOptions, ApplicationContext.getInstance().getImageCache());
		}

		// A star count N from 0 to 5 fills the first N icons and empties the rest; for example, 3
		// gives three xinxin_all and two xinxin_no. Any other value, negatives included, fills all
		// five. Each case sets all five icons because the holder may still show another row's
		// stars.
		switch (item.getStarNum()) {
		case 0:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 1:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 2:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 3:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 4:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 5:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			break;
		default:
			holder.star1.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star2.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star3.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star4.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.star5.setImageDrawable(tab.getResources().getDrawable(R.drawable.xinxin_all));
			break;
		}
		// Both flow values are divided by 10000, joined with "/" and given a 万 suffix. If the
		// getters return integers the division truncates, so 25000 and 80000 give 2/8万.
		holder.flowText.setText(item.getCurFlow() / 10000 + "/" + item.getMaxFlow() / 10000 + "万");

		// Without a stored user location no distance can be computed, so the text reads unknown
		// distance.
		if (ApplicationContext.getInstance().getLocation() != null) {
			// Coordinates of exactly 0,0 are treated as a spot with no position.
			if (item.getLat() == 0 && item.getLon() == 0) {
				holder.distanceText.setText("未知距离");
			} else {
				LatLng userLati = new LatLng(ApplicationContext.getInstance().getLocation().getLatitude(), ApplicationContext.getInstance().getLocation().getLongitude());
				LatLng scenLati = new LatLng(item.getLat(), item.getLon());
				// The result is treated as metres. Below 10000 it is printed with M; otherwise it
				// is divided by 1000 and printed with KM, so 12500 becomes distanceFormat applied
				// to 12.5 followed by KM.
				double distance = tab.distanceBetween(userLati, scenLati);
				if (distance < 10000) {
					holder.distanceText.setText(tab.distanceFormat.format(distance) + "M");
				} else {
					holder.distanceText.setText(tab.distanceFormat.format(distance / 1000) + "KM");
				}
			}
		} else {
			holder.distanceText.setText("未知距离");
		}

		return convertView;
	}

}
