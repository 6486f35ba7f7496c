/*
 * Shows the comments returned by a remote call on CityService_ScenicDetailsActivity. It builds a
 * fresh CommentAdapter, stores it in the activity's commentView field and attaches it to the
 * comment list. A failure leaves the list as it was.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.comment.CommentAdapter;
import com.welbevia.pg.lib.base.bean.comment.CommentDto;

import java.util.List;

class CommentListResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	CommentListResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		// 进行评论展现
		if (response != null) {
			List<CommentDto> dtos = (List<CommentDto>) response.getData();
			for (CommentDto commentDto : dtos) {

			}
			// The adapter is stored on the activity so that CommentRefreshResponse can later reuse
			// it instead of building another.
			activity.commentView = new CommentAdapter(activity);
			activity.commentView.setComments(dtos);
			activity.commentList.setAdapter(activity.commentView);
			activity.commentList.setDivider(null);
			UiUtils.setListViewHeight(activity.commentList);
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		// 如果出错就不管了
	}
}
