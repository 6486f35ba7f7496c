package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * Adapter whose rows hold a SwipeLayout: the id of that SwipeLayout in the row at a position.
 */
public interface SwipeAdapterInterface {
	int getSwipeLayoutResourceId(int position);
}
