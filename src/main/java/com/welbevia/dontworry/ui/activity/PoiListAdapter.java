/*
 * Feeds a list view with Baidu map points of interest, one row per PoiInfo, showing each point's
 * name, its address and its distance from the device's current location. Rows reuse inflated views
 * through a PoiViewHolder kept in each view's tag. The list is swapped in with setPois. Distances
 * come from the activity's distanceBetween and are formatted with its distanceFormat.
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.welbevia.dontworry.ApplicationContext;

import java.util.List;

import org.welbevia.cityservice.R;

class PoiListAdapter extends BaseAdapter {

	Context context;
	List<PoiInfo> pois;
	LayoutInflater inflater;
	private final CityService_NearbyInfoListActivity activity;

	public List<PoiInfo> getPois() {
		return pois;
	}

	public void setPois(List<PoiInfo> pois) {
		this.pois = pois;
	}

	public PoiListAdapter(CityService_NearbyInfoListActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows before setPois is called.
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder viewHolder = null;
		// A fresh row inflates the scenic item layout once and caches its child views in the
		// holder; a recycled row takes the holder back from its tag.
		if (convertView == null) {
			viewHolder = new PoiViewHolder(this);
			convertView = inflater.inflate(R.layout.city_service_scenic_item,
					null);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.scenic_item_name);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.scenic_item_img);
			viewHolder.imageView1 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img1);
			viewHolder.imageView2 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img2);
			viewHolder.imageView3 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img3);
			viewHolder.imageView4 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img4);
			viewHolder.imageView5 = (ImageView) convertView
					.findViewById(R.id.scenic_item_img5);
			viewHolder.manText = (TextView) convertView
					.findViewById(R.id.scenic_item_man_text);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.scenic_item_address);
			viewHolder.locationText = (TextView) convertView
					.findViewById(R.id.scenic_item_location_text);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (PoiViewHolder) convertView.getTag();
		}

		viewHolder.nameText.setMaxLines(1);
		viewHolder.addressText.setMaxLines(1);

		PoiInfo poi = (PoiInfo) getItem(position);
		// A null name or address is replaced by empty text, so a recycled row never keeps the
		// previous point's values.
		if (poi.name != null) {
			viewHolder.nameText.setText(poi.name);
		} else {
			viewHolder.nameText.setText("");
		}
		if (poi.address != null) {
			viewHolder.addressText.setText(poi.address);
		} else {
			viewHolder.addressText.setText("");
		}

		if (ApplicationContext.getInstance().getLocation() != null) {
			// A location of exactly 0,0 is treated as unknown and gets the unknown-distance text.
			if (poi.location.latitude == 0 && poi.location.longitude == 0) {
				viewHolder.locationText.setText("未知距离");
			} else {
				LatLng currentLatLng = new LatLng(ApplicationContext
						.getInstance().getLocation().getLatitude(),
						ApplicationContext.getInstance().getLocation()
								.getLongitude());

				LatLng poiLatLng = new LatLng(poi.location.latitude,
						poi.location.longitude);

				double distance = activity.distanceBetween(currentLatLng,
						poiLatLng);
				// Below 10000 the value is shown as it is with M; otherwise it is divided by 1000
				// and shown with KM. For example, 8500 is formatted and shown with M, while 12500
				// becomes 12.5, is formatted and shown with KM.
				if (distance < 10000) {
					viewHolder.locationText.setText(activity.distanceFormat
							.format(distance) + "M");
				} else {
					viewHolder.locationText.setText(activity.distanceFormat
							.format(distance / 1000) + "KM");
				}
			}
		} else {
			// Without a current location no distance can be worked out, so every row shows the
			// unknown-distance text.
			viewHolder.locationText.setText("未知距离");
		}

		return convertView;
	}

}
