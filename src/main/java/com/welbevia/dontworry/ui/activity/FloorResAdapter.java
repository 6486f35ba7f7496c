/*
 * Adapts a list of MyOrgRes resources to grid cells that show each resource's name. Cells are
 * reused through a FloorResViewHolder stored as the view's tag. The list and inflater fields are
 * package-visible and read by the row methods, so both must be assigned before the grid asks for
 * rows.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.db.MyOrgRes;

import java.util.List;

import org.welbevia.cityservice.R;

public class FloorResAdapter extends BaseAdapter {
	List<MyOrgRes> resList;
	LayoutInflater inflater;

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public Object getItem(int position) {
		return resList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FloorResViewHolder holder;
		// A new cell is inflated only when there is none to reuse. Its image and name views are
		// found once and kept in the holder.
		if (convertView == null) {
			holder = new FloorResViewHolder(this);
			convertView = inflater.inflate(
					R.layout.city_service_details_ziliao_gridview_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ziliao_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ziliao_item_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (FloorResViewHolder) convertView.getTag();
		}
		// A null name clears the previous text of a recycled cell.
		if (resList.get(position).getResName() != null) {
			holder.nameView.setText(resList.get(position).getResName());
		} else {
			holder.nameView.setText("");
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
			}
		});

		return convertView;
	}
}
