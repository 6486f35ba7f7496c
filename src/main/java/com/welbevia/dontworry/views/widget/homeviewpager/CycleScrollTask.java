/*
 * One auto-scroll tick: it ends the chain if the activity is gone or auto-play is off. Otherwise
 * it sends next-page once the interval less 500 ms has passed since the last scroll, and restart
 * if not.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

class CycleScrollTask implements Runnable {
	final CycleViewPager pager;

	CycleScrollTask(CycleViewPager pager) {
		this.pager = pager;
	}

	public void run() {
		if (pager.getActivity() == null || pager.getActivity().isFinishing())
			return;
		if (!pager.isAutoPlaying)
			return;
		if (System.currentTimeMillis() - pager.lastScrollTime > pager.intervalMillis - 500)
			pager.handler.sendEmptyMessage(pager.nextPageMessage);
		else
			pager.handler.sendEmptyMessage(pager.restartMessage);
	}
}
