/*
 * Receives the result of the marketing list request for the home tab. When a list comes back, it
 * loads the list into the tab's adapter, scrolls the page to the top and resizes the list view. A
 * failure only prints a marker.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingResponseHandler implements RemoteResponse{
  final Home_Tab homeTab;

  MarketingResponseHandler(Home_Tab homeTab) {
    this.homeTab = homeTab;
  }
  
  @Override
  public void onResponse(Response<?> response) {
    // A null response or one without data does nothing. getData() is cast to MarketingResp, so
    // any other payload type throws ClassCastException here.
    if(response != null && response.getData() != null){
      System.out.println("1941--------");
      MarketingResp marketingResp = (MarketingResp)response.getData();
      // The tab's field is overwritten even when the list is null. In that case the adapter keeps
      // its previous list.
      homeTab.marketings = marketingResp.getMarketingList();
      if(homeTab.marketings!=null){
        homeTab.guessAdapter.setMarketings(homeTab.marketings);
        homeTab.guessAdapter.notifyDataSetChanged();
        homeTab.scrollView.smoothScrollTo(0, 0);
        // This runs last, once the adapter already holds and has announced the new rows.
        UiUtils.setListViewHeight(homeTab.guessListView);
      }
      
    }
  }

  @Override
  public void onFailure(Response<?> response) {
    System.out.println("1941=========");
  }
}
