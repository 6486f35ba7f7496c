/*
 * Lists the floor maps of an exhibition, one row per MapV2, and shows each map's name. Rows are
 * reused through a FloorMapViewHolder kept as the view's tag. ExhibitionFloorCallback builds this
 * adapter from the reply's map list.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevia.pg.lib.base.MapV2;

import java.util.List;

import org.welbevia.cityservice.R;

class FloorMapAdapter extends BaseAdapter {
	final CityService_ExhibitionFloorActivity activity;
	List<MapV2> maps;
	Context context;
	LayoutInflater inflater;

	public FloorMapAdapter(CityService_ExhibitionFloorActivity activity,Context context, List<MapV2> maps) {
		super();
		this.activity = activity;
		this.maps = maps;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The map list must be non-null, because it is used just as the reply supplied it.
		return maps.size();
	}

	@Override
	public Object getItem(int position) {
		return maps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FloorMapViewHolder holder;
		// A row is inflated and its three text views are found only when there is no view to
		// reuse.
		if (convertView == null) {
			holder = new FloorMapViewHolder(this);
			convertView = inflater.inflate(R.layout.city_service_avilion_item,
					null);
			holder.numView = (TextView) convertView
					.findViewById(R.id.avilion_item_num);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.avilion_item_name);
			holder.descView = (TextView) convertView
					.findViewById(R.id.avilion_item_text);
			convertView.setTag(holder);
		} else {
			holder = (FloorMapViewHolder) convertView.getTag();
		}

		MapV2 map = (MapV2) getItem(position);
		// TextView treats a null name as empty text, so a reused row never shows the previous
		// map's name.
		holder.nameView.setText(map.getMapName());

		return convertView;
	}
}
