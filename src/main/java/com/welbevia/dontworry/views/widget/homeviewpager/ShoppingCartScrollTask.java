/*
 * One auto-scroll tick: with a 5000 ms interval, a last scroll more than 4500 ms ago brings
 * next-page and a more recent one brings restart. A gone activity or disabled auto-play ends the
 * chain.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

class ShoppingCartScrollTask implements Runnable {
	final ShoppingCartViewPager pager;

	ShoppingCartScrollTask(ShoppingCartViewPager pager) {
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
