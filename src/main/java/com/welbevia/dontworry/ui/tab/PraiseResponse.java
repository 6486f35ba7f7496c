/*
 * When a praise request succeeds, adds one to the praise count of the image at the stored row
 * position in the listener's adapter and redraws the list; a failure changes nothing.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

class PraiseResponse implements RemoteResponse {
	private final int position;
	final SquareZanClickListener listener;
	
	PraiseResponse(SquareZanClickListener listener, int position)
	{
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onResponse(Response<?> response) {
		listener.adapter.images.get(position).setPraiseNum(listener.adapter.images.get(position).getPraiseNum()+1);
		listener.adapter.notifyDataSetChanged();				
	}

	@Override
	public void onFailure(Response<?> response) {

	}
}
