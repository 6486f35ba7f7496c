package com.welbevia.dontworry.views.widget;

/**
 * Called when the user pulls a PullToRefreshView up past its footer and lets go; the listener
 * calls onFooterRefreshComplete() when done.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
