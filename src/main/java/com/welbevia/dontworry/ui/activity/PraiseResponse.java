/*
 * On a successful praise request, raises the praise count of the image at the saved position by
 * one locally, without reading the response, and then redraws the adapter. Failures change
 * nothing.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

class PraiseResponse implements RemoteResponse{
	private final int position;
	final FindPraiseClickListener owner;
	PraiseResponse(final FindPraiseClickListener owner, final int position){
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onResponse(Response<?> response) {
		owner.adapter.images.get(position).setPraiseNum(

				owner.adapter.images.get(position).getPraiseNum() + 1);
		owner.adapter.notifyDataSetChanged();
	}
	@Override
	public void onFailure(Response<?> response) {
		
	}
}
