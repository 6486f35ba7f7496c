package com.welbevia.dontworry.ui.tab;

import android.view.View;

import com.welbevia.dontworry.views.widget.sharetuil.SwipeLayout;

class SquareAdapter$4 implements View.OnClickListener {
	private final int position;
	final SquareAdapter adapter;
	
	SquareAdapter$4(SquareAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Removes the row from the adapter's list. The clicked view's direct parent must be a
		// SwipeLayout, and it is closed afterwards.
		adapter.images.remove(position);
		adapter.notifyDataSetChanged();
		((SwipeLayout)v.getParent()).close();	
	}
}
