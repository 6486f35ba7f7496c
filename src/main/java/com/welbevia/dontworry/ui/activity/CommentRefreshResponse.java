/*
 * Reloads the scenic page's comment list in place. The returned comments go into the existing
 * adapter, the adapter is told to redraw, and the list is passed to UiUtils.setListViewHeight
 * again.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.bean.comment.CommentDto;

import java.util.List;

class CommentRefreshResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	CommentRefreshResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		// 进行评论展现
		if (response != null) {
			List<CommentDto> dtos = (List<CommentDto>) response.getData();
			for (CommentDto commentDto : dtos) {

			}
			// commentView must already be set, as CommentListResponse does, because this handler
			// never creates it.
			activity.commentView.setComments(dtos);
			activity.commentView.notifyDataSetChanged();
			activity.commentList.setDivider(null);
			UiUtils.setListViewHeight(activity.commentList);
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		// 如果出错就不管了
	}
}
