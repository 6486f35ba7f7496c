/*
 * Forwards a click on an item of the home tab's cycling ad pager to that pager's handleClick,
 * without using the clicked ad, position or view.
 */
package com.welbevia.dontworry.ui.tab;

import android.view.View;

import com.welbevia.dontworry.views.widget.homeviewpager.CycleItemClickListener;
import com.welbevia.pg.lib.base.bean.Advertisement;

class HomeAdClickListener implements CycleItemClickListener{
  final Home_Tab homeTab;

  HomeAdClickListener(final Home_Tab homeTab) {
    this.homeTab = homeTab;
  }
  
  @Override
  public void onItemClick(Advertisement ad, int position, View view) {
    homeTab.cycleViewPager.handleClick();
  }

}
