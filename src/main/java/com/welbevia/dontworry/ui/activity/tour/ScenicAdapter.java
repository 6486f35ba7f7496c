/*
 * Renders the nearby tab's scenic list. Each row shows the name, the address, the first image, a
 * five-star rating, the visitor flow and the distance from the current location. Rows are recycled
 * through ScenicViewHolder, and drawing relies on the tab for display options, resources, the
 * distance formula and the number format. setScenics only swaps the list reference, so callers
 * call notifyDataSetChanged themselves.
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
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

import org.welbevia.cityservice.R;

class ScenicAdapter extends BaseAdapter {
	final Tour_NearbyTab tab;
	/**
	 * Shared with the tab: the callbacks pass tab.scenics itself, so rows appended to that list
	 * are seen here.
	 */
	List<Scenic> scenics;
	Context context;
	
	public void setScenics(List<Scenic> scenics) {
		this.scenics = scenics;
	}
	
	public ScenicAdapter(Tour_NearbyTab tab, List<Scenic> scenics, Context context) {
		this.tab = tab;
		this.context = context;
		this.scenics = scenics;
	}

	@Override
	public int getCount() {
		return this.scenics.size();
	}

	@Override
	public Object getItem(int position) {
		return this.scenics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not scenic ids; the click listener reads the scenic id from the
		// item instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScenicViewHolder holder;
		// A new row is inflated and its child views are looked up once. Recycled rows take the
		// holder stored in their tag and skip findViewById.
		if (convertView == null) {
			holder = new ScenicViewHolder(this);
			// Inflating with a null parent means the inflater does not apply the layout params of
			// the item layout's root.
			convertView = LayoutInflater.from(this.tab.getActivity()).inflate(
					R.layout.city_service_scenic_item, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.scenic_item_name);
			holder.mainImage = (ImageView)convertView.findViewById(R.id.scenic_item_img);
			
			holder.starImage1 = (ImageView)convertView.findViewById(R.id.scenic_item_img1);
			holder.starImage2 = (ImageView)convertView.findViewById(R.id.scenic_item_img2);
			holder.starImage3 = (ImageView)convertView.findViewById(R.id.scenic_item_img3);
			holder.starImage4 = (ImageView)convertView.findViewById(R.id.scenic_item_img4);
			holder.starImage5 = (ImageView)convertView.findViewById(R.id.scenic_item_img5);
			
			holder.flowText = (TextView)convertView.findViewById(R.id.scenic_item_man_text);
			holder.addressText = (TextView)convertView.findViewById(R.id.scenic_item_address);
			holder.locationText = (TextView)convertView.findViewById(R.id.scenic_item_location_text);
			convertView.setTag(holder);
		} else {
			holder = (ScenicViewHolder)convertView.getTag();
		}
		
		// Line limits are set on every bind, whether the row is new or recycled.
		holder.nameText.setMaxLines(1);
		holder.addressText.setMaxLines(1);
		
		// getItem indexes scenics directly, so position must be below getCount.
		Scenic item = (Scenic)getItem(position);
		holder.nameText.setText(item.getScenicName());
		holder.addressText.setText(item.getAddress());
		// Only the first image is shown. A scenic with no images still goes through the loader for
		// this ImageView, with a null URL.
		if (item.getImgList() != null && item.getImgList().size() > 0) {
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(
					item.getImgList().get(0)), 
					holder.mainImage, 
					this.tab.displayOptions, 
					ApplicationContext.getInstance().getImageCache());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.mainImage, this.tab.displayOptions, ApplicationContext.getInstance().getImageCache());
		}
		
		// The star count fills that many of the five slots from the left: 3 gives three full stars
		// and two empty ones. Any other value, negative or above 5, falls to default and fills all
		// five.
		switch (item.getStarNum()) {
		case 0:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 1:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 2:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 3:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 4:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_no));
			break;
		case 5:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			break;
		default:
			holder.starImage1.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage2.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage3.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage4.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			holder.starImage5.setImageDrawable(this.tab.getResources().getDrawable(R.drawable.xinxin_all));
			break;
		}
		
		// Both flows are divided by 10000 because the text is in units of 万, shown as
		// current/maximum.
		holder.flowText.setText(
				item.getCurFlow()/10000 + "/" + item.getMaxFlow()/10000 + "万");
		// A distance needs both a known device location and scenic coordinates. A scenic at
		// exactly 0,0 counts as having no coordinates and shows the unknown-distance label.
		if (ApplicationContext.getInstance().getLocation() != null) {
			if (item.getLat()==0 && item.getLon() == 0) {
				holder.locationText.setText("未知距离");
			} else {
				LatLng sPoint = new LatLng(ApplicationContext.getInstance()
						.getLocation().getLatitude(), ApplicationContext
						.getInstance().getLocation().getLongitude());
				LatLng ePoint = new LatLng(item.getLat(), item.getLon());
				double distance = this.tab.distanceBetween(sPoint, ePoint);
				// Below 10000 meters the distance is shown in meters, otherwise in kilometers,
				// both with two decimals: 8523.456 gives "8523.46M" and 12345.6 gives "12.35KM".
				if ( distance < 10000 ) {
					holder.locationText.setText(this.tab.distanceFormat.format(distance)+"M");
				} else {
					holder.locationText.setText(this.tab.distanceFormat.format(distance/1000)+"KM");
				}
				
			}
		} else {
			holder.locationText.setText("未知距离");
		}
		// The same convertView is returned whether it is new or recycled, so the list can reuse it
		// again.
		return convertView;
	}
}
