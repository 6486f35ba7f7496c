package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * Events of a SwipeLayout: onSwipe while its surface moves, onOpen / onClose when it settles
 * open (menu shown) or closed.
 */
public interface SwipeListener {
	void onSwipe(SwipeLayout layout);

	void onOpen(SwipeLayout layout);

	void onClose(SwipeLayout layout);
}
