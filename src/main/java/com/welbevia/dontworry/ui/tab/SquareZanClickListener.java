/*
 * Sends a praise for one share of the square list when tapped, built from the row's share id and
 * MAC address, and passes the reply to PraiseResponse with this row's position.
 */
package com.welbevia.dontworry.ui.tab;

import android.view.View;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.pg.lib.base.PraiseShareRequest;

class SquareZanClickListener implements View.OnClickListener {
	private final int position;
	final SquareAdapter adapter;
	
	SquareZanClickListener(SquareAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The request is kept on the adapter, so a tap on any row replaces it.
		adapter.request = new PraiseShareRequest();
		adapter.request.setShareId(adapter.images.get(position).getId());
		adapter.request.setMacAddr(adapter.images.get(position).getMacAddr());
		RemoteRequest.sendPraiseShare(adapter.request, new PraiseResponse(this, position));
	}
}
