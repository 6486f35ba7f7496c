/*
 * Shows POI search results as list rows, one PoiInfo per position. getView inflates a row only
 * when no recycled view is offered. It caches the row's child views in a PoiViewHolder kept as the
 * view's tag, then fills in the name, the address and a distance text. The distance runs from the
 * app's current location to the POI and is computed and formatted through the owning tab's
 * getDistance and distanceFormat.
 */
package com.welbevia.dontworry.ui.tab;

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

class NearbyPoiAdapter extends BaseAdapter{
	final Nearby_Tab nearbyTab;
	/**
	 * Must not be null, because getCount and getItem call it directly; it is whatever list the
	 * constructor received, not a copy.
	 */
	List<PoiInfo> pois;
	Context context;
	LayoutInflater inflater;
	public NearbyPoiAdapter(Nearby_Tab nearbyTab, List pois,Context context) {
		super();
		this.nearbyTab=nearbyTab;
		this.pois = pois;
		this.context = context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return pois.size();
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
		PoiViewHolder holder;
		// The holder is built once per inflated row, and recycled rows reuse it through the tag,
		// so the per-row lookups run only on inflation.
		if(convertView==null){
			holder=new PoiViewHolder(this);
			convertView=inflater.inflate(R.layout.city_service_scenic_item,null);
			holder.nameText = (TextView) convertView.findViewById(R.id.scenic_item_name);
            holder.picture = (ImageView)convertView.findViewById(R.id.scenic_item_img);
            holder.picture1 = (ImageView)convertView.findViewById(R.id.scenic_item_img1);
            holder.picture2 = (ImageView)convertView.findViewById(R.id.scenic_item_img2);
            holder.picture3 = (ImageView)convertView.findViewById(R.id.scenic_item_img3);
            holder.picture4 = (ImageView)convertView.findViewById(R.id.scenic_item_img4);
            holder.picture5 = (ImageView)convertView.findViewById(R.id.scenic_item_img5);
            holder.manText = (TextView) convertView.findViewById(R.id.scenic_item_man_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.scenic_item_address);
            holder.distanceText = (TextView) convertView.findViewById(R.id.scenic_item_location_text);
            convertView.setTag(holder);
		}else{
			holder=(PoiViewHolder) convertView.getTag();
		}
         // Reapplied on every bind so the single-line limit holds whether or not the row was
         // recycled.
         holder.nameText.setMaxLines(1);
         holder.addressText.setMaxLines(1);
         PoiInfo item=(PoiInfo) getItem(position);
         // A null name or address clears the text, so a recycled row does not keep its old text.
         if(item.name!=null){
        	holder.nameText.setText(item.name);
        }else{
        	holder.nameText.setText("");
        }
		if(item.address!=null){
			holder.addressText.setText(item.address);
		}else{
			holder.addressText.setText("");
		}
		// Without a known location, or for a POI stored at exactly latitude 0 and longitude 0, the
		// row shows the unknown-distance text instead of a number.
		if(ApplicationContext.getInstance().getLocation()!=null){
			if(item.location.latitude==0.0&&item.location.longitude==0.0){
				holder.distanceText.setText("未知距离");
			}else{
				LatLng pt1 = new LatLng(
						ApplicationContext.getInstance()
								.getLocation().getLatitude(),
								ApplicationContext.getInstance()
								.getLocation().getLongitude());
				LatLng pt2 = new LatLng(
						item.location.latitude,
						item.location.longitude);
				double distance = nearbyTab.getDistance(pt1, pt2);
				// Under 10000 the raw value is formatted with an M suffix; at or above it the
				// value is divided by 1000 and given a KM suffix, so 25000 is formatted as 25.0
				// followed by KM.
				if (distance < 10000D) {
					holder.distanceText
							.setText(nearbyTab.distanceFormat
									.format(distance)
									+ "M");
				} else {
					holder.distanceText
							.setText(nearbyTab.distanceFormat
									.format(distance / 1000D)
									+ "KM");
				}
			}
		}else{
			 holder.distanceText.setText("未知距离");
		}
		return convertView;
	}
	
}
