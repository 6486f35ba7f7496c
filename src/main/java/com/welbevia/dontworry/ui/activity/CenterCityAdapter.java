/*
 * List adapter for the province, city and district picker in CityService_CenterSelectCityActivity.
 * Each string in its current list becomes one row, with the name in center_city_item_tv. The click
 * listener swaps the list with setItems and then calls notifyDataSetChanged, so one adapter
 * instance is reused as the picker moves down a level.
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

class CenterCityAdapter extends BaseAdapter {
	private List<String> items;
	private LayoutInflater inflater;
	private Context context;

	final CityService_CenterSelectCityActivity activity;

	public void setItems(List<String> items) {
		this.items = items;
	}

	public CenterCityAdapter(CityService_CenterSelectCityActivity activity, Context context) {
		this.activity=activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the list view shows no rows instead of
		// failing.
		int rst = 0;
		if (items != null) {
			rst = items.size();
		}
		return rst;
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
		CenterCityViewHolder holder;
		// Rows are recycled. A row is inflated and its holder stored as the tag only when no
		// convertView is passed in; otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.center_selectcity_item, null);
			holder = new CenterCityViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.center_city_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (CenterCityViewHolder) convertView.getTag();
		}
		String name = items.get(position);

		holder.nameView.setText(name);

		return convertView;
	}
}
