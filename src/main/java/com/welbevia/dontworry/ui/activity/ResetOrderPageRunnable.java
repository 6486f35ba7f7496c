/*
 * Sets curPage back to 1 before loadOrders runs, so the order list is rebuilt from the start, and
 * then ends refreshing.
 */
package com.welbevia.dontworry.ui.activity;

class ResetOrderPageRunnable implements Runnable {

	private final CityService_MyOrderActivity activity;

	ResetOrderPageRunnable(CityService_MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.curPage = 1;
		activity.loadOrders();
		activity.finishRefresh();
	}

}
