/*
 * Caches a row's three text views for AddressListAdapter, so a reused row needs no new lookups.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.TextView;

class ListItemHolder {
	final AddressListAdapter adapter;

	TextView textView;
	TextView nameView;
	TextView numView;

	ListItemHolder(AddressListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
