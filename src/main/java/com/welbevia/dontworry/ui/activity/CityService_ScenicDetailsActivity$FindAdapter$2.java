package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.pg.lib.base.PraiseShareRequest;

/**
 * Praises one visitor photo; PraiseResponse raises the shown count on success.
 */
class CityService_ScenicDetailsActivity$FindAdapter$2 implements View.OnClickListener {
	final ScenicFindAdapter adapter;
	private final int position;

	CityService_ScenicDetailsActivity$FindAdapter$2(ScenicFindAdapter adapter, int position) {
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
