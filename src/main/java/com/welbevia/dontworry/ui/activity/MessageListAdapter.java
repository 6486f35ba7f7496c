/*
 * Adapts a list of UserNameHolder entries to single-line rows built from the platform's
 * simple_list_item_1 layout, reusing any row view the list passes back.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the message centre (MyMessage): one line per holder, showing the user name.
 */
class MessageListAdapter extends BaseAdapter {
	private final List<UserNameHolder> messages;
	private final LayoutInflater inflater;
	final Context context;

	/**
	 * The inflater is built from the first context, while the context field keeps the third
	 * argument, so the two may differ.
	 */
	MessageListAdapter(Context context, List<UserNameHolder> messages, Context owner) {
		this.context = owner;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row, new or recycled, takes its text from the class-wide UserNameHolder.userName
		// rather than from the holder at its position.
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(UserNameHolder.userName);
		return convertView;
	}
}
