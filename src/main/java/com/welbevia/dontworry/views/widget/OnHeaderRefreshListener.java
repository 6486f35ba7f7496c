package com.welbevia.dontworry.views.widget;

/**
 * Called when the user pulls a PullToRefreshView down past its header and lets go; the listener
 * calls onHeaderRefreshComplete() when done.
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
