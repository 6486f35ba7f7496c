package com.welbevia.dontworry.ui.tab;

import android.view.View;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeLayout;
import com.welbevia.pg.lib.base.RemoveShareRequest;

class SquareMenuClickListener implements View.OnClickListener {
	private final int position;
	final SquareAdapter adapter;
	
	SquareMenuClickListener(SquareAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Removes the share on the server and the row from the adapter's list. The clicked view's
		// direct parent must be a SwipeLayout, and it is closed afterwards.
		RemoveShareRequest request = new RemoveShareRequest();
		request.setShareId(adapter.images.get(position).getId());
		RemoteRequest.removeShare(request, null);
		adapter.images.remove(position);
		adapter.notifyDataSetChanged();
		((SwipeLayout)v.getParent()).close();	
	}
}
