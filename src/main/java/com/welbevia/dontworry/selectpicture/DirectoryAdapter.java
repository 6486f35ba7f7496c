package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.welbevia.cityservice.R;

class DirectoryAdapter extends BaseAdapter {
	
	final SelectPictureActivity activity;
	
	DirectoryAdapter(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.directories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		SelectHolder holder;
		// A new row is inflated only when none is recycled; the SelectHolder stored as the tag
		// keeps its four views, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(activity.context, R.layout.list_dir_item, null);
			holder = new SelectHolder(activity);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.id_dir_item_image);
			holder.label = (TextView) convertView.findViewById(
					R.id.id_dir_item_name);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.id_dir_item_count);
			holder.icon = (ImageView) convertView.findViewById(R.id.choose);
			convertView.setTag(holder);
		} else {
			holder = (SelectHolder) convertView.getTag();
		}
		PictureModel dir = activity.directories.get(postion);
		activity.imageLoader.displayImage("file://" + dir.getTitle(),
				holder.thumbnail, activity.displayOptions);
		holder.subtitle.setText(dir.pictures.size() + "张");
		holder.label.setText(dir.getFileName());
		// The check icon compares by reference, so it shows only on the very PictureModel instance
		// that is current and is hidden on every other row.
		holder.icon
				.setVisibility(activity.currentDirectory == dir ? View.VISIBLE
						: View.GONE);
		return convertView;
	}
	
}
