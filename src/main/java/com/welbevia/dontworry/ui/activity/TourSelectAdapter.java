/*
 * Lists tour selection items by name. The item whose id equals the activity's pendingPage gets the
 * title colour on both its text and divider, and the others get the normal tour colours. Row views
 * are reused through a TourSelectHolder stored as the view tag.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.welbevia.cityservice.R;

class TourSelectAdapter extends BaseAdapter {
	final CityService_TourActivity activity;
	List <TourSelectItem> items;
	LayoutInflater inflater;
	Context context;
	/**
	 * items is taken as a raw List, and getView requires each element to be a TourSelectItem.
	 */
	public TourSelectAdapter(CityService_TourActivity a,List items,Context context){
		this.activity=a;
		this.items=items;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// items must be non-null; an empty list gives no rows.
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
		TourSelectHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row gets them back
		// from its tag.
		if(convertView==null) {
			holder=new TourSelectHolder(this);
			convertView=inflater.inflate(R.layout.tour_selectlist_item, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tour_selectlist_item_tv);
			holder.divider=convertView.findViewById(R.id.tour_selectlist_item_view);
			convertView.setTag(holder);
		} else {
			holder=(TourSelectHolder) convertView.getTag();
		}
		// Both branches set every colour, so a recycled row never keeps the previous row's
		// highlight.
		if(activity.pendingPage==items.get(position).getId()){
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.titlecolor));
			holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.titlecolor));
		}else{
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.tourcolore7));
		}
		holder.nameView.setText(items.get(position).getName());
		return convertView;
	}

}
