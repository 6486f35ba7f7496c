package com.welbevia.dontworry.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import org.welbevia.cityservice.R;

/**
 * Rows of SortModel entries; the first row of each index letter shows the letter above the name.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private List<?> list;
	private final LayoutInflater inflater;

	public SortAdapter(Context context, List<?> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Shows another list, e.g. the filtered one.
	 */
	public void updateList(List<?> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SortModel<?> getItem(int position) {
		return (SortModel<?>) list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sort_list_item, parent, false);
		}
		TextView letterView = (TextView) convertView.findViewById(R.id.sort_item_letter);
		TextView nameView = (TextView) convertView.findViewById(R.id.sort_item_name);
		SortModel<?> model = getItem(position);
		if (position == getPositionForSection(getSectionForPosition(position))) {
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(model.getSortLetters());
		} else {
			letterView.setVisibility(View.GONE);
		}
		nameView.setText(model.getDisplayName());
		return convertView;
	}

	/**
	 * The first character of the entry's index letter.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return getItem(position).getSortLetters().charAt(0);
	}

	/**
	 * The first row whose index letter starts with the given character, or -1.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letters = getItem(i).getSortLetters();
			if (letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
