/*
 * Adapter over a list of route strings for the route tab. It takes its count and items from that
 * list and inflates tour_route_list_item rows. Each row's four child views are cached in a
 * RouteViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.welbevia.cityservice.R;

class RouteListAdapter extends BaseAdapter {
	List<String> routes;
	Context context;
	final Tour_RouteTab tab;
	LayoutInflater inflater;

	/**
	 * The list is stored by reference and used without a null check, so getCount and getItem need
	 * a non-null list.
	 */
	public RouteListAdapter(Tour_RouteTab tab, List objects, Context context) {
		super();
		this.tab = tab;
		this.routes = objects;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteViewHolder holder = null;
		if (convertView == null) {
			holder = new RouteViewHolder(this);
			convertView = inflater.inflate(R.layout.tour_route_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.tour_route_item_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.tour_route_item_tv_name);
			holder.numText = (TextView) convertView.findViewById(R.id.tour_route_item_tv_num);
			holder.priceText = (TextView) convertView.findViewById(R.id.tour_route_item_tv_price);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder created when it was first inflated.
			holder = (RouteViewHolder) convertView.getTag();
		}

		return convertView;
	}

}
