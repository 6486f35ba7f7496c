package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * SwipeListener that ignores every event; override only what is needed.
 */
public class SwipeListenerAdapter implements SwipeListener {

	@Override
	public void onSwipe(SwipeLayout layout) {
	}

	@Override
	public void onOpen(SwipeLayout layout) {
	}

	@Override
	public void onClose(SwipeLayout layout) {
	}
}
