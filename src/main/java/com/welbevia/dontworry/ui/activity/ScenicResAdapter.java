/*
 * Backs the scenic page's resource grid with a list of MyOrgRes, recycling cells through
 * ResViewHolder. Each cell shows the resource name. On every bind, each cell gets a new
 * ScenicResCheckClickListener for its current position.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.db.MyOrgRes;

import java.util.List;

import org.welbevia.cityservice.R;

public class ScenicResAdapter extends BaseAdapter {
	List<MyOrgRes> items;

	/**
	 * Returns the held list itself rather than a copy, so changes made through it affect the grid
	 * after its next redraw.
	 */
	public List<MyOrgRes> getItems() {
		return items;
	}

	Context context;
	LayoutInflater inflater;
	final CityService_ScenicDetailsActivity activity;

	public ScenicResAdapter(final CityService_ScenicDetailsActivity activity, List items,
			Context context) {
		super();
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
	public long getItemId(final int position) {
		// Ids are positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ResViewHolder holder = null;
		if (convertView == null) {
			holder = new ResViewHolder();
			convertView = inflater.inflate(
					R.layout.city_service_details_ziliao_gridview_item,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ziliao_item_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.ziliao_item_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ResViewHolder) convertView.getTag();
		}
		// A null name clears the text left from the cell's previous use.
		if (items.get(position).getResName() != null)
			holder.nameText.setText(items.get(position).getResName());
		else
			holder.nameText.setText("");
		// Replacing the listener on each bind keeps a recycled cell from acting on the position it
		// had before.
		holder.imageView.setOnClickListener(new ScenicResCheckClickListener(this, position));
		return convertView;
	}
}
