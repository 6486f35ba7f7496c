/*
 * Backs the online shop's list of Marketing items, recycling rows through ScenicItemHolder. Each
 * bound row shows the name and the address on one line each and an image loaded with the shop
 * activity's display options and listener. It also shows a zero-to-five star rating and the
 * distance from ApplicationContext's location to the item. The list can be replaced through
 * setItems, and notifying the list view is then left to the caller.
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
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.util.List;

import org.welbevia.cityservice.R;

class ScenicItemAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount needs it to be non-null.
	 */
	List<Marketing> items;

	public void setItems(List<Marketing> items) {
		this.items = items;
	}

	Context context;
	final CityService_OnlineShopActivity shopActivity;

	public ScenicItemAdapter(CityService_OnlineShopActivity shopActivity,
			List items, Context context) {
		super();
		this.shopActivity = shopActivity;
		this.context = context;
		// items is kept by reference, not copied.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ScenicItemHolder holder = null;
		if (convertView == null) {
			holder = new ScenicItemHolder();
			// The inflater is made from the shop activity, not from the context field passed to
			// the constructor.
			LayoutInflater inflater = LayoutInflater.from(shopActivity);
			convertView = inflater.inflate(
					R.layout.city_service_scenic_item,
					null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.scenic_item_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.scenic_item_img);
			holder.star1 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img1);
			holder.star2 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img2);
			holder.star3 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img3);
			holder.star4 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img4);
			holder.star5 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img5);
			holder.manText = (TextView) convertView
					.findViewById(R.id.scenic_item_man_text);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.scenic_item_address);
			holder.locationText = (TextView) convertView
					.findViewById(R.id.scenic_item_location_text);
			convertView.setTag(holder);
		} else {
			holder = (ScenicItemHolder) convertView.getTag();
		}
		// Set on every bind, which keeps the name and the address to a single line whether the row
		// is new or recycled.
		holder.nameText.setMaxLines(1);
		holder.addressText.setMaxLines(1);
		// getItem returns Object, so this cast relies on the list holding only Marketing items.
		Marketing item = (Marketing) getItem(position);
		holder.nameText.setText(item.getName());
		holder.addressText.setText(item.getAddr());

		// With a null URL no load is started, and the image of the item a recycled row showed
		// before is cleared.
		if (item.getImgUrl() != null) {
			// displayOptions and loadingListener come from the shop activity, unlike the other
			// adapters here, which use ApplicationContext's shared options.
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(item.getImgUrl()), holder.imageView, shopActivity.displayOptions, shopActivity.loadingListener);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.imageView);
		}

		// The star count from getStartNum drives the switch below. For example, 3 sets stars one
		// to three to the filled drawable and stars four and five to the empty one.
		int start = item.getStartNum();
		// The rating fills that many stars from the left. Values outside 0 to 5 change no star image
		// on the row.
		switch (start) {
			// Each case sets all five stars, so a recycled row never keeps stars from its previous
			// item.
			case 0 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				break;
			case 1 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				break;
			case 2 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				break;
			case 3 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));

				break;
			case 4 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_no));
				break;
			case 5 :
				holder.star1.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star2.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star3.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star4.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				holder.star5.setImageDrawable(shopActivity.getResources().getDrawable(R.drawable.xinxin_all));
				break;
		}
		// Without a current location no distance can be computed, so the row gets the fixed
		// unknown-distance text.
		if (ApplicationContext.getInstance().getLocation() != null) {
			// Coordinates of exactly 0,0 are taken as missing rather than as a real point, and
			// give the same fixed text.
			if (item.getLat() == 0 && item.getLon() == 0) {
				holder.locationText.setText("未知距离");
			} else {
				// The start point is rebuilt from the app-wide location on each bind, so rows pick
				// up location changes on their next redraw.
				LatLng location_latLng = new LatLng(ApplicationContext.getInstance()
						.getLocation().getLatitude(), ApplicationContext
						.getInstance().getLocation().getLongitude());
				LatLng end_latLng = new LatLng(item.getLat(), item.getLon());
				// getDistance lives on the shop activity, and the branches below treat its result
				// as metres.
				double distance = shopActivity.getDistance(location_latLng,
						end_latLng);
				// Below 10000 the value is shown as it is with an M suffix; for example, 850
				// becomes the formatted 850 followed by M.
				if (distance < 10000.0) {
					holder.locationText.setText(shopActivity.priceFormat.format(distance) + "M");
				} else {
					// From 10000 up, the value is divided by 1000 and given a KM suffix, so 12500
					// becomes 12.5 before it is formatted with the shop's priceFormat.
					distance = distance / 1000.0;
					holder.locationText.setText(shopActivity.priceFormat.format(distance) + "KM");
				}
			}
		} else {
			// This is the same fixed text as for an item with 0,0 coordinates.
			holder.locationText.setText("未知距离");
		}

		return convertView;
	}
}
