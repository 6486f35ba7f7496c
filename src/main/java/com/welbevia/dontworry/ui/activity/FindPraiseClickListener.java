/*
 * Sends a praise for one visitor photo. On click it copies the share id and MAC address of the
 * image at the stored position into a PraiseShareRequest and hands it to RemoteRequest, together
 * with a PraiseResponse for that position.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.pg.lib.base.PraiseShareRequest;

/**
 * Praises one visitor photo; PraiseResponse raises the shown count on success.
 */
class FindPraiseClickListener implements View.OnClickListener {
	final ScenicFindAdapter adapter;
	private final int position;

	FindPraiseClickListener(ScenicFindAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PraiseShareRequest request = new PraiseShareRequest();
		request.setShareId(adapter.images.get(position).getId());
		request.setMacAddr(adapter.images.get(position).getMacAddr());
		RemoteRequest.sendPraiseShare(request, new PraiseResponse(this, position));
	}
}
