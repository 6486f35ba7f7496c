/*
 * Swipe listener tied to a SquareAdapter whose onSwipe does nothing, so swipes run only what
 * SwipeListenerAdapter does by default.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.dontworry.views.widget.sharetuil.SwipeLayout;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeListenerAdapter;

class SquareSwipeListener extends SwipeListenerAdapter {
	final SquareAdapter adapter;
	
	SquareSwipeListener(SquareAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onSwipe(SwipeLayout layout) {

	}

}
