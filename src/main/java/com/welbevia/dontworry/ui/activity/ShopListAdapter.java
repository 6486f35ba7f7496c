/*
 * Backs the search results list with a list of shops. getView inflates one row layout per new view
 * and caches its child views in a ShopViewHolder stored in the view's tag. On reuse it rewrites
 * every field, so a recycled row shows no stale data. Each row gets the name, address, image, a
 * five-star rating and the distance from the app's current location. The owning activity supplies
 * the image loading listener, the distance calculation and the number formatter.
 */
package com.welbevia.dontworry.ui.activity;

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
import com.welbevia.pg.lib.base.bean.O2OShop;

import java.util.List;

import org.welbevia.cityservice.R;

class ShopListAdapter extends BaseAdapter {
	final CityService_SearchActivity activity;
	/**
	 * The list is replaced by setShops without copying. getCount would throw if it were null.
	 */
	List<O2OShop> shops;
	Context context;

	/**
	 * This only swaps the reference. Callers must call notifyDataSetChanged afterwards for the
	 * list view to redraw.
	 */
	public void setShops(List<O2OShop> shops) {
		this.shops = shops;
	}

	public ShopListAdapter(CityService_SearchActivity activity, List shops,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
		this.shops = shops;
	}

	public int getCount() {
		return shops.size();
	}

	public Object getItem(int position) {
		return shops.get(position);
	}

	/**
	 * The position is used as the id, so ids are not stable across data changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder viewHolder;
		View view;
		// A null convertView means a fresh row: inflate it and look up its children once. A
		// recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			viewHolder = new ShopViewHolder(this);
			view = LayoutInflater.from(activity).inflate(
					R.layout.city_service_scenic_item, null);
			// 名称
			viewHolder.nameView = ((TextView) view
					.findViewById(R.id.scenic_item_name));
			// 图片
			viewHolder.imageView = ((ImageView) view
					.findViewById(R.id.scenic_item_img));
			// 星星
			viewHolder.star1View = ((ImageView) view
					.findViewById(R.id.scenic_item_img1));
			viewHolder.star2View = ((ImageView) view
					.findViewById(R.id.scenic_item_img2));
			viewHolder.star3View = ((ImageView) view
					.findViewById(R.id.scenic_item_img3));
			viewHolder.star4View = ((ImageView) view
					.findViewById(R.id.scenic_item_img4));
			viewHolder.star5View = ((ImageView) view
					.findViewById(R.id.scenic_item_img5));
			// 人气
			viewHolder.manView = ((TextView) view
					.findViewById(R.id.scenic_item_man_text));
			// 地址
			viewHolder.addressView = ((TextView) view
					.findViewById(R.id.scenic_item_address));
			// 距离
			viewHolder.distanceView = ((TextView) view
					.findViewById(R.id.scenic_item_location_text));

			// The tag links the view to its holder, so later reuse can skip findViewById.
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ShopViewHolder) view.getTag();
		}

		viewHolder.nameView.setMaxLines(1);
		viewHolder.addressView.setMaxLines(1);
		// 对应赋值
		final O2OShop shop = (O2OShop) getItem(position);
		viewHolder.nameView.setText(shop.getName());
		viewHolder.addressView.setText(shop.getAddr());

		// 加载图片
		if (shop.getImgUrl() != null) {
			System.out.println("niyoub++++++" + shop.getImgUrl());
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(shop.getImgUrl()),
					viewHolder.imageView,
					ApplicationContext.getInstance().getDisplayOptions(),
					activity.loadingListener);
		} else {
			// Passing a null URI clears the previous image from a recycled row.
			ImageLoader.getInstance().displayImage(null, viewHolder.imageView, null);
		}

		// 对星级进行赋值 (all five lit first, so a recycled row keeps none of its old stars; the switch dims those above the count)
		viewHolder.star1View.setImageResource(R.drawable.xinxin_all);
		viewHolder.star2View.setImageResource(R.drawable.xinxin_all);
		viewHolder.star3View.setImageResource(R.drawable.xinxin_all);
		viewHolder.star4View.setImageResource(R.drawable.xinxin_all);
		viewHolder.star5View.setImageResource(R.drawable.xinxin_all);
		// The count is the number of lit stars, and each case dims the stars above it. For
		// example, 2 dims stars 3 to 5.
		switch (shop.getStartNum()) {
		case 0:
			viewHolder.star1View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star2View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star3View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star4View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star5View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			break;

		case 1:
			viewHolder.star2View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star3View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star4View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star5View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			break;

		case 2:
			viewHolder.star3View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star4View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star5View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			break;

		case 3:
			viewHolder.star4View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			viewHolder.star5View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));
			break;

		case 4:
			// Case 4 falls through into default, which only breaks, so it dims star 5 alone.
			viewHolder.star5View.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.xinxin_no));

		// Counts of 5 or more, or below 0, keep all five stars lit.
		default:
			break;
		}

		// 地理位置计算
		if (ApplicationContext.getInstance().getLocation() != null) {
			// Coordinates of exactly (0, 0) are treated as unknown and show the unknown-distance
			// text.
			if (shop.getLat() == 0 && shop.getLon() == 0) {
				viewHolder.distanceView.setText("未知距离");
			} else {
				LatLng cenpt = new LatLng(ApplicationContext.getInstance()
						.getLocation().getLatitude(), ApplicationContext
						.getInstance().getLocation().getLongitude());// 中心点
				LatLng pt1 = new LatLng(shop.getLat(), shop.getLon());// 区域点1
				// The "M" and "KM" suffixes treat getDistance's result as meters.
				double distance = activity.getDistance(cenpt, pt1);
				// Under 10000 the value is shown in meters, so 9500 is formatted as 9500 plus "M".
				// From 10000 up it is shown in kilometers, so 12345 becomes 12.345, formatted by
				// priceFormat plus "KM".
				if (distance < 10000) {
					viewHolder.distanceView.setText(activity.priceFormat
							.format(distance) + "M");
				} else {
					double distance_k = distance / 1000;
					viewHolder.distanceView.setText(activity.priceFormat
							.format(distance_k) + "KM");
				}
			}
		} else {
			// Without a current location no distance can be computed, so the unknown-distance text
			// is shown.
			viewHolder.distanceView.setText("未知距离");
		}

		return view;
	}
}
