/*
 * Backs the resource grid of an exhibition detail screen with one cell per MyOrgRes. Each cell
 * shows the resource name and wires its image to a ResItemClickListener for that position. Cells
 * are reused through an ExhibitionResViewHolder kept as the view's tag. The constructor sets the
 * list once, and getResList hands that same list to other code.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevia.dontworry.db.MyOrgRes;

import java.util.List;

import org.welbevia.cityservice.R;

public class ExhibitionResAdapter extends BaseAdapter {
	List<MyOrgRes> resList;
	Context context;
	LayoutInflater inflater;
	final CityService_ExhibitionDetailActivity activity;
	public List<MyOrgRes> getResList() {
		return resList;
	}

	public ExhibitionResAdapter(CityService_ExhibitionDetailActivity activity, List<MyOrgRes> resList,
			Context context) {
		super();
		this.activity=activity;
		this.resList = resList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// DownloadResCallback builds this adapter only from a list with at least one item.
		return resList.size();
	}

	@Override
	public Object getItem(int position) {
		return resList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ExhibitionResViewHolder holder;
		// Only a fresh cell is inflated and has its image, name and layout views looked up. A
		// reused cell takes the holder from its tag.
		if (convertView == null) {
			holder = new ExhibitionResViewHolder(this);
			convertView = inflater.inflate(
					R.layout.city_service_details_ziliao_gridview_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ziliao_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ziliao_item_tv_name);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ziliao_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ExhibitionResViewHolder) convertView.getTag();
		}
		// A null name clears whatever text a recycled cell showed before.
		if (resList.get(position).getResName() != null) {
			holder.nameView.setText(resList.get(position).getResName());
		} else {
			holder.nameView.setText("");
		}
		// The image's tag is reset to 0 on every bind, so a reused cell does not carry over a tag
		// value set earlier.
		holder.imageView.setTag(0);
		// A fresh listener per bind captures the current position, so a reused cell reports its
		// new position rather than the old one.
		holder.imageView.setOnClickListener(new ResItemClickListener(this, position));

		return convertView;
	}
}
