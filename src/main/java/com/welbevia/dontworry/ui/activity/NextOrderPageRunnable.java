/*
 * Moves the order screen to the next page: curPage is raised before loadOrders runs, and then
 * refreshing is finished.
 */
package com.welbevia.dontworry.ui.activity;

class NextOrderPageRunnable implements Runnable {

	private final CityService_MyOrderActivity activity;

	NextOrderPageRunnable(CityService_MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.curPage++;
		activity.loadOrders();
		activity.finishRefresh();

	}

}
