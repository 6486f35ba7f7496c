/*
 * Runs the auto-scroll steps for a ShoppingCartViewPager. A next-page message moves one page on
 * with animation unless the user is dragging, a restart message only waits, and either one reposts
 * the scroll task one interval later. With an empty image list neither branch runs and the chain
 * stops.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.content.Context;
import android.os.Message;

class ShoppingCartHandler extends ContextHandler {
	final ShoppingCartViewPager pager;

	ShoppingCartHandler(ShoppingCartViewPager pager, Context context) {
		super(context);
		this.pager = pager;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == pager.nextPageMessage
				&& pager.imageViews.size() != 0) {
			if (!pager.isDragging) {
				int count = pager.imageViews.size() - 1;
				// With 5 views and currentPosition 3, next is 4, the trailing extra page: it is
				// left at once for page 1, the first real page.
				int next = ((pager.currentPosition + 1) % pager.imageViews.size());
				pager.viewPager.setCurrentItem(next, true);
				if (next == count)
					pager.viewPager.setCurrentItem(1, false);
			}
			pager.lastScrollTime = System.currentTimeMillis();
			// Removing any queued copy first keeps this repost from stacking on one that is
			// already pending.
			pager.handler.removeCallbacks(pager.autoScrollTask);
			pager.handler.postDelayed(pager.autoScrollTask,
					pager.intervalMillis);
		} else if (msg.what == pager.restartMessage
				&& pager.imageViews.size() != 0) {
			pager.handler.removeCallbacks(pager.autoScrollTask);
			pager.handler.postDelayed(pager.autoScrollTask,
					pager.intervalMillis);
		}
	}
}
