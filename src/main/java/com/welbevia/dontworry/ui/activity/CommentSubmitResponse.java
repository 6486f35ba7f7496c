/*
 * Handles the result of posting a comment from the scenic page. Either way it shows a toast and
 * closes the comment dialog if it is open. On success it also asks the activity to fetch the
 * comments again.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class CommentSubmitResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	CommentSubmitResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		// 成功就重新去刷新评论列表
		MessageUtils.showShortToast("评论成功");
		activity.requestOrgComments();
		// The null check covers a page on which the comment dialog was never created.
		if (activity.commentDialog != null && activity.commentDialog.isShowing()) {
			activity.commentDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		MessageUtils.showShortToast("评论失败:" + response.getMessage());
		if (activity.commentDialog != null && activity.commentDialog.isShowing()) {
			activity.commentDialog.dismiss();
		}
	}
}
